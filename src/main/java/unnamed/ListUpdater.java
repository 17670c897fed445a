package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Propagates the model's visibility to all listeners of a holder.
 */
final class ListUpdater implements Callback2 {
    private ListenerRegistry holder;

    /**
     * The constructor.
     *
     * @param aHolder The holder of the list items.
     */
    ListUpdater(final ListenerRegistry aHolder) {
        holder = aHolder;
    }

    /**
     * Sets the visibility of every listener in the holder to the visibility
     * of the holder's model.
     */
    public final void getItems2() {
        // The loop walks the holder's live list, so changing it from a listener during the loop
        // will make the iterator fail.
        final List<Togglable> items = holder.listeners;
        final Iterator<Togglable> iter = items.iterator();

        while(iter.hasNext()) {
            final Togglable t = (Togglable) iter.next();
            // The model's visibility is read again for each listener, so every listener gets the
            // value current at that moment.
            t.setVisible(holder.model.isConnected());
        }
    }
}
