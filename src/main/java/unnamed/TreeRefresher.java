/*
 * On any state change, reports the panel tree's root node as changed so that it is redrawn. The
 * attributes are ignored, only the root is reported, and the model must be a DefaultTreeModel.
 */
package unnamed;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

final class TreeRefresher implements wmt.common.framework.StateListener {
	private DestinationGroupPanel tree;

	private TreeRefresher(DestinationGroupPanel panel, byte marker) {
		this.tree = panel;
	}

	public final void onChange(wmt.common.framework.Attributes2 attrs) {
		DefaultTreeModel model = (DefaultTreeModel)this.tree.tree.getModel();
		model.nodeChanged((TreeNode)model.getRoot());
	}

	TreeRefresher(DestinationGroupPanel panel) {
		this(panel, (byte) 0);
	}
}
