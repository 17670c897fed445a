package unnamed;

/**
 * Receives status requests, model events and lifecycle notifications.
 */
public interface ScreenModelHandler
{
    /**
     * Handles a status request.
     *
     * @param responseParam the callback to use.
     */
    public void onStatus(ResultCallback responseParam);

    /**
     * Handles a model event.
     *
     * @param mapParam the map describing the event.
     */
    public void onEvent(final BindingRegistry mapParam);

    /**
     * Called on start.
     */
    public void onStart();

    /**
     * Called on stop.
     */
    public void onStop();

    /**
     * Called on reset.
     */
    public void onReset();
}
