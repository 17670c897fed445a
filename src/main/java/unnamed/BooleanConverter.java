/*
 * Converts a string to a boxed Boolean in apply: "0" gives false, and any other string or null
 * gives true.
 */
package unnamed;

public final class BooleanConverter implements ObjectTransformer {
    public final Object transform(Object in) {
        return null;
    }

    public final Object apply(Object in) {
        Boolean result;
        result = BooleanValues.box(!("0".equals((String) in)));

        return result;
    }
}
