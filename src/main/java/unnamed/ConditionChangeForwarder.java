/*
 * Callback held for a CompositeCondition; each firing makes the composite's evaluator fire a
 * changed event.
 */
package unnamed;

/**
 * Forwards a change of any member condition into a changed event of the composite.
 */
final class ConditionChangeForwarder implements Callback2 {

    private CompositeCondition owner;

    ConditionChangeForwarder(CompositeCondition owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        owner.evaluator.fireChanged();
    }

}
