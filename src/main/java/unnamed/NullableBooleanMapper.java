/*
 * Passes true to BooleanValues.box for LayerOneLinkMode.MASTER, and false for any other input,
 * including null.
 */
package unnamed;

final class NullableBooleanMapper implements Formatter3 {

    public final Object apply(Object source) {
        boolean value = source == LayerOneLinkMode.MASTER;

        return BooleanValues.box(value);
    }
}
