/*
 * Evaluates to the owner's first value when its second value, read as a number, is non-zero, and
 * to null when that number is 0; the arguments are ignored.
 */
package unnamed;

final class OptionalValueFunction
        implements Evaluator {

    private CompositeModel owner;

    OptionalValueFunction(CompositeModel owner) {
        this.owner = owner;
    }

    public Object evaluate(ArrayValue[] decorators) {
        int imported = ((BigNumber) this.owner.second.getValues()).intValue();

        return imported == 0 ? null : this.owner.first.getValues();
    }
}
