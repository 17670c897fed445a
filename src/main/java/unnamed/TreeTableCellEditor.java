/*
 * Cell editor for the tree column of a TreeTable, built on a MinimumWidthBox text box. When
 * editing starts, the box's minimum x is moved past the row's indent and icon, so typed text lines
 * up with the node label. Whether a cell may be edited depends on the row value: group and item
 * nodes are refused. Before that check, plain mouse clicks are also replayed into the embedded
 * JTree so the tree receives them.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import wmt.common.components.ComponentTreeNode;
import wmt.common.components.PortGroupNode;
import wmt.common.components.PortTreeModel;
import wmt.common.components.TreeNodeItem;

public final class TreeTableCellEditor extends DefaultCellEditor {
	private final TreeTable tree;
	private static boolean assertionsDisabled;
	private static Class cachedPortTreeModel;
	private static Class cachedClass;

	static {
		Class cls = cachedClass;
		if (cls == null) {
			cls = new TreeTableCellEditor[0].getClass().getComponentType();
			cachedClass = cls;
		}
		assertionsDisabled = !cls.desiredAssertionStatus();
	}

	public TreeTableCellEditor(TreeTable tree) {
		super(new MinimumWidthBox());
		this.tree = tree;
	}

	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		// The editor must be used only by the TreeTable it was built for, because row numbers are
		// read from that tree.
		if (!assertionsDisabled && tree != table)
			throw new AssertionError();
		JTree jTree = tree.getTree();
		// The table row number is used directly as the tree row, so table rows and tree rows must
		// line up.
		Rectangle rowBounds = jTree.getRowBounds(row);
		int x = rowBounds.x;
		TreeCellRenderer renderer;
		// The icon shift applies only with a DefaultTreeCellRenderer, which exposes its icons and
		// gap.
		if ((renderer = jTree.getCellRenderer()) instanceof DefaultTreeCellRenderer) {
			DefaultTreeCellRenderer defaultRenderer = (DefaultTreeCellRenderer) renderer;
			Object node = jTree.getPathForRow(row).getLastPathComponent();
			Icon icon;
			// The icon is chosen the way the renderer draws the node (leaf, expanded or
			// collapsed), so the measured width matches what the user sees.
			if (jTree.getModel().isLeaf(node)) {
				icon = defaultRenderer.getLeafIcon();
			} else if (jTree.isExpanded(row)) {
				icon = defaultRenderer.getOpenIcon();
			} else {
				icon = defaultRenderer.getClosedIcon();
			}

			if (icon != null)
				x += defaultRenderer.getIconTextGap() + icon.getIconWidth();
		}

		MinimumWidthBox box;
		(box = (MinimumWidthBox) editor).minimumX = x;
		if (value instanceof ComponentTreeNode) {
			ComponentTreeNode treeNode = (ComponentTreeNode) value;
			// Only ComponentTreeNode values get the 32-character limit here; for other values the
			// box keeps whatever limit it already has.
			box.setMaxLength(32);
		}

		return editor;
	}

	public final boolean isCellEditable(EventObject event) {
		boolean editable;
		if (event instanceof MouseEvent) {
			MouseEvent mouseEvent = (MouseEvent) event;
			// plain or button-1 clicks are passed on to the tree column
			if (mouseEvent.getModifiers() == 0 || mouseEvent.getModifiers() == 16) {
				// The scan runs from the last column down and stops at the first column whose
				// class is PortTreeModel.
				for (int column = this.tree.getColumnCount() - 1; column >= 0; --column) {
					Class columnClass = this.tree.getColumnClass(column);
					Class treeColumnClass;
					if ((treeColumnClass = cachedPortTreeModel) == null) {
						treeColumnClass = new PortTreeModel[0].getClass().getComponentType();
						cachedPortTreeModel = treeColumnClass;
					}

					if (columnClass == treeColumnClass) {
						JTree jTree = this.tree.getTree();
						// The x value is moved into tree coordinates by subtracting the column's
						// left edge: a click at 130 in a column starting at 100 reaches the tree
						// at 30.
						jTree.dispatchEvent(new MouseEvent(jTree, mouseEvent.getID(), mouseEvent.getWhen(),
								mouseEvent.getModifiers(),
								mouseEvent.getX() - this.tree.getCellRect(0, column, true).x, mouseEvent.getY(),
								mouseEvent.getClickCount(), mouseEvent.isPopupTrigger()));
						break;
					}
				}
			}

			// The click is forwarded whatever the answer, and the answer comes from the row under
			// the pointer.
			int row = this.tree.rowAtPoint(mouseEvent.getPoint());
			Object rowValue = this.tree.getRowValue(row);
			editable = isSelectable(rowValue);
		} else {
			// Non-mouse editing starts on the table's lead row; with no lead row the cell stays editable.
			int row = this.tree.getSelectionModel().getLeadSelectionIndex();
			editable = row < 0 || isSelectable(this.tree.getRowValue(row));
		}

		return editable;
	}

	private static boolean isSelectable(Object node) {
		boolean selectable = true;
		// Any other value, including null, is editable.
		if (node instanceof PortGroupNode || node instanceof TreeNodeItem)
			selectable = false;

		return selectable;
	}
}
