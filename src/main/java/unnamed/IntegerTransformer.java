/*
 * Converts a DottedNumber to a boxed Integer holding the value of its first part.
 */
package unnamed;

final class IntegerTransformer implements Formatter3 {
    IntegerTransformer(ComponentCache ctx) {
    }

    public final Object apply(Object in) {
        return new Integer(((DottedNumber) in).getPartValue(0));
    }
}
