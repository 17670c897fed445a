package unnamed;

import javax.swing.table.AbstractTableModel;

import wmt.common.framework.Connection2;

/**
 * The Ethernet table of the circuits screen: one row per transport channel of the Ethernet pole
 * (C1, C2), with its capacity in Mbps (the one editable column, which the channel's circuits
 * follow), whether that allocation is licensed, and its name.
 */
final class PortTableModel extends AbstractTableModel {
    private static final String[] NAMES = {"Capacity (Mbps)", "Licensed", "Channel"};
    private static final Class[] TYPES = {Integer.class, LicenseStatus.class, String.class};

    private final CircuitModel circuits;
    private final Connection2 port;
    private final GridModel allocations;

    PortTableModel(CircuitModel circuits, Connection2 port, GridModel allocations, boolean ansiMode) {
        this.circuits = circuits;
        this.port = port;
        this.allocations = allocations;
    }

    /**
     * No rows while the circuits model has no Ethernet pole, or while the channels are read again.
     */
    public final int getRowCount() {
        return port == null || circuits == null || !allocations.isActive6() ? 0 : allocations.onOk();
    }

    public final int getColumnCount() {
        return NAMES.length;
    }

    public final String getColumnName(int column) {
        return NAMES[column];
    }

    public final Class getColumnClass(int column) {
        return TYPES[column];
    }

    public final Object getValueAt(int row, int column) {
        switch (column) {
        case 0:
            return new Integer(allocations.getValueAt(row));
        case 1:
            return allocations.isLocked(row) ? LicenseStatus.NOT_LICENSED : LicenseStatus.LICENSED;
        default:
            return "C" + (row + 1);
        }
    }

    public final boolean isCellEditable(int row, int column) {
        return column == 0;
    }

    public final void setValueAt(Object value, int row, int column) {
        if (column == 0 && value instanceof Integer) {
            allocations.setCell(row, ((Integer) value).intValue());
            fireTableRowsUpdated(row, row);
        }
    }
}
