package unnamed;

final class OptionalValueFunction
        implements Evaluator {

    private ModelOwner2 owner;

    OptionalValueFunction(ModelOwner2 owner) {
        this.owner = owner;
    }

    /**
     * Returns the value only when the flag is nonzero; otherwise it returns null. The arguments
     * are ignored.
     */
    public Object evaluate(ArrayValue[] decorators) {
        int imported = ((BigNumber) this.owner.flagSource.getValue()).intValue();

        return imported == 0 ? null : this.owner.valueSource.getValue();
    }
}
