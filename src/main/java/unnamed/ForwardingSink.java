/*
 * Relays the three Sink callbacks to its ConditionalRunner: events go to deliverValue, status
 * changes go to deliverError, and perform goes to the runner's flush.
 */
package unnamed;

final class ForwardingSink
    implements Sink
{
    private ConditionalRunner owner;

    ForwardingSink(
        ConditionalRunner      owner
    )
    {
        this.owner = owner;
    }

    public final void accept(Object event)
    {
        ConditionalRunner.deliverValue(owner, event);
    }

    public final void perform()
    {
        owner.flush();
    }

    public final void notifyChange(SnmpStatus status)
    {
        ConditionalRunner.deliverError(owner, status);
    }
}
