/*
 * Shows the ports of a port configuration model as table rows, and its paired accessors read or
 * write the port in the selected row by passing the table's selected index to the port model. When
 * the port model reports a change, onEvent builds the columns once, rebuilds rows if the port
 * count changed, restores a selection and syncs the bit-rate and rate-entry combo models to the
 * selected port. Status-model changes only redraw the table. The static helpers refill those combo
 * models with their listeners detached, or write a combo choice back to the selected port.
 */
package wmt.common.components;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

import unnamed.AlarmSensorAdapter;
import unnamed.Value;
import unnamed.DataInterval;
import unnamed.DimensionKey;
import unnamed.EdgeType;
import unnamed.ExecutionMode;
import unnamed.FlaggedArray;
import unnamed.Index;
import unnamed.PairWrapper;
import unnamed.PortConfiguration;
import unnamed.PortSetting;
import unnamed.Preconditions;
import unnamed.SerialInterfaceType;
import unnamed.ViewMode;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class ChannelTablePanel extends LifecycleComponent implements SensorSelectable {
    final PortConfiguration portModel;
    final AlarmSensorAdapter statusModel;
    final ComponentTable table = ModelFactory.create(new ChannelTableModelAdapter(this));
    /**
     * Not final because refreshBitRateOptions swaps in a new model, so callers must call
     * getIdModel again after a refresh to see the new choices.
     */
    DefaultComboBoxModel idComboModel = new DefaultComboBoxModel();
    final DefaultComboBoxModel typeComboModel = new DefaultComboBoxModel();
    /**
     * Two listener instances so each can be detached from its own combo model while that model is
     * refilled.
     */
    final ListDataListener idComboListener = new ListChangeHandler(this);
    final ListDataListener typeComboListener = new ListChangeHandler(this);
    private SelectionChangeListener2 selectionListener = new SelectionChangeListener2(this);
    private boolean initialized = false;
    /**
     * Last valid selected row, starting at 0; restoreSelection selects it again whenever the
     * selection becomes empty while rows exist.
     */
    private int selectedRow = 0;

    public ChannelTablePanel(Descriptor desc, PortConfiguration configModel, AlarmSensorAdapter statusAdapter) {
        super(desc);
        Preconditions.check(configModel, statusAdapter);
        this.portModel = configModel;
        this.statusModel = statusAdapter;
        // Each model is registered both as a dependant and as a child; the casts throw
        // ClassCastException here if a model does not implement those interfaces.
        addDependant((ConnectionHandler) portModel);
        addChild((ActivityReporter) portModel);
        addDependant((ConnectionHandler) statusModel);
        addChild((ActivityReporter) statusModel);
        table.getSelectionModel().addListSelectionListener(selectionListener);
    }

    public final PortSetting getFirstRange() {
        return portModel.getPortSetting(table.getSelectedIndex());
    }

    public final void setSelectedSettings(PortSetting settings) {
        portModel.setPortSetting(table.getSelectedIndex(), settings);
    }

    public final EdgeType getItems() {
        return portModel.getPortProfile(table.getSelectedIndex());
    }

    public final void setSelectedName(EdgeType name) {
        portModel.setPortProfile(table.getSelectedIndex(), name);
    }

    public final EdgeType reset() {
        return portModel.getPortLimit(table.getSelectedIndex());
    }

    public final void setSelectedDescription(EdgeType description) {
        portModel.setPortLimit(table.getSelectedIndex(), description);
    }

    public final SerialInterfaceType getSelectedStatus() {
        return portModel.getPortFilter(table.getSelectedIndex());
    }

    public final void setSelectedStatus(SerialInterfaceType status) {
        portModel.setPortFilter(table.getSelectedIndex(), status);
    }

    public final ComboBoxModel getIdModel() {
        return idComboModel;
    }

    /**
     * Checks a bit rate for the selected port: "19200" or Integer 19200 is tested as 19200, while
     * anything unparseable is tested as -1.
     */
    public final boolean convert(Object value) {
        int row = table.getSelectedIndex();
        return portModel.isValidRate(row, parseId(value));
    }

    public final ComboBoxModel describe() {
        return typeComboModel;
    }

    public final TableModel getComboBoxModel() {
        return table.getModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    /** The selection as TableSelectionView hands it on. */
    public final ListSelectionModel getItems2() {
        return getSelectionModel();
    }

    public final boolean isValidIndex(int index) {
        return table.isValidIndex(index);
    }

    public final Value getValueAt2(int column) {
        return table.getValueAt(column);
    }

    protected final void onEvent(Attributes2 skeleton) {
        Object src = skeleton.getSource();
        if (src == portModel) {
            // Columns are built on the first port-model event only; later events keep them, so the
            // Function choices reflect the port modes read at that first event.
            if (!initialized) {
                PairWrapper yesNoValues = new PairWrapper("Not commissioned", "Commissioned");
                Index indexCombo = new Index(32);
                DimensionKey cellCombo = new DimensionKey(new Dimension(24, 24), 2);
                FlaggedArray functionCombo = new FlaggedArray(portModel.getPortModes(), true, true);
                FlaggedArray typeCombo = new FlaggedArray(new ExecutionMode[]{ExecutionMode.ASYNC, ExecutionMode.SYNC}, true, true);
                table.clearColumns();
                table.addColumn("Port", false, null);
                table.addColumn("Commissioned", true, yesNoValues);
                table.addColumn("Name", true, indexCombo);
                table.addColumn("Function", true, functionCombo);
                table.addColumn("Type", true, typeCombo);
                table.addColumn("Description", false, null);
                table.addColumn("Status", false, cellCombo);
                initialized = true;
            }
            // Order matters: rows must exist and a row must be selected before the bit-rate and
            // rate-entry selections are read for the selected port, and the table is refreshed
            // only after both are synced.
            clearRegistrations();
            releaseDependants();
            notifyManager();
            table.refresh();
            notifyUpdate();
            return;
        }
        if (src == statusModel) {
            // A status change leaves the rows and selection alone and only tells the table its
            // cell values changed.
            table.notifyChanged();
            notifyUpdate();
        }
    }

    private void clearRegistrations() {
        int portsSize;
        // Rows are rebuilt only when the counts differ: 8 ports with 8 rows keeps the rows, while
        // 8 ports with 4 rows clears them and adds rows numbered 1 to 8.
        if ((portsSize = portModel.getItems2())
                != table.getModel().getRowCount()) {
            table.clearRows();
            for (int i = 0; i < portsSize; i++) {
                // Placeholder row: 1-based port number, not commissioned, empty name, DATA
                // function, SYNC type, empty description and no status.
                table.addRow(new Object[]{
                        new Integer(i + 1), Boolean.FALSE, "",
                        ViewMode.DATA, ExecutionMode.SYNC, "", null
                });
            }
            // With zero ports there is no row to select, so the selection stays empty.
            if (table.getModel().getRowCount() > 0) {
                table.selectRow(0);
            }
            table.notifyChanged();
        }
        // Also covers the unchanged-count case, where the rows stay but the selection may have
        // been cleared.
        restoreSelection();
    }

    final void releaseDependants() {
        int index;
        // -1 means no row is selected; the bit-rate combo then keeps its current selection.
        if ((index = table.getSelectedIndex()) != -1) {
            Integer bitRate = new Integer(portModel.getPortBitRate(index));
            // DefaultComboBoxModel reports a changed selection to its listeners, so whichever
            // listeners are attached at this point hear of it.
            idComboModel.setSelectedItem(bitRate);
        }
    }

    final void notifyManager() {
        // Restoring first lets a selection cleared by a row rebuild still be synced below.
        restoreSelection();
        int index;
        if ((index = table.getSelectedIndex()) != -1) {
            // Remembered so restoreSelection can return to this row after the selection is
            // cleared.
            selectedRow = index;
            DataInterval configItem = portModel.getPortRateEntry(index);
            typeComboModel.setSelectedItem(configItem);
        }
    }

    // Returns -1 for values that are not numbers.
    static int parseId(Object value) {
        // -1 is also the result for a real Integer -1, so callers cannot tell that apart from a
        // rejected value.
        int id = -1;
        try {
            if (value instanceof String) {
                // A String is parsed as a decimal integer; "abc" throws NumberFormatException,
                // which the catch below absorbs.
                value = Integer.valueOf(value.toString());
            }
            // Null throws NullPointerException and a non-Integer type such as Long throws
            // ClassCastException; both are caught, leaving id at -1.
            id = ((Integer) value).intValue();
        } catch (Exception x) {
        }
        return id;
    }

    public final ExecutionMode getPortType() {
        return portModel.getPortType(table.getSelectedIndex());
    }

    private void restoreSelection() {
        // Only acts when the selection is empty and rows exist, so a live selection is never
        // moved.
        if (getSelectionModel().isSelectionEmpty()
                && table.getModel().getRowCount() > 0) {
            table.selectRow(selectedRow);
        }
    }

    static void refreshBitRateOptions(ChannelTablePanel panel) {
        // The listener is removed from the old model first; if no row is selected it stays
        // detached and the old model is kept.
        panel.idComboModel.removeListDataListener(panel.idComboListener);
        int index;
        if ((index = panel.table.getSelectedIndex()) != -1) {
            int[] rates = panel.portModel.getAllowedBitRates(index);
            // A fresh model with no listeners is filled with the selected port's allowed rates and
            // given its selection by releaseDependants before idComboListener is attached, so that
            // initial selection is not reported to idComboListener.
            panel.idComboModel = new DefaultComboBoxModel();
            for (int i = 0; i < rates.length; i++) {
                panel.idComboModel.addElement(new Integer(rates[i]));
            }
            panel.releaseDependants();
            panel.idComboModel.addListDataListener(panel.idComboListener);
        }
    }

    static void refreshRateEntries(ChannelTablePanel panel) {
        // The rate entries come from the port model as one list, not per port; the combo is
        // emptied and refilled with its listener detached.
        DataInterval[] entries = panel.portModel.getRates();
        panel.typeComboModel.removeListDataListener(panel.typeComboListener);
        panel.typeComboModel.removeAllElements();
        for (int i = 0; i < entries.length; i++) {
            panel.typeComboModel.addElement(entries[i]);
        }
        // The listener is attached again before notifyManager, so if notifyManager changes the
        // selection, typeComboListener hears of it.
        panel.typeComboModel.addListDataListener(panel.typeComboListener);
        panel.notifyManager();
    }

    static void applyComboSelection(ChannelTablePanel panel, Object source) {
        int index = panel.table.getSelectedIndex();
        // Matched by identity against the current field, so events from a bit-rate model already
        // replaced by refreshBitRateOptions match neither branch.
        if (source == panel.idComboModel) {
            try {
                panel.portModel.setPortRate(index, parseId(panel.idComboModel.getSelectedItem()));
            } catch (IllegalArgumentException e) {
                // a rejected bit rate leaves the port unchanged
                return;
            }
        } else if (source == panel.typeComboModel) {
            // The chosen item is written to the selected port as its rate entry; the cast expects
            // the combo to hold only DataInterval entries, as refreshRateEntries fills it.
            DataInterval selectedItem = (DataInterval) panel.typeComboModel.getSelectedItem();
            panel.portModel.setPortRateEntry(index, selectedItem);
        }
    }
}
