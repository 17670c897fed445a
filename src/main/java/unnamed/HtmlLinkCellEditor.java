/*
 * Table cell editor that never actually edits. It turns clicks on a cell into "hyperlink" action
 * events for the owning HtmlLinkColumn and shows the cell with the default renderer.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

final class HtmlLinkCellEditor extends AbstractCellEditor implements TableCellEditor
{
    private final TableCellRenderer renderer;
    private HtmlLinkColumn owner;

    /**
     * The byte argument is ignored; the package-visible constructor passes 0.
     */
    private HtmlLinkCellEditor(final HtmlLinkColumn owner, final byte b) {
        super();
        this.renderer = new DefaultTableCellRenderer();
        this.owner = owner;
    }

    @Override
    public final Component getTableCellEditorComponent(final JTable table, final Object o, final boolean b, final int n, final int n2) {
        // Renders the formatted value as selected and unfocused.
        return this.renderer.getTableCellRendererComponent(table, HtmlLinkColumn.formatValue(o), true, false, n, n2);
    }

    public final boolean isCellEditable(final EventObject eventObject) {
        // Any mouse click on a JTable counts, and the row under the pointer becomes the event id,
        // so a click on row 3 sends id 3. Clicks below the last row (row -1) send nothing, and
        // returning false keeps the cell from entering edit mode.
        if (eventObject instanceof MouseEvent && ((MouseEvent) eventObject).getClickCount() >= 1 && eventObject.getSource() instanceof JTable) {
            final Point point = ((MouseEvent) eventObject).getPoint();
            final int rowAtPoint;
            if ((rowAtPoint = ((JTable) eventObject.getSource()).rowAtPoint(point)) != -1) {
                this.owner.clickListener.actionPerformed(new ActionEvent(this, rowAtPoint, "hyperlink"));
            }
        }
        return false;
    }

    public final Object getCellEditorValue() {
        return "never used";
    }

    HtmlLinkCellEditor(final HtmlLinkColumn htmlLinkColumn) {
        this(htmlLinkColumn, (byte) 0);
    }
}
