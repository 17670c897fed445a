/*
 * Narrows a model panel to subclasses that build their items as permission keys, and finds the
 * window that holds the panel.
 */
package unnamed;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A model panel whose models are named by permission keys.
 */
public abstract class PermissionPanel extends AbstractModelPanel {

    protected abstract PermissionKey[] createItems();

    /**
     * The window that shows this panel.
     */
    public Window getWindow() {
        // Null while the panel sits in no window, since SwingUtilities returns null for a
        // component with no window ancestor.
        return SwingUtilities.getWindowAncestor(this);
    }
}
