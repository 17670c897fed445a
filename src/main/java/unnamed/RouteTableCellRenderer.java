/*
 * Table renderer that decorates another renderer with a sort-direction triangle. It lets the inner
 * renderer build the component, then, if that component is a JLabel, shows the inverted or normal
 * triangle on the model's sort column only.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class RouteTableCellRenderer implements TableCellRenderer {
    public RouteTableCellRenderer(SortedTableModel2 model, TableCellRenderer innerRenderer) {
        uncheckedIcon = new TriangleIcon(false);
        checkedIcon = new TriangleIcon(true);
        this.model = model;
        this.innerRenderer = innerRenderer;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = innerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            // The view column is converted to the model index, so the marker stays on the right
            // column after the columns are reordered.
            int modelIndex = table.convertColumnIndexToModel(column);
            boolean isValid = modelIndex == model.getSortColumn();
            // The icon is cleared on all other columns, because Swing renderers reuse one
            // component and would otherwise keep a stale triangle.
            if (isValid)
                label.setIcon(model.isSortInverted() ? ((Icon) (checkedIcon)) : ((Icon) (uncheckedIcon)));
            else
                label.setIcon(null);
        }
        return component;
    }

    private SortedTableModel2 model;
    private TableCellRenderer innerRenderer;
    private Icon uncheckedIcon;
    private Icon checkedIcon;
}
