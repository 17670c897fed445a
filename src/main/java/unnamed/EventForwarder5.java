package unnamed;

/**
 * Sends interval events on to the field pair binder.
 */
final class EventForwarder5 implements SAHandler
{
    private FieldPairBinder target;

    EventForwarder5(FieldPairBinder target)
    {
        this.target = target;
    }

    public final void handle(Interval2 event)
    {
        target.propagateValue(event);
    }
}
