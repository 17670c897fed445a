/*
 * Holds StateListeners in an EventListenerList and hands each Attributes2 event to all of them.
 * The event comes from fireEvent, or fireLastEvent builds one from the stored source and name.
 */
package wmt.common.framework;

import javax.swing.event.EventListenerList;

/**
 * Keeps the state listeners of a model and hands each change event to them.
 */
public final class ModelChangeSupport {
    private final EventListenerList listeners = new EventListenerList();
    /**
     * Both stay null under the no-argument constructor, so fireLastEvent then sends an Attributes2
     * built from two nulls.
     */
    private Object source;
    private String name;

    public ModelChangeSupport() {
    }

    /**
     * A support that speaks for one source: fireLastEvent tells the listeners that it changed.
     */
    public ModelChangeSupport(final Object source, final String name) {
        this.source = source;
        this.name = name;
    }

    public final synchronized void addListener(final StateListener listener) {
        // Removing first keeps a listener from being registered twice.
        this.listeners.remove(StateListener.class, listener);
        this.listeners.add(StateListener.class, listener);
    }

    public final synchronized void removeListener(final StateListener listener) {
        this.listeners.remove(StateListener.class, listener);
    }

    public final void fireEvent(final Attributes2 event) {
        final Object[] list;
        synchronized (this) {
            // EventListenerList replaces its array on add and remove rather than changing it, so
            // the array taken under the lock stays fixed while listeners run outside it.
            list = this.listeners.getListenerList();
        }
        // The array holds class and listener pairs. Walking from the end tells the newest listener
        // first: with A then B added, the array is [StateListener, A, StateListener, B], so i=2
        // calls B and then i=0 calls A.
        for (int i = list.length - 2; i >= 0; i -= 2) {
            if (list[i] == StateListener.class) {
                ((StateListener) list[i + 1]).onChange(event);
            }
        }
    }

    public final void fireLastEvent() {
        fireEvent(new Attributes2(this.source, this.name));
    }
}
