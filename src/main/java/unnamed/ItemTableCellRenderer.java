/*
 * Renders first-column cells from a ColumnDef and asks the ItemTableModel whether the row is a
 * group row to choose its background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the first column of a performance table: the counter's name, with its tooltip; group
 * rows are grey, the others shaded in alternating groups of rows.
 */
final class ItemTableCellRenderer extends DefaultTableCellRenderer {
    private final ItemTableModel rows;

    ItemTableCellRenderer(ItemTableModel rows) {
        this.rows = rows;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        final ColumnDef item = (ColumnDef) value;
        // A null item shows an empty cell and clears the tooltip; otherwise the tooltip text is
        // converted to HTML by StringUtils.toHtml.
        super.getTableCellRendererComponent(table, item == null ? "" : item.getName(), isSelected, hasFocus, row, column);
        setToolTipText(item == null || item.getTooltip() == null ? null : StringUtils.toHtml(item.getTooltip()));
        // Selected rows keep the selection background set by the superclass; only unselected rows
        // get grey or their row's shade.
        if (!isSelected) {
            setBackground(rows.isGroupRow(row) ? Color.LIGHT_GRAY : RestartAwarePanel.shadeForRow(table.getBackground(), row));
        }
        return this;
    }
}
