/*
 * Maps a ModemCapacity to a boxed Boolean taken from its hasValues result.
 */
package unnamed;

final class ValueTransformer implements Formatter3 {
    ValueTransformer(RouteSelector selector) {
    }

    public final Object apply(Object in) {
        Boolean hasValues;
        hasValues = BooleanValues.box(((ModemCapacity) in).hasValues());
        return hasValues;
    }
}
