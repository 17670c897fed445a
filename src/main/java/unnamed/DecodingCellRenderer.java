/*
 * Table cell renderer that unwraps each value with HtmlTableColumn.unwrap and leaves all drawing
 * to the stored DefaultTableCellRenderer.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer that unwraps values with {@code HtmlTableColumn} before delegating.
 */
final class DecodingCellRenderer implements TableCellRenderer {
    private DefaultTableCellRenderer delegate;


    DecodingCellRenderer(HtmlTableColumn column, DefaultTableCellRenderer defaultRenderer) {
        delegate = defaultRenderer;
    }

    /**
     * Unwrap before rendering using delegate.
     */
    public final Component getTableCellRendererComponent(JTable jTable, 
    Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component;
        // hasFocus is always passed as false, so the delegate never draws a focused look for any
        // cell; selection, row and column pass through unchanged.
        return component = delegate.getTableCellRendererComponent(jTable, 
                HtmlTableColumn.unwrap(value), isSelected, false, row, column);
    }
}
