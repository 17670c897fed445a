/*
 * Reads and writes the Xp4 MTU-enabled flag of one device object through the read and write
 * contexts, and mirrors it in an MtuControl. onCommit queues a read of the mode value. onNotice
 * applies the result to the control and calls finish(). onSubmit queues a write built from the
 * control's current state.
 */
package unnamed;

public final class MtuEnabledSetting extends TerminalTransaction
{

    public MtuEnabledSetting(String objectName, wmt.common.framework.ExecutionHook readContext, wmt.common.framework.HasRenderer writeContext, MtuControl control)
    {
        super(objectName, readContext, writeContext);
        Checks.notNull(control);
        mtuControl = control;
    }

    protected final void onCommit(ConfigStatus conf)
    {
        IntegerValue value = new IntegerValue(getReadContext(), MibObjectRegistry.engEclipseEthXp4Mode, 0);
        conf.add(value);
    }

    protected final void onNotice(Object valueStateHolders[])
    {
        IntegerValue value = (IntegerValue)valueStateHolders[0];
        try
        {
            // If the truth decoder rejects the value, the control is disabled and a message is
            // added instead of failing; finish() runs in both cases.
            boolean enabled = BinaryCodec.decodeTruth(value.getValue());
            mtuControl.setEnabled(enabled);
        }
        catch(IllegalArgumentException e)
        {
            mtuControl.setEnabled(false);
            addMessage("Xp4 MTU Enabled", "Unknown", "false");
        }
        finish();
    }

    protected final void onSubmit(ConfigStatus conf)
    {
        IntegerValue value = new IntegerValue(getWriteContext(), MibObjectRegistry.engEclipseEthXp4Mode, 0);
        boolean enabled = mtuControl.isEnabled2();
        // Enabled is written as 1 and disabled as 2.
        int code = enabled ? 1 : 2;
        value.setValue(code);
        conf.add(value);
    }

    private final MtuControl mtuControl;
}
