package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manages a group of one or more hoverable / selectable items.
 */
public final class SelectionGroup {
    /**
     * A read-only group ignores hover and click input, but select and resetToDefault still work.
     */
    public SelectionGroup(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public SelectionGroup() {
        this(false);
    }

    /**
     * Indicate that the specified value is used for the specified key.
     * If requested and no default exists yet, the value also becomes the
     * default value for this group.
     * @param value value to register
     * @param key event trigger to associate with the value
     * @param min true to make this the default value if none is set yet
     */
    public final void addValue(Object value, ToggleListener key, boolean min) {
        // Only the first value registered with min set becomes the default; later ones are
        // ignored.
        if (min && defaultValue == null) {
            this.defaultValue = value;
        }
        if (! valuesByKey.containsKey(key)) {
            valuesByKey.put(key, new ArrayList());
        }
        // The same value may be registered under several keys, and the same key may hold duplicate
        // values.
        List values = valuesFor(key);
        values.add(value);
    }

    private List valuesFor(ToggleListener key) {
        return (List) valuesByKey.get(key);
    }

    /** Mark the provided, valid value as hovered. */
    public final void setHovered(Object value) {
        if (readOnly) {
            return;
        }
        for (Iterator i = valuesByKey.keySet().iterator(); i.hasNext(); ) {
            ToggleListener key = (ToggleListener) i.next();
            List values = valuesFor(key);
            boolean hovered = values.contains(value);
            key.onEnabledChanged(hovered);
        }
        notifyChangeListeners(value);
    }

    /** Clear the hovered item. */
    public final void clearHover() {
        if (readOnly) {
            return;
        }
        for (Iterator i = valuesByKey.keySet().iterator(); i.hasNext(); ) {
            ToggleListener key = (ToggleListener) i.next();
            key.onEnabledChanged(false);
        }
        notifyChangeListeners(null);
    }

    /** Mark the provided value as selected on a single left click. */
    public final void onMouseClick(Object value, MouseEvent evt) {
        if (readOnly) {
            return;
        }
        // Only a single click with the left button selects; double clicks and other buttons are
        // ignored.
        if (evt.getClickCount() == 1 && evt.getButton() == MouseEvent.BUTTON1) {
            select(value);
        }
    }

    /** Mark the provided value as selected. */
    public final void select(Object value) {
        boolean valueRegistered = false;
        for (Iterator i = valuesByKey.keySet().iterator(); i.hasNext(); ) {
            ToggleListener key = (ToggleListener) i.next();
            List values = valuesFor(key);
            if (values.contains(value)) {
                valueRegistered = true;
                break;
            }
        }
        if (! valueRegistered) {
            value = null;
        }
        // The check is by identity; selecting the current value again notifies no one.
        if (value == selected) {
            return;
        }
        selected = value;
        for (Iterator i = valuesByKey.keySet().iterator(); i.hasNext(); ) {
            ToggleListener key = (ToggleListener) i.next();
            List values = valuesFor(key);
            // This local shadows the selected field and only holds the result for this key.
            boolean selected = values.contains(value);
            key.onSelectionChanged(selected);
        }
        gotoChangeListeners();
    }

    /** @return the selected value, or null if no value is selected. */
    public final Object getSelected() {
        return selected;
    }
    

    /**
     * Add a listener for selection events.
     * @param listener listener to add
     */
    public final void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Add a listener for hover events.
     * @param listener listener to add
     */
    public final void addChangeListener(SelectionValueListener listener) {
        changeListeners.add(listener);
    }

    /**
     * Notify any hover listeners of a value change.
     * @param value value that changed
     */
    private void notifyChangeListeners(Object value) {
        // Iterating over a copy lets listeners add listeners while a notification runs.
        for (Iterator i = new ArrayList(changeListeners).iterator(); i.hasNext(); ) {
            SelectionValueListener listener = (SelectionValueListener) i.next();
            listener.accept(value);
        }
    }

    /** Notify any selection listeners that the value has changed. */
    private void gotoChangeListeners() {
        for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext(); ) {
            SelectionListener listener = (SelectionListener) i.next();
            listener.onSelectionChanged();
        }
    }

    /** Reset selection to the default. */
    public final void resetToDefault() {
        select(defaultValue);
    }

    /** Valid values for this selection group. */
    private final Map valuesByKey = new HashMap();

    /** Listens for selection events. */
    private final List listeners = new ArrayList();
        
    /** Listens for hover events. */
    private final List changeListeners = new ArrayList();
        
    /** The currently selected value. */
    private Object selected;

    /** The default value for this group. */
    private Object defaultValue;
   
    /** read only. */
    private final boolean readOnly;
}
