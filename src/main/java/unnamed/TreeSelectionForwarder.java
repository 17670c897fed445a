package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A listener class that is simply a forwarder. It forwards the event directly to the
 * updateSelectedComponent method.
 */
final class TreeSelectionForwarder implements TreeSelectionListener
{
    private CircuitConnectionPanel target;


    /**
     * Instantiates a new TreeSelectionForwarder.
     * @param target the panel to forward events to.
     */
    TreeSelectionForwarder(CircuitConnectionPanel target)
    {
        super();
        this.target = target;
    }


    // Updates which circuit the panel is displaying based on what the user selected.
    public final void valueChanged(TreeSelectionEvent e)
    {
        // The event itself is not passed on; the panel reads the current selection on its own.
        target.updateSelectedComponent();
    }
}
