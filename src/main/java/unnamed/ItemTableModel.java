/*
 * Computes the table on demand from the owner's model. Every row query filters the sorted
 * definitions again through the owner's current performance filter, so row numbers shift when the
 * filter or the model changes. refresh must then be called to tell the table. There is one column
 * per member after the definition column.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The table of a performance section: one row per column definition (counter) of the section's
 * model, in its sorted order; the first column holds the definition, each further column the
 * values of one member plugin.
 */
final class ItemTableModel extends AbstractTableModel {
    private final RestartAwarePanel owner;

    ItemTableModel(RestartAwarePanel owner) {
        this.owner = owner;
    }

    public final int getRowCount() {
        return shown().length;
    }

    /** The definitions that the section's performance filter shows, in the model's sorted order. */
    private ColumnDef[] shown() {
        // Rebuilt on every call, so getRowCount, itemAt and isGroupRow each filter again; a
        // definition is kept only when the filter accepts its name.
        final ColumnDef[] all = owner.model.getSortedArray();
        final SettingsSource filter = owner.statusListener.getConfig();
        final List shown = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (filter.isValidKey(all[i].getName())) {
                shown.add(all[i]);
            }
        }
        return (ColumnDef[]) shown.toArray(new ColumnDef[0]);
    }

    public final int getColumnCount() {
        // For example, a model with three members gives four columns, and column 2 reads
        // members[1].
        return owner.model.getMembers().length + 1;
    }

    public final String getColumnName(int column) {
        return column == 0 ? owner.model.getName() : owner.model.getMembers()[column - 1].getName();
    }

    public final Class getColumnClass(int column) {
        return column == 0 ? ColumnDef.class : BigNumber.class;
    }

    /**
     * The definition in the first column; elsewhere the member's value (an ArrayValue), or null
     * where the member has no such counter.
     */
    public final Object getValueAt(int row, int column) {
        final ColumnDef item = itemAt(row);
        if (column == 0) {
            return item;
        }
        return owner.model.getMembers()[column - 1].getOptionValue(item);
    }

    public final ColumnDef itemAt(int row) {
        // A row outside 0 to getRowCount() - 1 throws ArrayIndexOutOfBoundsException.
        return shown()[row];
    }

    /**
     * A row that no member gives a value for only heads the rows after it.
     */
    public final boolean isGroupRow(int row) {
        final ColumnDef item = itemAt(row);
        final ProductPlugin[] members = owner.model.getMembers();
        // With no members at all, every row counts as a group row.
        for (int i = 0; i < members.length; i++) {
            if (members[i].getOptionValue(item) != null) {
                return false;
            }
        }
        return true;
    }

    /** The member's status colour of the cell, or null for the first column. */
    public final ColorProvider getCellStyle(int row, int column) {
        if (column == 0) {
            return null;
        }
        return owner.model.getMembers()[column - 1].getOptionStatus(itemAt(row));
    }

    public final void refresh() {
        // Must be called after the filter or the model changes: rows are not cached, and the table
        // learns of a change only through this event.
        fireTableDataChanged();
    }
}
