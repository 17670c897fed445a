/*
 * A cell renderer tied to a TablePanel that greys out cells according to the panel's model state.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a cell of the panel's table greyed out while the panel's model has no value.
 */
final class EnabledCellRenderer extends DefaultTableCellRenderer {
    private TablePanel owner;

    EnabledCellRenderer(TablePanel owner) {
        this.owner = owner;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The default renderer sets the text and colours first; setEnabled then overrides only the
        // enabled flag.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // A null model also draws the cell disabled.
        setEnabled(owner.model != null && owner.model.isActive4());
        return this;
    }
}
