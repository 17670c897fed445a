/*
 * Evaluator that returns what a ValueHolder holds at the moment it is evaluated.
 */
package unnamed;

final class ValueSupplier implements Evaluator {
    private ValueHolder source;

    ValueSupplier(ValueHolderAdapter owner, ValueHolder source) {
        this.source = source;
    }

    public final Object evaluate(ArrayValue[] values) {
        Object value;
        return value = this.source.getValue();
    }
}
