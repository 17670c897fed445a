package unnamed;

/**
 * Listener that makes the view recompute its spacing on every state change.
 */
final class ResizeForwarder implements StateChangeListener {

    private LinkPluginConfigView target;

    ResizeForwarder(LinkPluginConfigView linkpluginconfigview) {
        target = linkpluginconfigview; //stores a reference to a LinkPluginConfigView passed as a parameter into member target
    }

    public final void onStateChanged(FlaggedEvent flaggedevent) {
        target.refreshSpacing(); //respond to an event by calling refreshSpacing of target
    }
}
