/*
 * Maps a number to a boxed Boolean through intValue: 0 gives false, and 5 or -1 gives true.
 */
package unnamed;

/**
 * Reads a capability value as a flag: supported (true) for any value but zero.
 */
final class ValueTextFunction implements Formatter3 {
    public final Object apply(Object source) {
        return BooleanValues.box(((Number) source).intValue() != 0);
    }
}
