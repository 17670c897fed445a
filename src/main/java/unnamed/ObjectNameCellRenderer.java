/*
 * Only PortEntry values are replaced by getName(); any other value, null included, goes to the
 * default renderer unchanged.
 */
package unnamed;

import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.app.PortEntry;

/**
 * Shows a connect page entry by its address or host name.
 */
final class ObjectNameCellRenderer extends DefaultTableCellRenderer {
    protected final void setValue(Object value) {
        super.setValue(value instanceof PortEntry ? ((PortEntry) value).getName() : value);
    }
}
