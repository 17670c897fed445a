/*
 * Evaluator answering TRUE as soon as any value differs from the first.
 */
package unnamed;

/**
 * Checks whether all values equal the first and answers the opposite: TRUE while a channel's
 * capacity differs from the constant it is compared with (zero), so a channel that carries
 * capacity counts as on.
 */
final class AllEqualCheck implements Evaluator {
    public final Object evaluate(ArrayValue[] params) {
        // Starting at 1, an empty or one-element array yields FALSE without reading any value.
        for (int i = 1; i < params.length; i++) {
            if (!params[0].getValues().equals(params[i].getValues())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
