/*
 * Editor for the tree column of a tree table. When editing starts, it tells its editing box how
 * far right the text begins, past the row's indent and node icon. For mouse events, it forwards
 * the click to the tree, shifted into tree coordinates, and only a triple click or more starts
 * editing.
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

public final class TreeColumnEditor extends DefaultCellEditor {
  private TreeTable treeHolder;

  public TreeColumnEditor(TreeTable treeTable) {
    super(new MinimumWidthBox());
    treeHolder = treeTable;
  }

  public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    Component tableCellEditorComponent = super.getTableCellEditorComponent(table, value, isSelected, row, column);
    JTree tree = treeHolder.getTree();
    // The table row is used directly as the tree row, so both must list the nodes in the same
    // order.
    Rectangle rect = tree.getRowBounds(row);
    int x = rect.x;
    TreeCellRenderer cellRenderer;
    // Only a default renderer exposes its icons and gap; with any other renderer, the offset is
    // the row's x alone.
    if ((cellRenderer = tree.getCellRenderer()) instanceof DefaultTreeCellRenderer) {
      Object lastPathComponent = tree.getPathForRow(row).getLastPathComponent();
      Icon leafIcon;
      if (tree.getModel().isLeaf(lastPathComponent)) {
        leafIcon = ((DefaultTreeCellRenderer)cellRenderer).getLeafIcon();
      } else if (treeHolder.tree.isExpanded(row)) {
        leafIcon = ((DefaultTreeCellRenderer)cellRenderer).getOpenIcon();
      } else {
        leafIcon = ((DefaultTreeCellRenderer)cellRenderer).getClosedIcon();
      }
      // For example, a row at x 20 with a 16-pixel icon and a gap of 4 gives a minimum x of 40.
      if (leafIcon != null) {
        x += ((DefaultTreeCellRenderer)cellRenderer).getIconTextGap() + leafIcon.getIconWidth();
      }
    }

    ((MinimumWidthBox)getComponent()).minimumX = x;

    return tableCellEditorComponent;
  }

  private static Class cachedClass;

  public final boolean isCellEditable(EventObject o) {
    if (o instanceof MouseEvent) {
      MouseEvent event;
      // Modifier value 16 is InputEvent.BUTTON1_MASK, so only clicks with no modifiers or with the
      // left button alone are forwarded.
      if ((event = (MouseEvent)o).getModifiers() == 0 || event.getModifiers() == 16) {
        // Forward the click to the tree shown in the tree column
        for (int i = treeHolder.getColumnCount() - 1; i >= 0; i--) {
          Class columnClass = treeHolder.getColumnClass(i);

          Class aClass;
          if ((aClass = cachedClass) == null)
            aClass = cachedClass = new wmt.common.components.PortTreeModel[0].getClass().getComponentType();

          if (columnClass == aClass) {
            // Subtracting the column's cell x turns table coordinates into tree coordinates.
            MouseEvent event1 = new MouseEvent(treeHolder.tree, event.getID(), event.getWhen(), event.getModifiers(), event.getX() - treeHolder.getCellRect(0, i, true).x, event.getY(), event.getClickCount(), event.isPopupTrigger());
            treeHolder.tree.dispatchEvent(event1);
            break;
          }
        }
      }

      return event.getClickCount() >= 3 ? true : false;
    } else return o == null ? true : false;

  }
}
