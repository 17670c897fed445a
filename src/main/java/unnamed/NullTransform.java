/*
 * Both apply and transform return their argument itself, so a value round-trips as the same
 * reference and null stays null.
 */
package unnamed;

/**
 * Passes values through unchanged both ways, for a data source whose values need no conversion.
 */
final class NullTransform implements ObjectTransformer {

    public final Object apply(Object value) {
        return value;
    }

    public final Object transform(Object value) {
        return value;
    }
}
