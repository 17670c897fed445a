/*
 * Keeps a formatted copy of a source value in an ObservableHolder, and refreshes it through update
 * whenever the holder's callback for the source runs. Reads and listener calls go to the holder,
 * while writes go back to the source. A written value therefore shows up here only after the
 * source reports the change and update formats it again.
 */
package unnamed;

/**
 * A value read from another value through a formatter. A write goes back through the formatter's
 * transform when the formatter is an ObjectTransformer; any other formatter refuses writes.
 */
public final class DataSource implements ArrayValue, PropertyNotifier {
    private final ArrayValue source;
    private final Formatter3 formatter;
    /**
     * Holds the formatted value and the listeners; it watches the source while it has listeners.
     */
    private final ObservableHolder holder = new ObservableHolder();

    public DataSource(ArrayValue source, Formatter3 formatter) {
        this.source = source;
        this.formatter = formatter;
        // Nothing here calls update directly; the formatted value is filled only when this
        // callback runs.
        this.holder.addEntry(source, new Callback2() {
            public void getItems2() {
                update();
            }
        });
    }

    /**
     * Formats the source's value into the holder, or clears it while the source has no value or
     * the formatter fails.
     */
    final void update() {
        if (!this.source.isActive4()) {
            this.holder.clearValue();
            return;
        }
        Object value;
        // A formatter failure is printed and treated like a null result, so the holder is cleared
        // rather than keeping the previous value.
        try {
            value = this.formatter.apply(this.source.getValues());
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        if (value == null) {
            this.holder.clearValue();
        } else {
            this.holder.setValues(value);
        }
    }

    public final Object getValues() {
        return this.holder.getValues();
    }

    public final boolean setValues(Object value) {
        if (!(this.formatter instanceof ObjectTransformer)) {
            return false;
        }
        // The holder is left untouched; the result is whatever the source returns for the
        // transformed value.
        return this.source.setValues(((ObjectTransformer) this.formatter).transform(value));
    }

    public final Object getValue() {
        return getValues();
    }

    public final boolean setValue(Object value) {
        return setValues(value);
    }

    /**
     * Both follow the holder's isActive4, which update clears when the source has no value or
     * formatting gives null, so they describe this value rather than the source.
     */
    public final boolean hasValue() {
        return isActive4();
    }

    public final boolean isAvailable() {
        return isActive4();
    }

    public final void add(Callback2 listener) {
        onAdded(listener);
    }

    public final void remove(Callback2 listener) {
        onChanged(listener);
    }

    /**
     * Tells the listeners again about the current value.
     */
    public final void notifyListeners() {
        this.holder.fireChanged();
    }

    public final boolean isActive4() {
        return this.holder.isActive4();
    }

    public final boolean isReady() {
        return this.source.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return this.source.getSnapshot();
    }

    public final void onAdded(Callback2 listener) {
        this.holder.onAdded(listener);
    }

    public final void onRemoved(Callback2 listener) {
        this.holder.onRemoved(listener);
    }

    public final void onChanged(Callback2 listener) {
        this.holder.onChanged(listener);
    }

    public final boolean isActive() {
        return this.holder.isActive();
    }

    public final String getLabel() {
        return StringUtils.getSimpleClassName(this.formatter);
    }

    /**
     * The source is the only child.
     */
    public final Object[] getChildren() {
        return new Object[] { this.source };
    }
}
