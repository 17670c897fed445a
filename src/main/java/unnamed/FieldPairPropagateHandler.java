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

    public final void handle(Interval2 event)
    {
        target.propagateValue(event);
    }
}
