/*
 * Presents one of two array values as its own, picked by a Boolean condition: true selects
 * trueSource and false selects falseSource. Reads come from an ObservableHolder cache that
 * listeners subscribe to, while writes go straight to the selected source. On each change,
 * refreshSelectedSource latches onto the source the condition names and re-registers the holder on
 * the condition and that source. It then copies that source's value into the cache or clears the
 * cache.
 */
package unnamed;

public final class ConditionalSource
    implements ArrayValue, PropertyNotifier {

    final ArrayValue condition;
    private final ArrayValue trueSource;
    private final ArrayValue falseSource;

    ObservableHolder state = new ObservableHolder();
    Callback2 callback;
    /**
     * Both flags are set together on each latch, to the condition value and its negation, and both
     * stay false until the first latch.
     */
    boolean falseFlag;
    boolean trueFlag;

    public ConditionalSource( ArrayValue condition,
                                      ArrayValue trueSource, ArrayValue falseSource ) {
        this.condition = condition;
        this.trueSource = trueSource;
        this.falseSource = falseSource;
        this.callback = new SelectedSourceRefreshCallback( this );
        state.addEntry( this.condition, this.callback );
    }

    /**
     * True when the flags were last set for the condition's current value. For example, after
     * latching while true, trueFlag is true; if the condition turns false, this reads falseFlag,
     * which is false, so a new latch is needed.
     */
    final boolean isSourceLatched() {
        return conditionValue() ? trueFlag : falseFlag;
    }

    public final Object getValues() {
        return state.getValues();
    }

    public final boolean setValues( Object values ) {
        return selectSource().setValues( values );
    }

    /**
     * The condition must yield a Boolean; a null value makes booleanValue throw
     * NullPointerException.
     */
    final boolean conditionValue() {
        return ((Boolean) condition.getValues()).booleanValue();
    }

    public final boolean isActive4() {
        return condition.isActive4() && selectSource().isActive4() && state.isActive4();
    }

    final ArrayValue selectSource() {
        final ArrayValue result;

        if ( conditionValue() ) {
            result = trueSource;
        }
        else {
            result = falseSource;
        }

        return result;
    }

    public final boolean isReady() {
        return selectSource().isReady();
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

    /**
     * Four forms: an unknown condition gives '? => ...', a known but unlatched condition gives
     * 'value => ...', a latched but inactive source gives 'value => ?', and otherwise the value is
     * followed by the chosen source.
     */
    public final String toString() {
        final String result;
        if ( condition.isActive4() ) {
            if ( isSourceLatched() ) {
                if ( selectSource().isActive4() ) {
                    result = condition.getValues() + " => " + selectSource();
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

    public final String getLabel() {
        return "Chooser:";
    }

    public final Object[] getChildren() {
        return new Object[]{ condition, BooleanValues.box( trueFlag ), BooleanValues.box( falseFlag ) };
    }

    // Follows the chosen source: watches it once the condition is known, then copies its value.
    static void refreshSelectedSource( ConditionalSource source ) {
        if ( source.condition.isActive4() ) {
            // On the first run after the condition becomes known, or after it flips, this latches
            // and watches the new source but copies no value in this run.
            if ( !source.isSourceLatched() ) {
                final boolean current = source.conditionValue();
                source.trueFlag = current;
                source.falseFlag = !current;
                source.state.setEntries( new ArrayValue[]{ source.condition, source.selectSource() },
                                         source.callback );
                return;
            }
            if ( source.selectSource().isActive4() ) {
                source.state.setValues( source.selectSource().getValues() );
                return;
            }
            // The latched source is not active yet, so the cached value is cleared rather than
            // kept from before.
            source.state.clearValue();
            return;
        }
        source.state.clearValue();
    }
}
