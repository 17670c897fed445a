package unnamed;

/**
 * Forwards a change of any member condition into a changed event of the composite.
 */
final class FlushAction2 implements Callback2 {

    private CompositeCondition owner;

    FlushAction2(CompositeCondition owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        owner.evaluator.fireChanged();
    }

}
