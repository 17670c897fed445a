/*
 * Forwards tree model changes to table model listeners as row events on the given table model,
 * keeping only events whose path is at or above a path taken from the tree. The three node
 * callbacks share fireTableChanged, which consults shouldIgnore and then sends each listener one
 * event per child index. shouldIgnore also moves lastPath to the current path on each call. The
 * filter therefore compares every event with both the present path and the one seen at the
 * previous event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import wmt.common.components.PortTreeModel;

final class TreeTableModelAdaptor implements TreeModelListener {

    private Collection listeners = new ArrayList();
    private final TableModel tableModel;
    private final PortTreeModel treeModel;
    /**
     * Path from the previous check, tried when the event does not match the current path; it
     * starts as the path found at construction.
     */
    private TreePath lastPath;

    public TreeTableModelAdaptor(final TableModel tableModel, final PortTreeModel treeModel) {
        this.tableModel = tableModel;
        this.treeModel = treeModel;
        this.lastPath = TreeTableSupport.access$700(
            (TreeNode) TreeTableSupport.getNode(
                this.treeModel, 
                true
            )
        );
    }
    
    /**
     * Type 0 is TableModelEvent.UPDATE; inserted and removed use INSERT (1) and DELETE (-1).
     */
    public final void treeNodesChanged(TreeModelEvent treemodelevent) {
        fireTableChanged(treemodelevent, 0);
    }

    private void fireTableChanged(final TreeModelEvent event, final int type) {
        if(shouldIgnore(event)) {
            return;
        }
        // Child indices serve directly as table rows, and column -1 marks all columns; with
        // indices {2, 5} each listener gets two events, for rows 2 and 5.
        final int[] rowIndices = event.getChildIndices();
        Iterator iterator = listeners.iterator();
        do {
            if(!iterator.hasNext()) {
                break;
            }
            final TableModelListener listener = (TableModelListener) iterator.next();
            for(int index = 0; index < rowIndices.length; index++) {
                listener.tableChanged(
                    new TableModelEvent(
                        tableModel,
                        rowIndices[index],
                        rowIndices[index],
                        -1,
                        type
                    )
                );
            }

        } while(true);
    }

    /**
     * Returns true, making callers return early, when the event touches neither the current path
     * nor the last path.
     */
    private boolean shouldIgnore(final TreeModelEvent event) {
        boolean ignore = false;
        final TreePath currentPath = TreeTableSupport.access$700(
            (TreeNode) TreeTableSupport.getNode(treeModel, true)
        );
        if(isRelatedTo(event, currentPath)) {
            ignore = true;
        }
        else
        if(isRelatedTo(event, lastPath)) {
            ignore = true;
        }
        // A null current path keeps the old lastPath, so events at or above it still pass.
        if(currentPath != null) {
            lastPath = currentPath;
        }
        return !ignore;
    }

    private static boolean isRelatedTo(final TreeModelEvent event, final TreePath treePath) {
        if(treePath == null) {
            return false;
        }
        // isDescendant is true when treePath equals the event path or lies below it, so an event
        // at an ancestor of that path counts as related.
        boolean relatedTo = event.getTreePath().isDescendant(treePath);
        relatedTo |= event.getTreePath().equals(treePath);
        return relatedTo;
    }

    public final void treeNodesInserted(TreeModelEvent treemodelevent) {
        fireTableChanged(treemodelevent, 1);
    }

    public final void treeNodesRemoved(TreeModelEvent treemodelevent) {
        fireTableChanged(treemodelevent, -1);
    }

    public final void treeStructureChanged(TreeModelEvent treemodelevent) {
        if(shouldIgnore(treemodelevent)) {
            return;
        }
        else {
            // Related structure changes are only logged; no table event is sent.
            System.out.println("TributaryTableModelAdaptor$MyTreeModelListener.treeStructureChanged");
        }
    }

    public final boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public final void addListener(TableModelListener tablemodellistener) {
        listeners.add(tablemodellistener);
    }

    public final void removeListener(TableModelListener tablemodellistener) {
        listeners.remove(tablemodellistener);
    }
    
}
