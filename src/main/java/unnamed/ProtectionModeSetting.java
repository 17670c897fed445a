/*
 * Reads and writes the unit protection mode through ctuUnitConfigMode: onCommit adds it under the
 * read context, onNotice turns the returned integer into a UnitRole for the model, and onSubmit
 * adds it under the write context with the model's current role code.
 */
package unnamed;

/**
 * Transaction that reads and writes the unit protection mode.
 */
public final class ProtectionModeSetting extends TerminalTransaction {
    private final IduPartnerController model;

    /**
     * Constructor.
     *
     * @param relatedPceObjectName related object name
     * @param mode                 transaction mode
     * @param listener             transaction listener
     * @param nodeModel            node-level domain model
     */
    public ProtectionModeSetting(String relatedPceObjectName, wmt.common.framework.ExecutionHook mode, wmt.common.framework.HasRenderer listener, IduPartnerController nodeModel) {
        super(relatedPceObjectName, mode, listener);
        // A null model fails here rather than later in onNotice or onSubmit.
        Preconditions.checkNotNull(nodeModel);
        model = nodeModel;
    }

    /** {@inheritDoc} */
    protected final void onCommit(ConfigStatus val) {
        val.add(new IntegerValue(getReadContext(), MibObjectRegistry.ctuUnitConfigMode, 0));
    }

    /** {@inheritDoc} */
    protected final void onNotice(Object[] ev) {
        IntegerValue v = (IntegerValue) ev[0];
        UnitRole role;
        try {
            role = UnitRole.fromValue(v.getValue());
        }
        catch (Exception ex) {
            // An unrecognized code becomes STAND_ALONE, and a message records the raw value and
            // its substitute.
            role = UnitRole.STAND_ALONE;
            addMessage("Unit Protection Mode", "Unknown (" + v.getValue() + ")", role.toString());
        }
        try {
            model.setRole(role);
        }
        catch (Exception ex) {
            // If the model rejects the role, STAND_ALONE is set instead and the change is
            // recorded.
            model.setRole(UnitRole.STAND_ALONE);
            addMessage("Unit Protection Mode", role.toString(), UnitRole.STAND_ALONE.toString());
        }
        // Reached on every path, including both fallbacks.
        finish();
    }

    /** {@inheritDoc} */
    protected final void onSubmit(ConfigStatus ev) {
        IntegerValue v = new IntegerValue(getWriteContext(), MibObjectRegistry.ctuUnitConfigMode, 0);
        v.setValue(model.getItems().getCode());
        ev.add(v);
    }
}
