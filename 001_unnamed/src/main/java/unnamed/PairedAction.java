package unnamed;

final class PairedAction extends ValueFieldBinder {

    private ValueListener listener;
    private ObservableValue node;
  
    PairedAction(ModelBindingManager model,
                 ObservableValue remoteHost,
                 Viewable viewable,
                 boolean deserialized,
                 ValueListener listener,
                 ObservableValue node) {

        // The deserialized flag and the model are not passed on; the superclass always receives
        // false.
        super(remoteHost, viewable, false);
            
        this.listener = listener;
        this.node = node;
    }

    /**
     * The listener is run once with null before it is registered, so it sees the current state
     * before any change notifications.
     */
    public final void start() {

        listener.onStateChanged(null);
        node.addItem(listener);
        super.start();
    }

    /**
     * Removes the same listener that start added before stopping the superclass.
     */
    public final void stop() {

        node.removeItem(listener);
        super.stop();
    }
}
