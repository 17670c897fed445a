/*
 * Pairs two cached values, one found by the pair's forward query and converted through an
 * IntegerValueConverter, the other by its backward query, and exposes them as a value and a range.
 * A third, combined value is derived from both. An ObservableHolder over the two relays added,
 * removed and changed callbacks and supplies the activity flag and validation snapshot.
 */
package unnamed;

public final class CompositeModel implements Adjustable, PropertyNotifier {

    final ArrayValue first;
    final BoundValueHolder second;
    final ObservableHolder dispatcher;
    private final ArrayValue combined;

    /**
     * The value found by the backward query must be a BoundValueHolder, or the cast throws
     * ClassCastException.
     */
    public CompositeModel(final QueryPair pair, final ComponentCache cache) {
        this(
            new DataSource(
                cache.getOrCreateValue(
                    pair.forwardQuery()
                ),
                new IntegerValueConverter(pair.getConfig())
            ),
            (BoundValueHolder) cache.getOrCreateValue(
                pair.backwardQuery()
            )
        );
    }

    private CompositeModel(final ArrayValue first, final BoundValueHolder second) {
        this.first = first;
        this.second = second;
        // The combined value sees both sources plus a function that holds this model; dispatcher
        // is assigned only after it.
        this.combined = new CompositeSource4(
            this.first,
            this.second,
            new OptionalValueFunction(this)
        );
        this.dispatcher = new ObservableHolder( 
            new ArrayValue[]{ first, second }, 
            new HandleForwarder(this)
        );
    }

    public final void onAdded(final Callback2 listener) {
        dispatcher.onAdded(listener);
    }

    public final void onRemoved(final Callback2 listener) {
        dispatcher.onRemoved(listener);
    }

    public final void onChanged(final Callback2 listener) {
        dispatcher.onChanged(listener);
    }

    public final boolean isActive() {
        return dispatcher.isActive(); 
    }
    
    /**
     * True only when both parts are active, whereas isReady needs just one of them; isActive asks
     * the dispatcher instead.
     */
    public final boolean isActive4() {
        return (
            first.isActive4() && 
            second.isActive4()
        );
    }

    public final boolean isReady() {
        return (
            first.isReady() == true || 
            second.isReady()
        );
    }

    public final ValidationErrors getSnapshot() {
        return dispatcher.getSnapshot();
    }

    public final ArrayValue getCombined() {
        return combined;
    }

    public final Object getValue() {
        return first.getValues();
    }

    /**
     * Reads with peekValue, while getDefaultRange reads with getValues; both casts throw
     * ClassCastException when the holder holds something other than a BigNumber.
     */
    public final BigNumber getRange() {
        return (BigNumber) second.peekValue();
    }

    public final BigNumber getDefaultRange() {
        return (BigNumber) second.getValues();
    }

    public final void setValue(final Object value) {
        this.first.setValues(value);
    }

    /**
     * The new range is stored before clear is called on the same holder.
     */
    public final void setRange(final BigNumber range) {
        this.second.setValues(range);
        this.second.clear();
    }

    public final String getLabel() {
        return null;
    }

    /**
     * A fresh array on each call, so callers can change it without touching the model's fields.
     */
    public final Object[] getChildren() {
        return new Object[]{ first, second, combined };
    }

}
