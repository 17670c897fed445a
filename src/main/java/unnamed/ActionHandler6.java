package unnamed;

final class ActionHandler6 implements StateChangeListener {
    private ProviderBinding target;

    ActionHandler6(ProviderBinding binding)
    {
        this.target    = binding;
    }

    /**
     * Ignores the event's contents; any state change pushes the binding's value.
     */
    public final void onStateChanged(FlaggedEvent cpe){
        target.pushValue();
    }
}
