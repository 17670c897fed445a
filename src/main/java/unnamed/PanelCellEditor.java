/*
 * Table cell editor that reuses one EventPanel for every edit: the table's value is loaded into it
 * as an Ipv4Address and read back as the editor value. PanelEditListener ends the edit through
 * access$100 when the panel reports a change.
 */
package unnamed;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits an address cell in an address field of the given kind; a committed edit ends the edit.
 */
public final class PanelCellEditor extends AbstractCellEditor implements TableCellEditor {
    private final EventPanel field;

    public PanelCellEditor(PanelHost host) {
        field = new EventPanel(host);
        field.addChangeListener(new PanelEditListener(this));
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The value must be an Ipv4Address or null; any other type throws ClassCastException.
        field.setAddress((Ipv4Address) value);
        return field;
    }

    public final Object getCellEditorValue() {
        return field.getAddress();
    }

    // the field committed its edit
    static void access$100(PanelCellEditor editor) {
        // stopCellEditing tells the table the edit is over, and the table then reads
        // getCellEditorValue.
        editor.stopCellEditing();
    }
}
