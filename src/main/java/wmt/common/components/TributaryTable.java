/*
 * Shows one row per tributary of the active group: the primary group when it is active, otherwise
 * the secondary. Its columns depend on what that group uses. Each column position maps to a string
 * key in columnKeys, and getValueAt and setValueAt switch on that key to read or write the group
 * or the two DAC status providers. onEvent reacts to the line source, both tributary groups and
 * both status providers. When the active group's capacity type changes, clearRegistrations builds
 * a new table with a new column layout and rows.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.BooleanValues;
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

import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Displayable;
import wmt.common.framework.ImpedanceType;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.LineCodingType;
import wmt.common.framework.TerminalModule;
import wmt.common.framework.TributaryStatus;

public final class TributaryTable
        extends LifecycleComponent
        implements TableProvider, ComponentSelector {
    
    /**
     * clearRegistrations replaces this with a table laid out for the active group.
     */
    private ComponentTable tableModel =
        ModelFactory.create(new ViewModelAdapter(this));
    private final ModeComponent lineSource;
    private final TerminalModule namer;
    final TributaryGroup primaryTributaries;
    private final PartArrayProvider primaryDacs;
    final TributaryGroup secondaryTributaries;
    private final PartArrayProvider secondaryDacs;
    
    private final ComboBoxModels comboModels;
    /**
     * Maps column position to key string. The read and write methods compare keys by identity,
     * which works because every key is a string literal and literals are interned; a key built at
     * runtime would not match.
     */
    private final Map columnKeys = new HashMap();
    
    /**
     * The capacity type the current layout was built for. It starts as null, so a non-null group
     * type forces a rebuild on the first tributary event while a group is active.
     */
    private CapacityType lineSet = null;
    
    /**
     * Titles for the two status columns; onInit replaces these defaults with the device's titles.
     */
    private String primaryDacLabel = "Primary DAC Status";
    private String secondaryDacLabel = "Secondary DAC Status";
    
    public TributaryTable(
            Descriptor desc,
            ModeComponent line,
            TerminalModule device,
            TributaryGroup primaryTrib,
            PartArrayProvider primaryStat,
            TributaryGroup secTrib,
            PartArrayProvider secStat) {
        super(desc);
        
        Preconditions.checkNotNull(new Object[] {
                device,
                line,
                primaryTrib,
                primaryStat,
                secTrib,
                secStat
        });
        
        this.namer = device;
        this.lineSource = line;
        this.primaryTributaries = primaryTrib;
        this.primaryDacs = primaryStat;
        this.secondaryTributaries = secTrib;
        this.secondaryDacs = secStat;
        
        // The groups and status providers are registered with true and the line source without it;
        // all five are also added as children, and onEvent matches events against these
        // references.
        addDependant(lineSource);
        addDependant(primaryTributaries, true);
        addDependant(primaryDacs, true);
        addDependant(secondaryTributaries, true);
        addDependant(secondaryDacs, true);
        addChild(lineSource);
        addChild(primaryTributaries);
        addChild(primaryDacs);
        addChild(secondaryTributaries);
        addChild(secondaryDacs);
        
        comboModels = new ComboBoxModels(new ModelAdapter(this));
    }
    
    public final boolean isValidIndex(int row) {
        return tableModel.isRowEditable(row);
    }
    
    public final Value getValueAt2(int col) {
        return tableModel.getRowInfo(col);
    }
    
    public final TableModel getComboBoxModel() {
        return tableModel.getTableModel();
    }
    
    public final ListSelectionModel getItems2() {
        return tableModel.getSelectionModel();
    }
    
    /**
     * The titles are set before super.onInit, so any layout built afterwards shows them.
     */
    protected final void onInit() {
        this.primaryDacLabel = namer.getTitle2() + " Status";
        this.secondaryDacLabel = namer.getSummary2() + " Status";
        super.onInit();
    }
    
    protected final void onEvent(Attributes2 evt) {
        if (evt.getSource() == lineSource) {
            comboModels.refresh();
            notifyUpdate();
        } else if (
                (evt.getSource() == primaryTributaries) ||
                (evt.getSource() == secondaryTributaries)) {
            
            // Tributary events are ignored while neither group is active.
            if (isActive6()) {
                comboModels.refresh();
                // Compared by identity with the type the layout was built for. A different type
                // needs new columns and rows, so the table is rebuilt and row 0 selected; the same
                // type only needs a refresh.
                if (getActiveSet().getText() != lineSet) {
                    clearRegistrations();
                    tableModel.refreshSelection();
                    tableModel.selectRow(0);
                    notifyProperty("ViewTableAltered", Boolean.TRUE);
                } else {
                    tableModel.refreshSelection();
                    notifyUpdate();
                }
            }
            
        } else if (evt.getSource() == primaryDacs) {
            // A status change only needs the view refreshed; the property value names which side
            // changed.
            tableModel.refreshSelection();
            notifyProperty("ModelChange", "PrimaryTribStatus");
        } else if (evt.getSource() == secondaryDacs) {
            tableModel.refreshSelection();
            notifyProperty("ModelChange", "SecondaryTribStatus");
        }
    }
    
    /**
     * A single UNKNOWN status, shown in a status column whose provider is not connected.
     */
    private static final Displayable[] emptyStatus =
        { TributaryStatus.UNKNOWN };
    
    /**
     * Reads the cell by row from the active group, dispatching on the key mapped to col. Example:
     * the Line Length key returns the group's length boxed as a Long; an unmapped column returns
     * null and fails the assertion when assertions are on.
     */
    protected final Object getValueAt(int row, int col) {
        Object ret;
        Object key = columnKeys.get(new Integer(col));
        if (key == "ID") {
            Integer id = new Integer(getActiveSet().getChannelWeight(row));
            ret = id;
        } else if (key == "Commissioned") {
            boolean comm = getActiveSet().isTributaryCommissioned(row);
            Boolean comish = BooleanValues.box(comm);
            ret = comish;
        } else if (key == "Name") {
            ret = getActiveSet().getChannelName(row);
        } else if (key == "Encoding") {
            ret = getActiveSet().getTributaryEncoding(row);
        } else if (key == "Impedance") {
            ret = getActiveSet().getTributaryImpedance(row);
        } else if (key == "Line Length") {
            Long length =
                new Long(getActiveSet().getTributaryLineLength(row));
            ret = length;
        } else if (key == "Primary DAC Status") {
            if (primaryDacs.isConnected()) {
                Displayable[] stats = primaryDacs.getPartsAt(row);
                ret = stats;
            } else {
                ret = emptyStatus;
            }
        } else if (key == "Secondary DAC Status") {
            if (secondaryDacs.isConnected()) {
                Displayable[] stats = secondaryDacs.getPartsAt(row);
                ret = stats;
            } else {
                ret = emptyStatus;
            }
        } else {
            ret = null;
            assert false;
        }
        return ret;
    }
    
    /**
     * Only the five editable keys are written; ID and the status columns, added as not editable,
     * fall to the assertion. obj must already have the type its key casts to, such as Boolean for
     * Commissioned or Long for Line Length.
     */
    public final void setValueAt(Object obj, int row, int col) {
        Object key = columnKeys.get(new Integer(col));
        if (key == "Commissioned") {
            boolean comm = ((Boolean) obj).booleanValue();
            getActiveSet().setTributaryCommissioned(row, comm);
        } else if (key == "Name") {
            String name = (String) obj;
            getActiveSet().setTributaryName(row, name);
        } else if (key == "Encoding") {
            LineCodingType encoding = (LineCodingType) obj;
            getActiveSet().setTributaryEncoding(row, encoding);
        } else if (key == "Impedance") {
            ImpedanceType imp = (ImpedanceType) obj;
            getActiveSet().setTributaryImpedance(row, imp);
        } else if (key == "Line Length") {
            long length = ((Long) obj).longValue();
            getActiveSet().setTributaryLineLength(row, length);
        } else {
            assert false;
        }
    }
    
    public final boolean isActive6() {
        return (primaryTributaries.isActive6() ||
                secondaryTributaries.isActive6());
    }
    
    /**
     * Returns the primary group when it is active and otherwise the secondary, whether or not the
     * secondary is active.
     */
    final TributaryGroup getActiveSet() {
        return (primaryTributaries.isActive6() ?
                primaryTributaries : secondaryTributaries);
    }
    
    public final ComboBoxModel getModeModel() {
        return comboModels.getOptionModel();
    }
    
    public final ComboBoxModel getItemModel() {
        return comboModels.getItemModel();
    }
    
    private CapacityType getActiveLineSet() {
        return getActiveSet().getText();
    }
    
    public final CapacityType getCapacityType() {
        return getActiveLineSet();
    }
    
    /**
     * True when the active group's capacity type supports the value that lineSource.getItems2
     * returns.
     */
    public final boolean isPaired() {
        return getActiveLineSet().supports(lineSource.getItems2());
    }
    
    public final String getModeName(MuxMode mode) {
        return getActiveSet().getMuxModeName(mode);
    }
    
    // rebuilds the column layout for the active tributary set
    private synchronized void clearRegistrations() {
        // Recorded first so onEvent can later tell whether the active group's type has changed.
        this.lineSet = getActiveSet().getText();
        ComponentTable table = ModelFactory.create(
                new ViewModelAdapter(this));
        
        ComponentTable ft = table;
        TributaryTable td = this;
        
        // Positions are taken in the same order columns are added, so keys and table columns line
        // up. Example: with impedance and line length used but not encoding, the keys are ID 0,
        // Commissioned 1, Name 2, Impedance 3, Line Length 4, and the status columns 5 and 6.
        int position = 0;
        
        td.columnKeys.clear();
        td.columnKeys.put(
                new Integer(position++),
                "ID");
        ft.addColumn("Line", false, null);
        
        td.columnKeys.put(
                new Integer(position++),
                "Commissioned");
        ft.addColumn("Commissioned", true,
                new PairWrapper(
                        "This tributary is not commissioned to carry traffic.",
                        "This tributary is commissioned to carry traffic."));
        td.columnKeys.put(
                new Integer(position++),
                "Name");
        ft.addColumn("Name", true, new Index(128));
        
        ImpedanceType[] impOpts =
            td.getActiveSet().getImpedanceOptions();
        if (td.getActiveSet().isImpedanceUsed()) {
            td.columnKeys.put(new Integer(position++), "Impedance");
            ft.addColumn("Impedance", true, new FlaggedArray(impOpts));
        }
        LineCodingType[] encOpts = td.getActiveSet().getEncodingOptions();
        if (td.getActiveSet().isEncodingUsed()) {
            td.columnKeys.put(new Integer(position++), "Encoding");
            ft.addColumn("Encoding", true, new FlaggedArray(encOpts));
        }
        if (td.getActiveSet().isLineLengthUsed()) {
            // Line lengths start at the group's minimum and go in steps of 1, labelled feet.
            CyclicBigDecimalRange lengths = new CyclicBigDecimalRange(
                    BigDecimal.valueOf(td.getActiveSet().getMinLineLength()),
                    BigDecimal.valueOf(td.getActiveSet().hasAllDependantsAvailable()),
                    BigDecimal.valueOf(1),
                    0,
                    true);
            lengths.setLabel("feet");
            td.columnKeys.put(new Integer(position++), "Line Length");
            ft.addColumn("Length (feet)", true, new TypedKey(lengths, ""));
        }
        td.columnKeys.put(new Integer(position++), "Primary DAC Status");
        ft.addColumn(td.primaryDacLabel, false,
                new DimensionKey(TributaryStatus.TRIBUTARY_OUT_AIS.getPreferredSize(),
                5));
        // The last key uses position without incrementing it, since no column follows.
        td.columnKeys.put(new Integer(position), "Secondary DAC Status");
        ft.addColumn(td.secondaryDacLabel, false,
                new DimensionKey(TributaryStatus.TRIBUTARY_OUT_AIS.getPreferredSize(),
                        5));
        
        // Rows are added to the new table before it replaces tableModel.
        populateRows(ft);
        tableModel = ft;
    }
    
    /**
     * Adds one row of nulls per tributary of the active group, each row sized to the new table's
     * column count.
     */
    private void populateRows(ComponentTable ft) {
        int columns = ft.getTableModel().getColumnCount();
        
        int size = getActiveSet().getComboBoxModel();
        
        for (int i = 0; i < size; i++) {
            ft.addRow(new Object[columns]);
        }
        
        tableModel.refreshSelection();
    }
    
    /**
     * onOk copies the first selected row into the other selected rows, and
     * hasAllDependantsAvailable selects every row.
     */
    public final void onOk() {
        tableModel.fillSelectedRows();
    }
    
    public final void hasAllDependantsAvailable() {
        tableModel.selectAll();
    }
    
    // true unless both tributary sets are available and differ in layout
    static boolean tributariesMatch(TributaryTable table) {
        // Arrays.equals compares element by element, so equal contents held in different array
        // objects still match, and two null arrays match too.
        if (table.primaryTributaries.isActive6()
                && table.secondaryTributaries.isActive6()) {
            return Arrays.equals(
                    table.primaryTributaries.getItems2(),
                    table.secondaryTributaries.getItems2());
        }
        return true;
    }
}
