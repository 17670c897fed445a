/*
 * Listener that answers every state-change event by making the BigDecimalSpinnerModel fire its own
 * state change, ignoring the event's contents.
 */
package unnamed;

final class StateChangeForwarder implements StateChangeListener
{
    private BigDecimalSpinnerModel source;

    StateChangeForwarder(BigDecimalSpinnerModel source)
    {
        this.source = source;
    }

    public final void onStateChanged(FlaggedEvent event)
    {
        source.fireStateChanged();
    }
}
