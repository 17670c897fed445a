/*
 * A terminal transaction that requests one octet-string object on commit and, when the reply
 * arrives, rebuilds the given object list from its bytes. Each non-zero byte before the first zero
 * becomes one CapacityType item. The transaction then ends with finish.
 */
package unnamed;

/**
 * Reads the timeslot type capability list into the object list.
 *
 */
public final class HostNameTask extends TerminalTransaction
{
    public HostNameTask(String localized_service, wmt.common.framework.ExecutionHook callback, wmt.common.framework.HasRenderer handle, FrameworkObjectList fram1)
    {
        super(localized_service, callback, handle);
        hostSource = null;
        hostSource = fram1;
    }

    protected final void onCommit(ConfigStatus FramPath)
    {
        FramPath.send(new OctetStringField(getReadContext(), MibObjectRegistry.inuEsConfigTimeslotTypeCapability, 0));
    }

    protected final void onNotice(Object framState[])
    {        
        // Runs before any item is added from this reply.
        hostSource.releaseDependants();

        int i = 0;
        OctetStringField string = (OctetStringField)framState[0];
        byte bytes[] = string.getData();
        boolean flag = false;
        // The list ends at the first zero byte.
        for(i = 0; i < bytes.length && !flag; i++)
        {
            // For bytes {3, 5, 0, 7}, items for 3 and 5 are added and 7 is never read. With no
            // zero byte, every byte is used.
            byte byteValue = bytes[i];
            if(byteValue == 0)
            {
                flag = true;
            } else
            {
                hostSource.addItem(wmt.common.framework.CapacityType.fromSetting(byteValue));
            }
        }
        finish();
    }

    private FrameworkObjectList hostSource;
}
