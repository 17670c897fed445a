/*
 * Renders every header cell with one shared JLabel that shows the column name and, on the sorted
 * column, a sort icon and description.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

final class SortHeaderRenderer extends DefaultTableCellRenderer {

    private SortableTable sorter;
    private JLabel label;
    private ImageIcon ascIcon;
    private ImageIcon descIcon;

    public SortHeaderRenderer(SortableTable sorter) {
        this.label = new JLabel();
        this.sorter = sorter;
        this.label.setHorizontalTextPosition(SwingConstants.LEADING);
        // The header border and table font are applied only when the look and feel defines them;
        // otherwise the label keeps its defaults.
        Border border = UIManager.getBorder("TableHeader.cellBorder");
        if (border != null) {
            this.label.setBorder(border);
        }
        Font font = UIManager.getFont("Table.font");
        if (font != null) {
            this.label.setFont(font);
        }
        this.ascIcon = Icons.loadIcon(this, "sort_up.gif");
        this.descIcon = Icons.loadIcon(this, "sort_down.gif");
    }

    public final Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // This local shadows the field, so this.label is the JLabel while label is the column
        // name.
        String label = table.getColumnName(column);
        // The model index follows a column when the user reorders columns, so the icon stays on
        // the sorted column.
        int columnId = table.convertColumnIndexToModel(column);
        if (label != null) {
            // A leading space pads the text; a null name gives an empty label.
            this.label.setText(" " + label);
        } else {
            this.label.setText("");
        }
        ReportTableModel model = this.sorter.getSortableModel();
        if (model.getSelectedIndex() == columnId) {
            // hasSelection chooses descending, otherwise ascending.
            if (model.hasSelection()) {
                this.label.setIcon(this.descIcon);
                SortableTable.setSortDescription(this.sorter, this.label, label, "(sorted in descending order)");
            } else {
                this.label.setIcon(this.ascIcon);
                SortableTable.setSortDescription(this.sorter, this.label, label, "(sorted in ascending order)");
            }
        } else {
            this.label.setIcon(null);
            // Unsorted columns get no icon and an empty description, which clears state left on
            // the shared label by the previous cell.
            SortableTable.setSortDescription(this.sorter, this.label, label, "");
        }
        return this.label;
    }
}
