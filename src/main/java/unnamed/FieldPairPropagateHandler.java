/*
 * An SAHandler that routes each interval to the binder's propagateValue, the counterpart of
 * FieldPairApplyHandler, which routes to applyValue.
 */
package unnamed;

/**
 * Sends interval events on to the field pair binder.
 */
final class FieldPairPropagateHandler implements SAHandler
{
    private FieldPairBinder target;

    FieldPairPropagateHandler(FieldPairBinder target)
    {
        this.target = target;
    }

    public final void handle(IntInterval event)
    {
        target.propagateValue(event);
    }
}
