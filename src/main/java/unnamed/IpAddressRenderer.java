/*
 * Renders table cells through one reused EventPanel. Address values are loaded into it, and its
 * foreground, tooltip, background and border are set on every call from validity, editability,
 * selection and focus. The same panel is returned for every cell, so each of those properties is
 * assigned on every path.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public final class IpAddressRenderer extends StripedCellRenderer {

    private final EventPanel ipAddressPanel;
    /**
     * While null, addresses are drawn black without any check.
     */
    private CellValidator editValidator = null;

    public IpAddressRenderer(final PanelHost host) {
        ipAddressPanel = new EventPanel(host);
    }

    public final void setEditValidator(final CellValidator v) {
        editValidator = v;
    }

    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        if (value instanceof Ipv4Address) {
            final Ipv4Address address = (Ipv4Address) value;

            ipAddressPanel.setAddress(address);
            // Red marks a cell the validator rejects at this column and row.
            ipAddressPanel.setForeground((editValidator == null) || editValidator.isValid(column,
                                                                                          row) ? Color.black : Color.red);
        } else {
            ipAddressPanel.setForeground(Color.BLACK);
        }
        if (table.isCellEditable(row, column)) {
            ipAddressPanel.setToolTipText("(Click or F2 to edit)");
        } else {
            // Gray overrides the black or red chosen above.
            ipAddressPanel.setForeground(Color.GRAY);
            ipAddressPanel.setToolTipText("(Not editable)");
        }
        if (isSelected) {
            ipAddressPanel.setBackground(table.getSelectionBackground());
        } else {
            ipAddressPanel.setBackground(rowBackground(row, table));
        }
        if (hasFocus) {
            ipAddressPanel.setBorder(BorderFactory.createLineBorder(UiTheme.getColor("PrimaryTwo"), 1));
            // A focused editable cell shows its striped row colour even when selected.
            if (table.isCellEditable(row, column))
                ipAddressPanel.setBackground(rowBackground(row, table));
        } else {
            ipAddressPanel.setBorder(null);
        }
        ipAddressPanel.getAccessibleContext().setAccessibleDescription("IpAddress " + value);
        return ipAddressPanel;
    }
}
