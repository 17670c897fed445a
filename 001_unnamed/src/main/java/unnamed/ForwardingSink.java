package unnamed;

/**
 * Passes each call straight on to the owner's callbacks.
 */
final class ForwardingSink
    implements Sink
{
    private ViewCallbacks owner;

    ForwardingSink(
        ViewCallbacks          owner
    )
    {
        this.owner = owner;
    }

    public final void accept(Object event)
    {
        owner.acceptInstantiationEvents(event);
    }

    public final void perform()
    {
        owner.finish();
    }

    public final void notifyChange(SnmpStatus status)
    {
        owner.notifyChange(status);
    }
}
