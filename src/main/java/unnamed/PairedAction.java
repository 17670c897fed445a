/*
 * Ties a listener to a decimal node while the binder runs: start registers it and stop removes it,
 * each before delegating to the superclass.
 */
package unnamed;

final class PairedAction extends ValueFieldBinder {

    private StateChangeListener listener;
    private DecimalValue node;
  
    PairedAction(ModelBindingManager model,
                 DecimalValue remoteHost,
                 Viewable viewable,
                 boolean deserialized,
                 StateChangeListener listener,
                 DecimalValue node) {

        super(remoteHost, viewable, false);
            
        this.listener = listener;
        this.node = node;
    }

    public final void start() {

        // Called with null first so the listener refreshes before any node change arrives.
        listener.onStateChanged(null);
        node.addItem(listener);
        super.start();
    }

    public final void stop() {

        node.removeItem(listener);
        super.stop();
    }
}
