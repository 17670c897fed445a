/*
 * Copies each list selection change into the tree selection by clearing the tree table's selection
 * and then adding the tree path of every selected row. The resetting flag on the shared selection
 * model stops the events caused by this update from starting another copy.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

final class TreeSelectionSync implements ListSelectionListener {
	
	private TreeTable treeModel;
	
	private GuardedTreeSelectionModel tree;
	
	public TreeSelectionSync(final TreeTable tm, final GuardedTreeSelectionModel tsm) {
		this.treeModel = tm;
		assert tsm != null;
		this.tree = tsm;
	}
	
	public final void valueChanged(final ListSelectionEvent e) {
		if (!this.tree.isResetting()) {
			// finally clears the flag even when a lookup throws; otherwise every later list event
			// would be ignored.
			this.tree.setResetting(true);
			try {
				final int selMin =
				    this.tree.getListSelectionModel().getMinSelectionIndex();
				final int selMax =
				    this.tree.getListSelectionModel().getMaxSelectionIndex();
				this.treeModel.clearSelection();
				// A bound of -1 means the list selection is empty, and the tree then stays
				// cleared.
				if (selMin != -1 && selMax != -1) {
					for (int i = selMin; i <= selMax; ++i) {
						if (this.tree.getListSelectionModel().isSelectedIndex(i)) {
							final TreePath path =
							    this.treeModel.tree.getPathForRow(i);
							// Rows that have no tree path are skipped.
							if (path != null) {
								this.tree.addSelectionPath(path);
							}
						}
					}
				}
			}
			finally {
				this.tree.setResetting(false);
			}
		}
	}
}
