/*
 * A three-column port table model: a 1-based port number, the port label from portList and the
 * status parts from nameList. Columns and rows are built once, when dependants first become ready.
 * A later portList event rebuilds the rows if the port count changed, and events from portList or
 * nameList recommit them. Selection is single-row and falls back to row 0 whenever rows exist and
 * nothing is selected. The selected-entry accessors read and write entryStore at that row.
 */
package wmt.common.components;

import java.awt.Dimension;

import unnamed.AlarmSensorAdapter;
import unnamed.ArgumentChecks;
import unnamed.DiagnosticControlState;
import unnamed.DimensionKey;
import unnamed.Index;
import unnamed.ItemList;
import unnamed.PortConfiguration;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Attributes2;

public final class PortListModel extends AbstractPortTable implements SelectableComponent2 {

    private final PortConfiguration portList;
    private final AlarmSensorAdapter nameList;
    private final ItemList entryStore;

    private boolean initialized = false;

    public PortListModel(PortConfiguration portList, ItemList entryStore, AlarmSensorAdapter addressList, Descriptor parent) {
        super(parent);
        ArgumentChecks.checkNotNull(portList, entryStore, addressList);

        this.portList = portList;
        nameList = addressList;
        this.entryStore = entryStore;

        // Mode 0 is ListSelectionModel.SINGLE_SELECTION.
        getItems2().setSelectionMode(0);
        getItems2().addListSelectionListener(new PortListSelectionListener(this));

        addDependant((ConnectionHandler) portList);
        addDependant((ConnectionHandler) addressList);
        addDependant((ConnectionHandler) entryStore);
        addChild((ActivityReporter) portList);
        addChild((ActivityReporter) addressList);
        addChild((ActivityReporter) entryStore);
    }

    protected void onEvent(Attributes2 evt) {
        Object eventSrc = evt.getSource();
        if (eventSrc == portList) {
            // Rows are rebuilt only when the table's row count differs from portList's count;
            // otherwise the existing rows are only committed.
            if (getComboBoxModel().getRowCount() != portList.getItems2()) {
                rebuildRows();
            }
            commitRows();
            notifyManager();
        } else if (eventSrc == nameList) {
            commitRows();
            notifyManager();
        } else if (eventSrc == entryStore) {
            // entryStore changes affect no cells, so the manager is only notified.
            notifyManager();
        } else {
            assert false;
        }
    }

    protected void onDependantsReady() {
        // The columns are added only on the first readiness; later calls only reapply the default
        // selection.
        if (!initialized) {
            initialized = true;
            releaseDependants();
            DimensionKey statusColumnRenderer = new DimensionKey(new Dimension(24, 24), 2);
            addRow("Port", false, null);
            addRow("Name", false, new Index(128));
            addRow("Status", false, statusColumnRenderer);
            rebuildRows();
        }
        ensureSelection();
        super.onDependantsReady();
    }

    protected Object getCell(int row, int col) {
        if (col == 0) {
            // Rows are numbered from 1, so row 0 shows 1.
            return new Integer(row + 1);
        }
        if (col == 1) {
            return portList.getPortLabel(row);
        }
        if (col == 2) {
            return nameList.getPartsAt(row);
        }
        // Only columns 0 to 2 exist; any other index fails.
        throw new IndexOutOfBoundsException("Column " + col + " unknown!");
    }

    public void onOk() {
        assert false : "setValueAt shouldn't be called for this model!";
    }

    public boolean hasAllDependantsAvailable() {
        // Available only when entryStore holds at least one entry.
        return (entryStore.getItems2() > 0);
    }

    public DiagnosticControlState getSelectedEntry() {
        return entryStore.getItem(getSelectedIndex());
    }

    public DiagnosticControlState describe() {
        return entryStore.getSpare(getSelectedIndex());
    }

    public void setSelectedEntry(DiagnosticControlState dpaList) {
        entryStore.setItem(getSelectedIndex(), dpaList);
    }

    public void setSelectedDetail(DiagnosticControlState displayList) {
        entryStore.setSpare(getSelectedIndex(), displayList);
    }


    /**
     * Applies the row-0 default before reading the index, so an unselected table with rows
     * resolves to entry 0.
     */
    private int getSelectedIndex() {
        ensureSelection();
        return getFirstRange();
    }

    private void ensureSelection() {
        if (getComboBoxModel().getRowCount() > 0 && getItems2().isSelectionEmpty()) {
            selectRow(0);
        }
    }

    private void rebuildRows() {
        releaseDependants();
        // Adds one empty three-cell row for each entryStore item.
        for (int detailIdx = 0; detailIdx < entryStore.getItems2(); detailIdx++) {
            Object[] row = new Object[3];
            addRows(row);
        }
    }

}
