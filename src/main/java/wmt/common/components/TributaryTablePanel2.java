package wmt.common.components;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.CyclicBigDecimalRange;
import unnamed.DimensionKey;
import unnamed.FlaggedArray;
import unnamed.Index;
import unnamed.ModeComponent;
import unnamed.MuxMode;
import unnamed.PairWrapper;
import unnamed.PartArrayProvider;
import unnamed.Preconditions;
import unnamed.TributaryGroup;
import unnamed.TypedKey;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.LineCodingType;
import wmt.common.framework.TributaryStatus;

/**
 * Hardware Tributary Settings panel implementation.
 *
 */
public final class TributaryTablePanel2 
       extends LifecycleComponent
    implements GroupView {

    /**
     * Tributaries set model.
     */
    final PartArrayProvider tributaries;

    /**
     * Model of muxed configuration.
     */
    final TributaryGroup lineModel;

    /**
     * LineCodingType controller for the mixer.
     */
    private final ModeComponent encodingModel;

    /**
     * Controller for the combo boxes.
     */
    private final ComboBoxModels optionsModels;

    /**
     * Panel UI components.
     */
    private ComponentTable table = ModelFactory.create(new PortTableModel(this));

    /**
     * Local mapped column names.
     */
    final Map columnNames = new HashMap();

    /**
     * Line type used for the last table build.
     */
    private CapacityType lastLine = null;

    /**
     * Create a new instance of TributaryTablePanel2 class.
     *
     * @param descriptor Activity descriptor
     * @param lineModel Returns and commands muxer status
     * @param tributaries hardware table for the mux
     * @param encodingModel LineCodingType controller for the mixer
     */
    public TributaryTablePanel2(
        Descriptor       descriptor,
        TributaryGroup   lineModel,
        PartArrayProvider tributaries,
        ModeComponent encodingModel
    ) {
        super(descriptor);

        Preconditions.checkNotNull(lineModel, tributaries, encodingModel);

        this.lineModel   = lineModel;
        this.tributaries  = tributaries;
        this.encodingModel = encodingModel;

        // Restrict the line selection model to a single interval.
        getItems2().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // Add models as dependants and children.
        addDependant((ConnectionHandler) lineModel);
        addDependant((ConnectionHandler) tributaries);
        addDependant((ConnectionHandler) encodingModel);

        addChild((ActivityReporter) lineModel);
        addChild((ActivityReporter) tributaries);
        addChild((ActivityReporter) encodingModel);

        // Construct the controller for the comboboxes.
        this.optionsModels = new ComboBoxModels(new SensorItemAdapter(this));
    }

    /**
     * Get the option list combobox model.
     *
     * @return Option list combobox model
     */
    public ComboBoxModel getOptionModel() { return this.optionsModels.getOptionModel(); }

    /**
     * Get the item list combobox model.
     *
     * @return Item list combobox model
     */
    public ComboBoxModel reset() { return this.optionsModels.getItemModel(); }

    /**
     * Return the currently selected line.
     *
     * @return Currently selected line
     */
    public CapacityType getItems() {
        CapacityType family = null;
        if ((this.lineModel.getChannelConfig() != null) && ((family = this.lineModel.getChannelConfig().getFamily()) != null)) {
            return family;
        } // if

        return this.lineModel.getText();
    }

    /**
     * Determine whether the current line supports the current
     * encoding model setting.
     *
     * @return <code>true</code> if the current line supports it
     */
    public boolean describe() {
        return this.getItems().supports(this.encodingModel.getItems2());
    }

    /**
     * Get the muxed mode name.
     *
     * @param mode Mode to translate
     *
     * @return User-friendly name for the muxed mode
     */
    public String getLabel(MuxMode mode) { return this.lineModel.getMuxModeName(mode); }

    /**
     * Fill the currently selected rows.
     */
    public void fillSelectedRows() { this.table.fillSelectedRows(); }

    /**
     * Select all of the table rows.
     */
    public void selectAll() { this.table.selectAll(); }

    /**
     * Determine whether the specified row is editable.
     *
     * @param row Index of the row to be checked
     *
     * @return <code>true</code> if the row is editable
     */
    public boolean isValidIndex(int row) { return this.table.isRowEditable(row); }

    /**
     * Return the row information for the specified row.
     *
     * @param row Index of the row information to return
     *
     * @return Row information object for the specified row
     */
    public Value getValueAt2(int row) { return this.table.getRowInfo(row); }

    /**
     * Return the maintained table model.
     *
     * @return Maintained table model
     */
    public TableModel getComboBoxModel() { return this.table.getTableModel(); }

    /**
     * Return the seletion model for the contained table.
     *
     * @return Selection model for the contained table
     */
    public ListSelectionModel getItems2() { return this.table.getSelectionModel(); }

    /**
     * @see LifecycleComponent#onEvent
     */
    protected void onEvent(Attributes2 event) {
        Object source = event.getSource();
        if (source == this.lineModel) {
            // Handle changes from within the line model.
            this.optionsModels.refresh();
            // The table is rebuilt only when the line type or the row count changed; otherwise the
            // rows are just repainted.
            if ((this.lineModel.getText() == this.lastLine)
                && (this.lineModel.getComboBoxModel() == this
                        .table.getTableModel().getRowCount())) {
                this.table.fireRowsUpdated();
                notifyUpdate();
            } else {
                // The rebuild replaces the table object, so the selection is reset and listeners
                // are told through ViewTableAltered.
                clearRegistrations();
                this.table.refreshSelection();
                this.table.selectRow(0);
                notifyProperty("ViewTableAltered", Boolean.TRUE);
            } // if
        } else if (source == this.tributaries) {
            this.table.fireRowsUpdated();
            notifyUpdate();
        } else if (source == this.encodingModel) {
            // An encoding change can alter the supported choices, so the combo boxes are rebuilt.
            this.optionsModels.refresh();
            notifyUpdate();
        } // if
    }

    /**
     * @see LifecycleComponent#onDependantsReady
     */
    protected void onDependantsReady() {
        clearRegistrations();

        this.table.selectRow(0);

        super.onDependantsReady();
    }

    /**
     * Rebuild the table and its column names.
     */
    private synchronized void clearRegistrations() {
        // The columnNames keys run in step with the table's column order, skipping any optional
        // columns that are not used.
        int i = 0;

        // Capture the current line type.
        this.lastLine = this.lineModel.getText();

        // Reset all local table models and lists.
        ComponentTable table3 = ModelFactory.create(new PortTableModel(this));

        this.columnNames.clear();
        // Unique ID
        this.columnNames.put(new Integer(i++), "ID");
        table3.addColumn("Line", false, null);

        // Commissioned
        this.columnNames.put(new Integer(i++), "Commissioned");
        table3.addColumn("Commissioned", true, new PairWrapper(
            "This tributary is not commissioned to carry traffic.",
            "This tributary is commissioned to carry traffic."
        ));

        // Name
        this.columnNames.put(new Integer(i++), "Name");
        table3.addColumn("Name", true, new Index(128));

        // Optional fields.
        ImpedanceType[] dts = this.lineModel.getImpedanceOptions();
        if (this.lineModel.isImpedanceUsed()) {
            this.columnNames.put(new Integer(i++), "Impedance");
            table3.addColumn("Impedance", true, new FlaggedArray(dts));
        } // if

        LineCodingType[] encodings = this.lineModel.getEncodingOptions();
        if (this.lineModel.isEncodingUsed()) {
            this.columnNames.put(new Integer(i++), "Encoding");
            table3.addColumn("Encoding", true, new FlaggedArray(encodings));
        } // if

        if (this.lineModel.isLineLengthUsed()) {
            // Line length runs from the model's minimum to its maximum in steps of 1 foot; the
            // final flag appears to make the range cyclic.
            CyclicBigDecimalRange range = 
                new CyclicBigDecimalRange(
                    BigDecimal.valueOf(this.lineModel.getMinLineLength()),
                    BigDecimal.valueOf(this.lineModel.hasAllDependantsAvailable()),
                    BigDecimal.valueOf(1L),
                    0,
                    true
                );
            range.setLabel("feet");
            this.columnNames.put(new Integer(i++), "Line Length");
            table3.addColumn("Length (feet)", true, new TypedKey(range, ""));
        } // if

        // Status
        this.columnNames.put(new Integer(i), "Status");
        table3.addColumn(
            "Status",
            false,
            new DimensionKey(TributaryStatus.TRIBUTARY_OUT_AIS.getPreferredSize(), 5)
        );

        fillRows(table3);

        // Callers holding the old ComponentTable or its models keep a stale reference after this
        // swap.
        this.table = table3;
    }

    /**
     * Fill the specified table with sufficient rows.
     *
     * @param table Table to be filled.
     */
    private void fillRows(ComponentTable table) {
        int columnCount = table.getTableModel().getColumnCount();

        // Rows are left empty; the PortTableModel supplies the values for each cell.
        int rowCount = this.lineModel.getComboBoxModel();
        for (int i = 0; i < rowCount; i++) {
            table.addRow(new Object[columnCount]);
        } // for

        table.refreshSelection();
    }
}
