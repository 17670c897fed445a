package unnamed;

import java.awt.Graphics;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** An expandable outline tree with the content and basic properties of a standard
 * JTree component.
 */
public final class ExpandableTree extends JTree implements Paintable {
    private UnavailableOverlayPainter delegate
            = new UnavailableOverlayPainter(this, 1);

    /**
     * Enabling goes through the overlay painter, not JTree; setShown reaches the real JTree
     * enabled state.
     */
    public final void setEnabled(boolean value) {
        delegate.setComponentEnabled(value);
    }

    public final void setShown(boolean value) {
        super.setEnabled(value);
    }

    /**
     * Painting is handed to the overlay, which calls paintContent to draw the tree itself.
     */
    public final void paint(Graphics g) {
        delegate.paint(g);
    }

    public final void paintContent(Graphics g) {
        super.paint(g);
    }

    /** Returns the last component of the selection path, or null if nothing is selected. */
    public final Object getSelectedNode() {
        Object result = null;
        TreePath path = getSelectionPath();
        if (path != null) {
            result = path.getLastPathComponent();
        }
        return result;
    }

    /** Folds all descendant elements of the tree. */
    public final void collapseAll() {
        if (getModel() instanceof DefaultTreeModel) {
            DefaultTreeModel model = (DefaultTreeModel) getModel();
            Object root = model.getRoot();
            if (root != null && root instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode mRoot = (DefaultMutableTreeNode) root;
                // Depth-first order visits children before parents, so each node is collapsed
                // after its descendants.
                Enumeration items = mRoot.depthFirstEnumeration();
                while (items.hasMoreElements()) {
                    TreeNode node = (TreeNode) items.nextElement();
                    TreePath path = new TreePath(model.getPathToRoot(node));
                    collapsePath(path);
                }
            }
        }
    }

    /** Expands the paths shorter than two nodes, that is the root;
     * the level argument is not used.
     */
    public final void expandToLevel(int i) {
        DefaultTreeModel model;
        if (getModel() instanceof DefaultTreeModel) {
            model = (DefaultTreeModel) getModel();
            Object root = model.getRoot();
            if (root != null && root instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode mRoot = (DefaultMutableTreeNode) root;
                Enumeration items = mRoot.preorderEnumeration();
                while (items.hasMoreElements()) {
                    TreeNode node = (TreeNode) items.nextElement();
                    TreePath path = new TreePath(model.getPathToRoot(node));
                    // Only the root path has a count below 2.
                    if (path.getPathCount() < 2) {
                        expandPath(path);
                    }
                }
            }
        }
    }
}
