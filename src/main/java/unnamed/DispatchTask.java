package unnamed;

/**
 * {@link Runnable} that delivers an event to a listener, printing any exception thrown by the listener.
 */
final class DispatchTask implements Runnable
{
    /**
     * Creates a new DispatchTask instance.
     *
     * @param handlerParam   the listener to notify
     * @param eventParam     the event to deliver
     */
    DispatchTask(final Packet packetParam, final ConfigListener handlerParam, final IndexedEvent eventParam)
    {
        packet = packetParam;
        handler = handlerParam;
        event = eventParam;
    }

    /**
     * {@inheritDoc}
     */
    public final void run()
    {

        // Catches Exception so that a failing listener does not end the thread running this task.
        // Errors still propagate.
        try
        {
            // A session cancelled while the event waited for the event thread no longer has the
            // listener, which then hears nothing more of it.
            if (packet.isListening(handler))
            {
                handler.handleEvent(event);
            }
        }
        catch (final Exception ouch)
        {
            ouch.printStackTrace();
        }
    }

    /**
     * The session the event comes from.
     */
    private Packet packet;

    /**
     * The listener to notify.
     */
    private ConfigListener handler;

    /**
     * The event to deliver.
     */
    private IndexedEvent event;
}
