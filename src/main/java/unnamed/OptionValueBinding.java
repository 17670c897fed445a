/*
 * Presents a duration ArrayValue as an ArrayValue that translates values both ways. Activity,
 * readiness, snapshot and callback registration all go straight to the duration.
 */
package unnamed;

/**
 * Shows a shutdown duration as a choice: the option while the duration runs (not zero), the
 * alternative otherwise. Choosing the option starts a shutdown without a time limit by writing -1,
 * the alternative ends it by writing zero.
 */
public final class OptionValueBinding implements ArrayValue {

    private final ArrayValue duration;
    private final Object option;
    private final Object alternative;

    public OptionValueBinding(ArrayValue duration, Object option, Object alternative) {
        this.duration = duration;
        this.option = option;
        this.alternative = alternative;
    }

    public final Object getValues() {
        // Only the integer part is tested, so a duration of -1 or 30 shows the option, and 0 shows
        // the alternative.
        return ((BigNumber) duration.getValues()).intValue() != 0 ? option : alternative;
    }

    public final boolean setValues(Object value) {
        // The alternative is checked first, so if the option and alternative are equal, setValues
        // always writes zero.
        if (alternative.equals(value)) {
            return duration.setValues(BigNumber.ZERO);
        }
        // A value equal to neither returns false and writes nothing.
        return option.equals(value) && duration.setValues(new BigNumber(-1.0));
    }

    public final boolean isActive4() {
        return duration.isActive4();
    }

    public final boolean isReady() {
        return duration.isReady();
    }

    public final ValidationErrors getSnapshot() {
        return duration.getSnapshot();
    }

    public final void onAdded(Callback2 callback) {
        duration.onAdded(callback);
    }

    public final void onRemoved(Callback2 callback) {
        duration.onRemoved(callback);
    }

    public final void onChanged(Callback2 callback) {
        duration.onChanged(callback);
    }

    public final boolean isActive() {
        return duration.isActive();
    }
}
