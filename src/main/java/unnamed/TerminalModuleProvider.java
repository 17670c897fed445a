/*
 * Combines four terminal-context values (slot count, detected unit type code, expansion capability
 * and unit type name) into one read-only ArrayValue whose value is a TerminalBinding built afresh
 * on each read. Readiness, snapshot and callback registration all go to a CompositeCondition over
 * the four sources, while writes are refused.
 */
package unnamed;

public final class TerminalModuleProvider implements ArrayValue {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private final CompositeCondition moduleFactory;

    /**
     * Slot count; its integer becomes the second argument of TerminalType.of.
     */
    private final ArrayValue terminalTypeSetting;
    /**
     * Detected unit type code, mapped to a module group in determineModuleType.
     */
    private final ArrayValue moduleTypeCode;
    /**
     * Expansion capability; within this class it is read only through the composite condition.
     */
    private final ArrayValue siteSetting;
    /**
     * Unit type name; "ncc" or "idu 300", in any case, selects the NCC family.
     */
    private final ArrayValue moduleTypeSetting;

    /**
     * Each source comes from getOrCreateValue keyed by the terminal context and a MIB object; only
     * the unit type name uses ofOrderDefault with order 1.
     */
    public TerminalModuleProvider(ComponentCache parameterSources) {

        // Register module number of slots
        terminalTypeSetting = parameterSources.getOrCreateValue(BoundInstance.ofDefault(wmt.common.framework.ContextId.TERMINAL, MibObjectRegistry.slotConfigNumberOfSlots));

        // Register module type
        moduleTypeCode = parameterSources.getOrCreateValue(BoundInstance.ofDefault(wmt.common.framework.ContextId.TERMINAL,
                MibObjectRegistry.ctuUnitConfigDetectedType));

        // Register module expansion
        siteSetting = parameterSources.getOrCreateValue(BoundInstance.ofDefault(wmt.common.framework.ContextId.TERMINAL, MibObjectRegistry.ctuUnitConfigExpansionCapability));

        // Register unit type
        moduleTypeSetting = parameterSources.getOrCreateValue(BoundInstance.ofOrderDefault(wmt.common.framework.ContextId.TERMINAL,
                MibObjectRegistry.mfgDetailsInfoUnitType, 1));

        // Create factory list
        moduleFactory = new CompositeCondition(new StatusSource[] { terminalTypeSetting, moduleTypeCode, siteSetting, moduleTypeSetting, });
    }

    //////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    //////////////////////////////////////////////////////////////////////////

    private BooleanOption determineModuleType() {

        // Determine module type
        BigNumber code = (BigNumber) moduleTypeCode.getValues();

        // Process module type
        BooleanOption moduleType;
        try {
            // Any exception from the mapping is caught, logged to standard output with the code
            // and turned into UNSET instead of being propagated.
            moduleType = ModelStates.groupFromValue(code.intValue());
        } catch (Exception e) {
            System.out.println("Terminal Module Type can't be determined (" + code.intValue() + ")");
            moduleType = ModelStates.UNSET;
        }
        return moduleType;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final TerminalBinding createTerminalModule() {
        // Terminal type is worked out before module type, and a new binding is created on every
        // call, so two reads return separate objects.
        TerminalType terminalType = determineTerminalType();

        // Return connection info
        return new TerminalBinding(terminalType, determineModuleType());
    }

    public final TerminalType determineTerminalType() {

        String moduleTypeName = (String) moduleTypeSetting.getValues();
        // "IDU 300" gives NCC_FAMILY while any other name gives STANDARD_FAMILY; with NCC and 4
        // slots the result is TerminalType.of(NCC_FAMILY, 4).
        final boolean useExpansion = moduleTypeName.equalsIgnoreCase("ncc") || moduleTypeName.equalsIgnoreCase("idu 300");
        BooleanOption tt = useExpansion ? ModelStates.NCC_FAMILY : ModelStates.STANDARD_FAMILY;

        return TerminalType.of(tt, ((BigNumber) terminalTypeSetting.getValues()).intValue());
    }

    // ArrayValue

    public final boolean isActive4() {
        return moduleFactory.isActive4();
    }

    public final boolean isReady() {
        return moduleFactory.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return moduleFactory.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        moduleFactory.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        moduleFactory.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        moduleFactory.onChanged(callback);
    }

    public final boolean isActive() {
        return moduleFactory.isActive();
    }

    /**
     * The value is derived from the sources, so writes are refused by returning false and changing
     * nothing.
     */
    public final boolean setValues(Object expression) {

        // Unsupported
        return false;
    }

    /**
     * Each read rebuilds the binding from the current source values.
     */
    public final Object getValues() {
        return createTerminalModule();
    }
}
