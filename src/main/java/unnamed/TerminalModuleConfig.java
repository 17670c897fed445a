/*
 * Reads a terminal module's identity in two steps and stores the answers in the selection model.
 * The prepare step requests the unit type string, and onReport keeps it and works out the legacy
 * flag. The commit step requests three integers, and onNotice reads them in that same order.
 * onNotice relies on the fields onReport set, then sets mode, model name, flag and status, and
 * finishes.
 */
package unnamed;

public final class TerminalModuleConfig extends TerminalTransaction
{

    private final DeviceSelectionModel module;
    private String moduleType;
    private boolean isNotLegacy;

    public TerminalModuleConfig(String s, wmt.common.framework.ExecutionHook session, wmt.common.framework.HasRenderer i,
            DeviceSelectionModel terminalmodule)
    {
        super(s, session, i);
        Preconditions.checkNotNull(terminalmodule);
        module = terminalmodule;
    }

    protected final void prepare(ConfigStatus res)
    {
        setMode(0);
        res.add(new DisplayStringObject(getReadContext(), MibObjectRegistry.mfgDetailsInfoUnitType, 1));
    }

    protected final void onReport(Object result[])
    {
        DisplayStringObject model = (DisplayStringObject)result[0];
        moduleType = model.getDisplayString();
        // Only "ncc" and "idu 300", in any letter case, count as legacy types.
        isNotLegacy = !moduleType.equalsIgnoreCase("ncc") && !model.getDisplayString().equalsIgnoreCase("idu 300");
    }

    protected final void onCommit(ConfigStatus status)
    {
        setMode(0);
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.slotConfigNumberOfSlots, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.ctuUnitConfigExpansionCapability, 0));
        status.add(new IntegerValue(getReadContext(), MibObjectRegistry.ctuUnitConfigDetectedType, 0));
    }

    protected final void onNotice(Object result[])
    {
        IntegerValue tmType = (IntegerValue)result[0];
        // The base type is INU300 for non-legacy modules and IDU100 for legacy ones, combined with
        // the first integer read.
        module.setMode(TerminalType.of(isNotLegacy ? ModelStates.INU300 : ModelStates.IDU100, tmType.getValue()));
        module.setModelName(moduleType);
        IntegerValue isLocked = (IntegerValue)result[1];
        ProtectionStatus status;
        try
        {
            // A code that fromCode rejects falls back to NOT_AVAILABLE, which leaves the module
            // flag false.
            status = ProtectionStatus.fromCode(isLocked.getValue());
        }
        catch(Exception ex)
        {
            status = ProtectionStatus.NOT_AVAILABLE;
        }
        module.setFlag(status == ProtectionStatus.AVAILABLE);
        IntegerValue moduleTypeValue = (IntegerValue)result[2];
        BooleanOption rowStatus;
        try
        {
            // An unrecognised module type value is printed and then treated as IDU100.
            rowStatus = ModelStates.groupFromValue(moduleTypeValue.getValue());
        }
        catch(Exception ex)
        {
            System.out.println((new StringBuffer("Terminal Module Type can't be determined (")).append(moduleTypeValue.getValue()).append(")").toString());
            rowStatus = ModelStates.IDU100;
        }
        module.setStatus(rowStatus);
        finish();
    }
}
