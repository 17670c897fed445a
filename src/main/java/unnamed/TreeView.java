/*
 * The tree acts as a table cell renderer. For each cell it records the row and takes the table's
 * selection or normal background, and paint then shifts the drawing up by that many rows so only
 * that row's node shows in the cell. setBounds pins the tree to the table's full height, and
 * setRowHeight keeps both row heights equal so the shift lines up.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * The tree of a TreeTable, drawn as the renderer of its tree column: the whole tree is as tall as
 * the table and each cell shows the tree shifted up to the cell's row.
 */
final class TreeView extends JTree implements TableCellRenderer {
  private final TreeTable table;
  /** The row the tree is being drawn for. */
  private int visibleRow;

  TreeView(TreeTable table, TreeModel model) {
    super(model);
    this.table = table;
  }

  /**
   * Selected tree nodes take the table's selection colours.
   */
  public final void updateUI() {
    super.updateUI();
    TreeCellRenderer renderer = getCellRenderer();
    if (renderer instanceof DefaultTreeCellRenderer) {
      DefaultTreeCellRenderer defaultRenderer = (DefaultTreeCellRenderer) renderer;
      defaultRenderer.setTextSelectionColor(UIManager.getColor("Table.selectionForeground"));
      defaultRenderer.setBackgroundSelectionColor(UIManager.getColor("Table.selectionBackground"));
    }
  }

  /**
   * Keeps the table's row height equal to the tree's; the table is null while JTree's constructor
   * runs.
   */
  public final void setRowHeight(int rowHeight) {
    // JTree treats 0 or less as variable row heights; those are ignored here, so a fixed height is
    // always kept.
    if (rowHeight > 0) {
      super.setRowHeight(rowHeight);
      if (table != null && table.getRowHeight() != rowHeight) {
        // The height is read back after the super call, and the inequality check ends any round
        // trip once both heights agree.
        table.setRowHeight(getRowHeight());
      }
    }
  }

  public final void setBounds(int x, int y, int width, int height) {
    // y is forced to 0 and the height to the table's, whatever the caller passes, so every row's
    // node is laid out.
    super.setBounds(x, 0, width, table.getHeight());
  }

  public final void paint(Graphics g) {
    // Example: with row height 16, drawing row 3 translates by -48, so the node at y 48 lands at
    // the top of the cell.
    g.translate(0, -visibleRow * getRowHeight());
    super.paint(g);
  }

  public final Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    setBackground(isSelected ? jTable.getSelectionBackground() : jTable.getBackground());
    visibleRow = row;
    // The same tree instance is returned for every cell and drawn for one cell at a time.
    return this;
  }
}
