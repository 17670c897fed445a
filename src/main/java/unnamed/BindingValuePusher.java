/*
 * Adapts a ProviderBinding to StateChangeListener, so that each state change makes the binding
 * push its value again.
 */
package unnamed;

final class BindingValuePusher implements StateChangeListener {
    private ProviderBinding target;

    BindingValuePusher(ProviderBinding binding)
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
