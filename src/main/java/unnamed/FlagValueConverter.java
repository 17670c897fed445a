/*
 * Checks the input's type in turn, and every path ends in BooleanValues.box, so the result is
 * always a Boolean value.
 */
package unnamed;

/**
 * Reads a terminal value as an on/off flag: a Boolean as it is, a number as on when it is not
 * zero, anything else (no value included) as off.
 */
final class FlagValueConverter implements Formatter3 {

    public final Object apply(Object source) {
        boolean value;
        if (source instanceof Boolean) {
            value = ((Boolean) source).booleanValue();
        } else if (source instanceof Number) {
            // intValue truncates first, so a Double of 0.5 becomes 0 and reads as off, while -1
            // reads as on.
            value = ((Number) source).intValue() != 0;
        } else {
            value = false;
        }
        return BooleanValues.box(value);
    }
}
