package unnamed;

/**
 * Called once a layer's changed value has been written to the terminal: the value written becomes
 * the state's radio value, so the state no longer counts as changed.
 */
final class ScheduledStateCallback implements Callback2
{
    private final LayerStore store;
    private final RadioState state;

    ScheduledStateCallback(LayerStore store, RadioState state)
    {
        this.store = store;
        this.state = state;
    }

    public final void getItems2()
    {
        state.clearRadio();
        state.setRadioValue(state.getValue());
    }
}
