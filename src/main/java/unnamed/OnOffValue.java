/*
 * Maps a numeric BoundValueHolder to a choice between two objects supplied by the caller: a source
 * value of 0 maps to the on object, and any other value to the off object. Listener registration,
 * isActive and getSnapshot go through an ObservableHolder built over the source. isActive4,
 * isReady and the numeric values come straight from the source.
 */
package unnamed;

public final class OnOffValue implements Adjustable, PropertyNotifier {

    /**
     * Both labels are looked up once, when the class is initialized.
     */
    public static final String offLabel = Messages.getText("COMMON_OFF");
    public static final String onLabel = Messages.getText("COMMON_ON");

    private final BoundValueHolder source;
    private Object offValue;
    private Object onValue;
    final ObservableHolder delegate;

    public OnOffValue(final BoundValueHolder source, final Object off, final Object on) {
        this.source = source;
        this.offValue = off;
        this.onValue = on;

        delegate = new ObservableHolder(this.source, new RefreshActionListener9(this));
    }

    public final void onAdded(final Callback2 pc) {
        delegate.onAdded(pc);
    }

    public final void onRemoved(final Callback2 pc) {
        delegate.onRemoved(pc);
    }

    public final void onChanged(final Callback2 pc) {
        delegate.onChanged(pc);
    }

    public final boolean isActive() {
        return delegate.isActive();
    }

    public final boolean isActive4() {
        return source.isActive4();
    }

    public final boolean isReady() {
        return source.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return delegate.getSnapshot();
    }

    /**
     * Returns the on value only when the source's values equal 0; null while it has none.
     */
    public final Object getValue() {
        // Example: a source value of 0.0 gives intValue 0 and therefore onValue; 1.0 gives
        // offValue.
        return !isActive4() ? null : (getDefaultRange().intValue() == 0 ? onValue : offValue);
    }

    public final BigNumber getRange() {
        return (BigNumber) source.peekValue();
    }

    public final BigNumber getDefaultRange() {
        return (BigNumber) source.getValues();
    }

    public final String getLabel() {
        return null;
    }

    public final Object[] getChildren() {
        return new StatusSource[]
        {
            source
        };
    }

    /**
     * Values are compared by identity. The on value sets the source to 0, the off value to 1.
     */
    public final void setValue(final Object value) {

        if (value == onValue) {
            setRange(new BigNumber(0.0));
        }
        else
        {
            // Any object other than onValue is written as 1. The assertion catches foreign objects
            // only when assertions are enabled.
            assert (value == offValue);
            setRange(new BigNumber(1.0));
        }
    }

    public final void setRange(final BigNumber range) {
        source.setValues(range);
        source.clear();
    }
}
