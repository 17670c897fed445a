package wmt.common.components;

import java.util.EventObject;

import wmt.common.framework.EventDescriptor;

/**
 * Event object use to indicate port selection status.
 *
 */
public final class SelectionEvent extends EventObject {
    /**
     * Event descriptor for the current selection.
     */
    private EventDescriptor selection;

    /**
     * <code>true</code> if there is a selection.
     */
    private boolean active;

    /**
     * Create a new instance of SelectionEvent class.
     *
     * @param source    object on which the Event occurred
     * @param selection tributary selection descriptor
     * @param active    <code>true</code> if a selection is available
     */
    public SelectionEvent(
        Object          source,
        EventDescriptor selection,
        boolean         active
    ) {
        // The source must be non-null, as EventObject requires; the selection descriptor itself
        // may be null and is stored unchecked.
        super(source);
        // The active flag is kept separate from the descriptor, so listeners should test it
        // instead of testing the selection for null.
        this.selection = selection;
        this.active    = active;
    }

    /**
     * Return the current selection.
     *
     * @return Current selection
     */
    public EventDescriptor getSelection() { return this.selection; }

    /**
     * Return <code>true</code> if a selection is available.
     *
     * @return <code>true</code> if a selection is available
     */
    public boolean isActive() { return this.active; }
}
