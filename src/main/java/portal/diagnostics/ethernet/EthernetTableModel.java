/*
 * Read-only Swing TableModel over MAC address records decoded from an IndexedStore. loadRows
 * parses each store entry with SnapshotParser into allRows, and applyFilter copies the matching
 * subset into visibleRows, which the four columns read. Every change to visibleRows goes through
 * setRows or clearRows, and both notify the registered TableModelListeners through
 * TableChangeNotifier. The last filter type and values are saved so that loadRows can reapply them
 * to fresh data.
 */
package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import unnamed.ByteKey;
import unnamed.IndexedStore;
import unnamed.IpAssignmentMode;
import unnamed.MacAddressInfo;
import unnamed.PortType;
import unnamed.PrioritizedMultiMap;

public final class EthernetTableModel implements TableModel {

    /**
     * Holds every record from the last load, unfiltered. size() reports this count, not the
     * visible one.
     */
    private List allRows = new ArrayList();
    /**
     * These are the rows actually shown; getRowCount and getValueAt read only this list.
     */
    private DefaultListModel visibleRows = new DefaultListModel();
    /**
     * Set by the VLAN, MAC, port and status filters and cleared by showAllRows. loadRows checks it
     * to decide whether to reapply the saved filter.
     */
    private boolean filtered = false;
    private static final String[] COLUMN_NAMES = {"VLAN ID", "Address", "Port Members", "Status"};
    private PrioritizedMultiMap listeners = new PrioritizedMultiMap();
    private IndexedStore store;
    /**
     * The type and values are saved on every applyFilter call, even when its flag is false, so a
     * later loadRows can reuse them.
     */
    private FilterType filterType;
    private Object[] filterValues;
    private static Class objectClass;

    public EthernetTableModel() {
        super();
        this.filterType = FilterType.NO_FILTER;
        this.filterValues = null;
        // With allRows still empty, this publishes an empty list and clears filtered.
        showAllRows();
        visibleRows.addListDataListener(new NoOpListDataListener(this));
    }

    /**
     * Replaces visibleRows with the records of allRows that match filterType and currentValues.
     * The type and values are saved first in every case. When applyFilter is false, or the type is
     * NO_FILTER, all rows are shown. Any other unrecognized type throws IllegalArgumentException.
     */
    public final void applyFilter(FilterType filterType, Object[] currentValues, boolean applyFilter) {
        this.filterType = filterType;
        this.filterValues = currentValues;
        if (applyFilter) {
            // Each value must be an Integer and is compared with the record's getTimestamp, the
            // same value column 0 shows as VLAN ID. A record is added once per matching value, so
            // values [10, 10] list a VLAN-10 record twice.
            if (filterType.equals(FilterType.VLAN_ID)) {
                int[] vlanIds = new int[currentValues.length];
                for (int i = 0; i < vlanIds.length; i++) {
                    vlanIds[i] = ((Integer)currentValues[i]).intValue();
                }
                MacAddressInfo record;
                this.filtered = true;
                List result = new ArrayList();
                for (int i = 0; i < this.allRows.size(); i++) {
                    record = (MacAddressInfo)this.allRows.get(i);
                    for (int j = 0; j < vlanIds.length; j++) {
                        if (record.getTimestamp() == vlanIds[j]) {
                            result.add(record);
                        }
                    }
                }

                this.setRows((MacAddressInfo[])((MacAddressInfo[])result.toArray(new MacAddressInfo[0])));
            } else if (filterType.equals(FilterType.MAC_ADDRESS)) {
                MacAddress[] addresses = new MacAddress[currentValues.length];
                for (int i = 0; i < addresses.length; i++) {
                    addresses[i] = (MacAddress)currentValues[i];
                }

                this.filtered = true;
                // Only the first MacAddress is used; an empty currentValues array throws
                // ArrayIndexOutOfBoundsException here.
                String address = addresses[0].getAddress();
                // a full MAC address (xx:xx:xx:xx:xx:xx) is matched exactly, anything shorter as a prefix
                if (address.length() == 17) {
                    // When nothing matches, the view is emptied explicitly; when there is a match,
                    // the helper has already published it.
                    if (!this.filterByAddress(address)) {
                        this.setRows(new MacAddressInfo[0]);
                    }
                } else if (!this.filterByAddressPrefix(address)) {
                    this.setRows(new MacAddressInfo[0]);
                }
            } else if (filterType.equals(FilterType.PORT_MEMBERS)) {
                PortType[] ports = new PortType[currentValues.length];
                for (int i = 0; i < ports.length; i++) {
                    ports[i] = (PortType)currentValues[i];
                }

                this.filterByPortMembers(ports);
            } else if (filterType.equals(FilterType.STATUS)) {
                IpAssignmentMode[] modes = new IpAssignmentMode[currentValues.length];
                for (int i = 0; i < modes.length; i++) {
                    modes[i] = (IpAssignmentMode)currentValues[i];
                }

                this.filterByStatus(modes);
            } else if (!filterType.equals(FilterType.NO_FILTER)) {
                throw new IllegalArgumentException("Unknow Filter Type - " + filterType.getName());
            } else {
                this.showAllRows();
            }
        } else {
            this.showAllRows();
        }

    }

    /**
     * Keeps records whose getSettings equals one of the given modes. As with VLAN ids, a repeated
     * mode adds a record again, and an empty array gives an empty view.
     */
    private void filterByStatus(IpAssignmentMode[] statuses) {
        this.filtered = true;
        List entry = new ArrayList();
        for (int i = 0; i < this.allRows.size(); i++) {
            MacAddressInfo record = (MacAddressInfo)this.allRows.get(i);

            for (int j = 0; j < statuses.length; j++) {
                if (record.getSettings().equals(statuses[j])) {
                    entry.add(record);
                }
            }
        }

        this.setRows((MacAddressInfo[])((MacAddressInfo[])entry.toArray(new MacAddressInfo[0])));
    }

    /**
     * Counts all loaded records, ignoring the filter; getRowCount gives the visible count.
     */
    public final int size() {
        return this.allRows.size();
    }

    /**
     * Copies every record of allRows, in load order, into visibleRows and clears filtered.
     */
    private void showAllRows() {
        this.filtered = false;
        if (this.allRows.size() - 1 >= this.size()) {
            throw new IllegalArgumentException();
        } else {
            MacAddressInfo[] macAddressInfo = new MacAddressInfo[this.allRows.size()];
            for (int i = 0; i < this.allRows.size(); i++) {
                macAddressInfo[i] = (MacAddressInfo)this.allRows.get(i);
            }

            this.setRows(macAddressInfo);
        }
    }

    /**
     * Exact match on getMacAddress. It publishes only the first matching record and returns true;
     * when nothing matches it returns false and leaves visibleRows untouched.
     */
    private boolean filterByAddress(String address) {
        for (int i = 0; i < this.size(); i++) {
            MacAddressInfo record;
            if ((record = (MacAddressInfo)this.allRows.get(i)).getMacAddress().equals(address)) {
                this.setRows(new MacAddressInfo[]{(MacAddressInfo)this.allRows.get(i)});
                return true;
            }
        }

        return false;
    }

    /**
     * Collects every record whose address starts with prefix and publishes them only when at least
     * one matched, returning whether any did. An empty prefix matches every record.
     */
    private boolean filterByAddressPrefix(String prefix) {
        boolean found = false;
        List matches = new ArrayList();
        for (int i = 0; i < this.size(); i++) {
            MacAddressInfo record;
            if ((record = (MacAddressInfo)this.allRows.get(i)).getMacAddress().startsWith(prefix)) {
                matches.add(record);
                found = true;
            }
        }

        if (found) {
            this.setRows((MacAddressInfo[])((MacAddressInfo[])matches.toArray(new MacAddressInfo[0])));
        }

        return found;
    }

    /**
     * Keeps the records that matchesPortMembers accepts. An empty result still goes through
     * setRows, so listeners are told the view is now empty.
     */
    private void filterByPortMembers(PortType[] ports) {
        this.filtered = true;
        List matches = new ArrayList();
        MacAddressInfo[] records = (MacAddressInfo[])((MacAddressInfo[])this.allRows.toArray(new MacAddressInfo[0]));
        for (int i = 0; i < records.length; i++) {
            boolean matched;
            if (matched = this.matchesPortMembers(ports, records[i])) {
                matches.add(records[i]);
            }
        }

        if (matches.isEmpty()) {
            this.setRows(new MacAddressInfo[0]);
        } else {
            this.setRows((MacAddressInfo[])((MacAddressInfo[])matches.toArray(new MacAddressInfo[0])));
        }

    }

    /**
     * A record matches when any wanted port equals one of its slots, and an empty ports array
     * accepts every record. For example, ports [A, B] accept a record with slots [B, C] but reject
     * one with slots [C].
     */
    private boolean matchesPortMembers(PortType[] ports, MacAddressInfo record) {
        if (ports.length == 0) {
            return true;
        } else {
            boolean matched = false;

            for (int i = 0; i < ports.length; i++) {
                PortType wanted = ports[i];
                boolean found = false;
                PortType[] slots = record.getSlots();
                for (int j = 0; j < slots.length; j++) {
                    if (slots[j].equals(wanted)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    matched = true;
                }
            }

            return matched;
        }
    }

    /**
     * Clears visibleRows and refills it from rows in order, then notifies the table listeners
     * once. The list model's own events reach only the listener added in the constructor, which
     * ignores them.
     */
    private void setRows(MacAddressInfo[] rows) {
        this.visibleRows.removeAllElements();

        for (int i = 0; i < rows.length; ++i) {
            this.visibleRows.addElement(rows[i]);
        }
        
        this.notifyListeners();
    }

    public final boolean isFiltered() {
        return filtered;
    }

    public final int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    public final int getRowCount() {
        return visibleRows.size();
    }

    public final boolean isCellEditable(int i, int j) {
        return false;
    }

    /**
     * Every column reports Object. The class is looked up once through an empty array's component
     * type and then cached in objectClass.
     */
    public final Class getColumnClass(int columnIndex) {
        Class type = objectClass;
        if (objectClass == null) {
            type = new Object[0].getClass().getComponentType();
            objectClass = type;
        }

        return type;
    }

    /**
     * Rows past the visible end, and columns other than 0 to 3, give null.
     */
    public final Object getValueAt(int row, int column) {
        if (row >= this.visibleRows.size()) {
            return null;
        } else {
            MacAddressInfo recordNumber = (MacAddressInfo)this.visibleRows.get(row);
            if (column == 0) {
                // Column 0 shows the record's getTimestamp as text under the VLAN ID heading.
                return String.valueOf(recordNumber.getTimestamp());
            } else if (column == 1) {
                return recordNumber.getMacAddress();
            } else {
                String address;
                if (column == 2) {
                    // Column 2 joins the labels of all slots in order with no separator; for
                    // example, labels "1" and "2" give "12".
                    PortType[] port = recordNumber.getSlots();

                    address = port[0].getLabel();
                    for (int i = 1; i < port.length; ++i) {
                        address = address + port[i].getLabel();
                    }

                    return address;
                } else if (column == 3) {
                    return recordNumber.getSettings();
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * No cell is editable, so any write is rejected with IllegalArgumentException.
     */
    public final void setValueAt(Object value, int row, int column) {
        throw new IllegalArgumentException();
    }

    public final String getColumnName(int columnIndex) {
        return COLUMN_NAMES[columnIndex];
    }

    public final void addTableModelListener(TableModelListener tableModelListener) {
        this.listeners.add(0, tableModelListener);
    }

    public final void removeTableModelListener(TableModelListener tableModelListener) {
        this.listeners.remove2(tableModelListener);
    }

    /**
     * Visits every registered listener with a TableChangeNotifier for this model.
     */
    public final void notifyListeners() {
        this.listeners.forEach(new TableChangeNotifier(this));
    }

    /**
     * Rebuilds allRows from the store, appending the records of each ByteKey entry in store order.
     * It stops at the first null key or empty parse: if that is the first entry the model is
     * cleared, otherwise the earlier entries' records stay. After each entry, the saved filter is
     * reapplied when filtered is set, else all rows are published, so listeners are notified once
     * per entry. For example, with three entries where the second parses empty, only the first
     * entry's records remain and the third is never read.
     */
    public final void loadRows(IndexedStore sysKeyDirectory) {
        this.store = sysKeyDirectory;
        // An empty store clears both lists and notifies. Otherwise only allRows is emptied here,
        // and visibleRows keeps the old rows until the first entry is published.
        if (this.store.entryCount() == 0) {
            this.clearRows();
        } else {
            this.allRows.clear();
        }

        for (int i = 0; i < this.store.entryCount(); i++) {
            ByteKey key = (ByteKey)this.store.getAt(i);
            if (key == null) {
                if (i == 0) {
                    this.clearRows();
                }

                return;
            }

            SnapshotParser parser;
            if ((parser = new SnapshotParser(key.getBytes())).isEmpty()) {
                if (i == 0) {
                    this.clearRows();
                }

                return;
            }

            MacAddressInfo[] records = parser.getRecords();

            for (int j = 0; j < records.length; j++) {
                this.allRows.add(records[j]);
            }

            if (this.filtered) {
                this.applyFilter(this.filterType, this.filterValues, true);
            } else {
                this.setRows((MacAddressInfo[])((MacAddressInfo[])this.allRows.toArray(new MacAddressInfo[0])));
            }
        }

    }

    /**
     * Empties both lists and notifies listeners even when the lists were already empty.
     */
    public final void clearRows() {
        this.visibleRows.clear();
        this.allRows.clear();
        this.notifyListeners();
    }

}
