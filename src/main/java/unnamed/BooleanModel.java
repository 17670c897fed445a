/*
 * Holds one boolean and tells each registered StateChangeListener when it actually changes.
 * setValue and the text and value getters all build on that state, and the item methods just alias
 * the listener ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BooleanModel implements Enableable {

    /**
     * The same listener may be added twice and is then notified twice; each remove call drops one
     * occurrence.
     */
    private List listeners = new ArrayList();
    private boolean state;

    public BooleanModel() {}

    public final void setEnabled(final boolean input) {
        // Setting the current value again notifies no one; state changes before the loop so
        // listeners read the new value.
        if(input != state) {
            state = input;
            // One event, always flagged true, goes to every listener in the order they were added.
            final FlaggedEvent event = new FlaggedEvent(this, true);
            for(Iterator i = listeners.iterator(); i.hasNext();) {
                final StateChangeListener l = (StateChangeListener) i.next();
                l.onStateChanged(event);
            }
        }
    }

    public final boolean isState() {
        return state;
    }

    public final void addListener(final StateChangeListener listener) {
        listeners.add(listener);
    }    

    public final void removeListener(final StateChangeListener listener) {
        listeners.remove(listener);
    }

    public final String getText() {
        return Boolean.toString(
            state
        );
    }
    
    public final Object getValue() {
        return BooleanValues.box(state);
    }

    /**
     * A non-Boolean argument throws ClassCastException and null throws NullPointerException.
     */
    public final void setValue(final Object value) {
        this.setEnabled(((Boolean) value).booleanValue());
    }

    public final String getLabel() {
        return null;
    }

    public final String getName4() {
        return getText();
    }

    public final String getDescription() {
        return getLabel();
    }

    public final void addItem(final StateChangeListener listener) {
        addListener(listener);
    }

    public final void removeItem(final StateChangeListener listener) {
        removeListener(listener);
    }
    
}
