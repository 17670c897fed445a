/*
 * Table column that shows its values as links. A CursorTableCellRenderer wraps a default renderer,
 * and an HtmlLinkCellEditor is built around this column, which keeps the click listener in a
 * package-visible field the editor can read.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public final class HtmlLinkColumn extends ColumnDefinition {
    private TableCellRenderer cellRenderer;
    private TableCellEditor cellEditor;
    final ActionListener clickListener;

    public HtmlLinkColumn(String title, Source accessor, ActionListener clickListener) {
        super(title, accessor, true);
        this.clickListener = clickListener;
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        cellRenderer = new CursorTableCellRenderer(this, renderer);
        cellEditor = new HtmlLinkCellEditor(this);
    }

    public final Cursor getCursor() {
        // Predefined cursor 12 is AWT's hand cursor.
        return Cursor.getPredefinedCursor(12);
    }

    public final TableCellRenderer getRenderer() {
        return cellRenderer;
    }

    public final TableCellEditor getEditor() {
        return cellEditor;
    }

    /**
     * Renders the value as underlined blue HTML link text.
     */
    static String formatValue(Object o) {
        // The value is concatenated into a string before escaping, so null becomes the text "null"
        // instead of failing.
        return new StringBuffer().append("<html><u><font color='blue'>")
                .append(XmlEscaper.escape(new StringBuffer().append("").append(o).toString())).append("</font></u></html>")
                .toString();
    }
}
