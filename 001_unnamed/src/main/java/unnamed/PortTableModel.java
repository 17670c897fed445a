package unnamed;

import javax.swing.table.AbstractTableModel;

import wmt.common.framework.CapacityType;
import wmt.common.framework.Connection2;

/**
 * The Ethernet table of the circuits screen: one row per port of the Ethernet pole, with the
 * number of radio circuits given to it (the one editable column), whether that allocation is
 * licensed, the port's name and the bandwidth the circuits make up (DS1 circuits in ANSI mode,
 * E1 otherwise).
 */
final class PortTableModel extends AbstractTableModel {
    private static final String[] NAMES = {"Circuits", "Licensed", "Port", "Capacity"};
    private static final Class[] TYPES = {Integer.class, LicenseStatus.class, String.class, String.class};

    private final CircuitModel circuits;
    private final Connection2 port;
    private final GridModel allocations;
    private final CapacityType circuitType;

    PortTableModel(CircuitModel circuits, Connection2 port, GridModel allocations, boolean ansiMode) {
        this.circuits = circuits;
        this.port = port;
        this.allocations = allocations;
        this.circuitType = ansiMode ? CapacityType.DS1 : CapacityType.E1;
    }

    /**
     * No rows while the circuits model has no Ethernet pole.
     */
    public final int getRowCount() {
        return port == null || circuits == null ? 0 : port.getCapacity();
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
        int count = allocations.getValueAt(row);
        switch (column) {
        case 0:
            return new Integer(count);
        case 1:
            return allocations.isLocked(row) ? LicenseStatus.NOT_LICENSED : LicenseStatus.LICENSED;
        case 2:
            return port.getLabel(row);
        default:
            return circuitType.getMegabitsFor(count) + " Mbps";
        }
    }

    public final boolean isCellEditable(int row, int column) {
        return column == 0 && allocations.getItems2();
    }

    public final void setValueAt(Object value, int row, int column) {
        if (column == 0 && value instanceof Integer) {
            allocations.setCell(row, ((Integer) value).intValue());
            fireTableRowsUpdated(row, row);
        }
    }
}
