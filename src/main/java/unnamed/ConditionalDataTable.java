/*
 * Table that chooses between two branch tables by the Boolean value of a condition and forwards
 * every data call to the branch chosen at the time of that call. An ObservableHolder named state
 * carries the listeners. At first state watches only the condition through an OwnerCallback;
 * refreshSelectedBranch later latches a branch and makes state watch the condition and that branch
 * together. The two flags record which branch was latched, and isBranchLatched compares them with
 * the condition's current value.
 */
package unnamed;

/**
 * Picks one of two tables by a Boolean condition and delegates every table call to the selected
 * branch.
 */
public final class ConditionalDataTable
    implements DataTable, PropertyNotifier {
    final ArrayValue condition;
    private final DataTable trueValue;
    private final DataTable falseValue;

    /**
     * Both flags start false, so no branch counts as latched until refreshSelectedBranch sets
     * exactly one of them.
     */
    ObservableHolder state = new ObservableHolder();
    Callback2 callback;
    boolean falseFlag;
    boolean trueFlag;

    public ConditionalDataTable( ArrayValue condition,
                                      DataTable trueValue,
                                      DataTable falseValue ) {
        this.condition = condition;
        this.trueValue = trueValue;
        this.falseValue = falseValue;
        // The same callback is reused when refreshSelectedBranch replaces the watched entries.
        this.callback = new OwnerCallback( this );
        state.addEntry( this.condition, this.callback );
    }

    /**
     * True only once the branch for the current condition value has been latched by refreshSelectedBranch.
     */
    final boolean isBranchLatched() {
        // For example, after latching with the condition true, trueFlag is set. If the condition
        // then turns false, falseFlag is still false, so this reports not latched and lets
        // refreshSelectedBranch switch to the false branch.
        return conditionValue() ? trueFlag : falseFlag;
    }

    final boolean conditionValue() {
        // The condition must hold a Boolean; call conditionValue only when the condition is
        // active, or the cast may fail.
        return ((Boolean) condition.getValues()).booleanValue();
    }

    public final boolean isActive4() {
        // Short-circuit order matters: the condition's value is read only after it has been
        // reported active.
        return condition.isActive4() && selectBranch().isActive4();
    }

    final DataTable selectBranch() {
        final DataTable result;

        // The condition is read afresh on every call rather than the latched branch being used, so
        // this has the same need for an active condition as conditionValue.
        if ( conditionValue() ) {
            result = trueValue;
        }
        else {
            result = falseValue;
        }

        return result;
    }

    public final boolean isReady() {
        return selectBranch().isReady();
    }

    public final ValidationErrors getSnapshot() {
        return state.getSnapshot();
    }

    public final void onAdded( Callback2 listener ) {
        state.onAdded( listener );
    }

    public final void onRemoved( Callback2 listener ) {
        state.onRemoved( listener );
    }

    public final void onChanged( Callback2 listener ) {
        state.onChanged( listener );
    }

    public final boolean isActive() {
        return state.isActive();
    }

    public final String toString() {
        final String result;
        // The text shows how far resolution has got: "? => ..." before the condition is known, "=>
        // ..." before the branch is latched, "=> ?" before the branch has a value.
        if ( condition.isActive4() ) {
            if ( isBranchLatched() ) {
                if ( selectBranch().isActive4() ) {
                    result = condition.getValues() + " => " + selectBranch();
                }
                else {
                    result = condition.getValues() + " => ?";
                }
            }
            else {
                result = condition.getValues() + " => ...";
            }
        }
        else {
            result = "? => ...";
        }

        return result;
    }

    /**
     * Reads and writes go to the branch for the condition's value now, so the same arguments can
     * reach a different table after the condition changes.
     */
    public final Object getValueAt( int preferences, Source source ) {
        return selectBranch().getValueAt( preferences, source );
    }

    public final boolean setValueAt( int preferences, Source source, Object value ) {
        return selectBranch().setValueAt( preferences, source, value );
    }

    public final void clear() {
        selectBranch().clear();
    }

    public final void removeRow( int index ) {
        selectBranch().removeRow( index );
    }

    public final int getRowCount() {
        return selectBranch().getRowCount();
    }

    public final int getColumnCount() {
        return selectBranch().getColumnCount();
    }

    public final String getLabel() {
        // There is no label, so this always returns null.
        return null;
    }

    public final Object[] getChildren() {
        // The children are the condition and both branches, whichever branch is selected.
        return new Object[]{ condition, trueValue, falseValue };
    }

    // Once the condition is known, remembers the chosen branch and watches it together with the condition.
    static void refreshSelectedBranch( ConditionalDataTable value ) {
        // Entries are replaced only when the branch is not yet latched, so a condition change
        // re-watches the new branch; listeners are notified every time.
        if ( value.condition.isActive4() && !value.isBranchLatched() ) {
            // For example, a true condition sets trueFlag and clears falseFlag, and state then
            // watches the condition and trueValue.
            final boolean current = value.conditionValue();
            value.trueFlag = current;
            value.falseFlag = !current;
            value.state.setEntries( new ElementListener[]{ value.condition, value.selectBranch() },
                                    value.callback );
        }
        value.state.fireChanged();
    }
}
