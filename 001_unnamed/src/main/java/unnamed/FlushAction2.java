package unnamed;

/**
 * Tells the composite condition's listeners whenever one of its member conditions changes.
 */
final class FlushAction2 implements Callback2 {
    private CompositeCondition owner;

    FlushAction2(CompositeCondition owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        this.owner.evaluator.fireChanged();
    }
}
