/*
 * Event that carries an item together with its active and modified flags. All three are set only
 * in the constructor, and only modified is final.
 */
package unnamed;

import java.util.EventObject;

/**
 * A state change event for an item, with its active and modified flags.
 * 
 */
public final class StateChangeEvent extends EventObject {

    private NavigationState item;

    private boolean active;

    private final boolean modified;

    public StateChangeEvent(Object source, NavigationState item, boolean active, boolean modified) {
        super(source);
        this.item = item;
        this.active = active;
        this.modified = modified;
    }

    public NavigationState getItem() {
        return this.item;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isModified() {
        return this.modified;
    }

    public String toString() {
        // The modified flag does not appear in this text.
        return "[GuiStateEvent] item=" + this.item + ", active=" + this.active;
    }
    
}
