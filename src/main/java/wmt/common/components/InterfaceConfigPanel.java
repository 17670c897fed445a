package wmt.common.components;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.Value;
import unnamed.DeviceSelectionModel;
import unnamed.FlaggedArray;
import unnamed.InterfaceAddressModel;
import unnamed.InterfaceType;
import unnamed.SortableItem;
import unnamed.Ipv4Address;
import unnamed.MtuSize;
import unnamed.OspfAreaType;
import unnamed.PairWrapper;
import unnamed.PanelHost;
import unnamed.Preconditions;
import unnamed.RipVersion;
import unnamed.MtuControl;
import unnamed.SettingsModel2;
import unnamed.ValueWrapper;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

/**
 * Interface address configuration panel.
 *
 */
public final class InterfaceConfigPanel extends LifecycleComponent 
        implements TableSelectionView, ComponentModelListener {
    /**
     * Hardware model hardware information for this object.
     */
    private final InterfaceAddressModel tableModel;

    /**
     * Model of muxed configuration.
     */
    final SettingsModel2 lineModel;

    /**
     * Hardware tributary model reference.
     */
    private final MtuControl routeModel;

    /**
     * Device-level status model.
     */
    private final DeviceSelectionModel statusModel;

    /**
     * Hardware editor.
     */
    private final ComponentTable table;

    /**
     * Local copy of the panel's active status.
     */
    private boolean enabled = true;

    /**
     * Cache of indexed transmit/receive values.
     */
    private Object[] cachedValues = null;

    /**
     * <code>true</code> while the dependants are ready.
     */
    private boolean changed = false;

    /**
     * Create a new instance of InterfaceConfigPanel class.
     *
     * @param descriptor    Owning panel descriptor
     * @param hardwareModel Interface address model
     * @param controlModel  Route model for this object
     * @param ripModel      Device status model 
     * @param lineModel     Model for line selections
     */
    public InterfaceConfigPanel(
        Descriptor            descriptor,
        InterfaceAddressModel hardwareModel,
        MtuControl            controlModel,
        DeviceSelectionModel  ripModel,
        SettingsModel2        lineModel
    ) {
        super(descriptor);

        Preconditions.checkNotNull(hardwareModel, controlModel, ripModel, lineModel);

        // The table model delegates back to this panel, so cell reads and writes go through
        // getCellValue and setCellValue.
        this.table = ModelFactory.create(new DelegatingTableModel(this));

        // Form the controlling links.
        this.tableModel  = hardwareModel;
        this.lineModel  = lineModel;
        this.routeModel = controlModel;
        this.statusModel = ripModel;

        getItems2().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION
        );

        // The models are registered as dependants before onDependantsReady runs, and that method
        // reads from all of them.
        addDependant((ConnectionHandler) this.tableModel);
        addDependant((ConnectionHandler) this.lineModel);
        addDependant((ConnectionHandler) this.routeModel);
        addDependant((ConnectionHandler) ripModel);

        // Add all active components as children.
        addChild((ActivityReporter) this.tableModel);
        addChild((ActivityReporter) this.lineModel);
        addChild((ActivityReporter) this.routeModel);

        // Add columns for the hardware table.
        this.table.addColumn("Interface",    false, null);
        this.table.addColumn("IP Address",   true, new ValueWrapper(PanelHost.IP_ADDRESS));
        this.table.addColumn("Subnet Mask",  true, new ValueWrapper(PanelHost.SUBNET_MASK));
        this.table.addColumn("Enable OSPF",  true, new PairWrapper("Disabled", "Enabled"));
        this.table.addColumn("RIP Mode",     true, new FlaggedArray(InterfaceAddressModel.allTypes()));
        // The MTU column is added only when the model reports it; rows built in releaseDependants
        // must have the same column count.
        if (clearRegistrations()) {
            this.table.addColumn("Enable XP4 MTU", true, new PairWrapper("Disabled", "Enabled"));
        } // if
    }

    /**
     * @see LifecycleComponent#onEvent
     */
    protected void onEvent(Attributes2 event) {
        // Line model events only refresh the OSPF editor; other sources rebuild the rows first,
        // because the interface set may have changed.
        if (event.getSource() == this.lineModel) {
            refreshTable();
            notifyUpdate();
        } else {
            releaseDependants();
            refreshTable();
            notifyUpdate();
        } // if
    }

    /**
     * Return <code>true</code> while the dependants are ready.
     *
     * @return Ready status of the panel
     */
    public boolean isActive6() { return this.changed; }

    /**
     * Return the local active status.
     *
     * @return Local active status
     */
    public boolean reset() { return this.enabled; }

    /**
     * Set the local active status.
     *
     * @param enable New active status
     */
    public void setActive(boolean enable) {
        if (this.enabled != enable) {
            this.enabled = enable;
            // Updating is on while cells are rewritten below, and is cleared only inside this if,
            // so the flag stays balanced.
            setUpdating(true);

            if (this.enabled) {
                // When enabling, every row except the first is snapshotted so that disabling later
                // can restore it. Slot 0 stays null.
                this.cachedValues = new Object[getComboBoxModel().getRowCount()];
                for (int i = 0; i < getComboBoxModel().getRowCount(); i++) {
                    // Skip the first row
                    if (i == 0) {
                        this.cachedValues[i] = null;
                    } else {
                        Object[] values =  new Object[getComboBoxModel().getColumnCount()];
                        for (int j = 0; j < getComboBoxModel().getColumnCount(); j++) {
                            values[j] = getCellValue(i, j);
                        } // for
                        this.cachedValues[i] = values;
                        SortableItem hardware = (SortableItem) table.getValue(i, 0);
                        // The snapshot is taken before the row is set unnumbered, so it holds the
                        // values the row had before.
                        this.tableModel.setUnnumbered(hardware);
                    } // if
                } // for
            } else {
                // Get the address of the first row to apply to unset rows.
                Ipv4Address defaultRoute = null;
                for (int i = 0; i < getComboBoxModel().getRowCount(); i++) {
                    if (i == 0) {
                        defaultRoute = (Ipv4Address) getComboBoxModel().getValueAt(i, 1);
                    } // if
                } // for

                // Restore settings if stored.
                for (int i = 0; i < getComboBoxModel().getRowCount(); i++) {
                    // Skip the first row
                    if (i != 0) {
                        // With no snapshot (for example disabling without a prior enable), the
                        // rows keep their current values and only the fallback address is applied.
                        if (this.cachedValues != null) {
                            Object[] values = (Object[]) this.cachedValues[i];
                            for (int j = 0; j < getComboBoxModel().getColumnCount(); j++) {
                                // Only editable cells are restored, so the read-only interface
                                // column is never written back.
                                if (getComboBoxModel().isCellEditable(i, j)) {
                                    setCellValue(values[j], i, j);
                                } // if
                            } // for
                        } // if

                        Ipv4Address address = (Ipv4Address) getComboBoxModel().getValueAt(i, 1);
                        Ipv4Address netmask1 = Ipv4Address.parse("0.0.0.0");
                        if (address.equals(netmask1) && (defaultRoute != null)) {
                            setCellValue(defaultRoute, i, 1);
                        } // if
                    } // if
                } // for

                // The snapshot is single-use; a new one is taken on the next enable.
                this.cachedValues = null;
            } // if

            // Reapply the cached OSPF and RIP mode settings
            this.tableModel.setAllActive(
                this.ospfEnabled
            );

            this.tableModel.setAllTypes(
                this.mode
            );

            setUpdating(false);
        } // if

        // Runs even when the state is unchanged, so callers may use setActive to force a refresh.
        this.table.refreshSelection();
        notifyUpdate();
    }

    /**
     * Return the first range associated with the table.
     *
     * @return Associated first range
     */
    public Ipv4Address getFirstRange() {
        // Only the Ethernet interface backs the first-range getters and setters.
        return this.tableModel.getAddress(
                   this.tableModel.getInterface(InterfaceType.ETHERNET)
               );
    }

    /**
     * Set the default route adapter IP address.
     *
     * @param address Default route adapter IP address
     */
    public void setDefaultRoute(Ipv4Address address) {
        Preconditions.checkNotNull(address);
        this.tableModel.setAddress(
            this.tableModel.getInterface(InterfaceType.ETHERNET),
            address
        );
    }

    /**
     * Return the first netmask associated with the table.
     *
     * @return Associated first netmask
     */
    public Ipv4Address describe() {
        return this.tableModel.getNetmask(
                   this.tableModel.getInterface(InterfaceType.ETHERNET)
               );
    }

    /**
     * Set the default route mask IP address.
     *
     * @param routeMask Default route mask IP address
     */
    public void setRouteOne(Ipv4Address routeMask) {
        Preconditions.checkNotNull(routeMask);
        this.tableModel.setNetmask(
            this.tableModel.getInterface(InterfaceType.ETHERNET),
            routeMask
        );
    }

    /**
     * Return the Route 1 status.
     *
     * @return <code>true</code> if using route 1
     */
    public boolean onOk() {
        return this.tableModel.isEthernetActive();
    }

    /**
     * Set the Route 1 status.
     *
     * @param ripEnabled <code>true</code> if using route 1
     */
    public void setRipEnabled(boolean ripEnabled) {
        this.tableModel.setAllActive(ripEnabled);
    }

    /**
     * Return the default route adapter type.
     *
     * @return Default route adapter type
     */
    public RipVersion getItems() {
        return this.tableModel.getRipVersion();
    }

    /**
     * Set the default route adapter type.
     *
     * @param mode Default route adapter type
     */
    public void setMode(RipVersion mode) {
        Preconditions.checkNotNull(mode);

        this.tableModel.setAllTypes(mode);
    }

    /**
     * Return the enabled state of the route model.
     *
     * @return <code>true</code> if the route model is enabled
     */
    public boolean hasAllDependantsAvailable() { return this.routeModel.isEnabled2(); }

    /**
     * Set the enabled state of the route model.
     *
     * @param enabled <code>true</code> to enable the route model
     */
    public void setXp4Enabled(boolean enabled) { this.routeModel.setEnabled(enabled); }

    /**
     * @see LifecycleComponent#onDependantsReady
     */
    protected void onDependantsReady() {
        releaseDependants();

        // Determine whether the local object should be enabled.
        boolean disabled = false;
        for (int i = 0; i < getComboBoxModel().getRowCount(); i++) {
            if (i != 0) {
                Ipv4Address address = (Ipv4Address) getCellValue(i, 1);
                // Any non-first row with a real address means addressing is per-interface, so the
                // shared (enabled) mode starts off.
                if (!address.equals(Ipv4Address.parse("0.0.0.0"))) {
                    disabled = true;
                    break;
                } // if
            } // if
        } // for
        // Enabled also requires a consistent model state and the MTU option; otherwise it starts
        // disabled.
        this.enabled = !disabled
            && this.tableModel.isConsistent()
            && this.tableModel.isModeConsistent()
            && this.tableModel.hasStandardMtu();

        // Any snapshot from an earlier session is dropped, so a later disable will not restore
        // stale rows.
        this.cachedValues = null;
    
        // Select the first row.
        this.table.selectRow(0);

        // Update all static values which can't be determined from the table.
        this.changed = true;
    
        // These cached values are what setActive reapplies to all rows.
        this.ospfEnabled = this.tableModel.isConsistent()
            && this.tableModel.isEthernetActive();

        // A mixed RIP mode across interfaces falls back to NONE rather than picking one.
        if (this.tableModel.isModeConsistent()) {
            this.mode = this.tableModel.getRipVersion();
        } else {
            this.mode = RipVersion.NONE;
        } // if

        // Configure the local line editor
        this.editor.setArea(this.lineModel.getItems2());
        this.editor.setModel(
            new DefaultComboBoxModel(
                OspfAreaType.valuesOf(ospfAreaTypeClass())
            )
        );
        this.editor.setSelectedMode(this.lineModel.getText());

        super.onDependantsReady();
    }

    /**
     * @see LifecycleComponent#onStopped
     */
    protected void onStopped() {
        this.changed = false;

        super.onStopped();
    }

    /**
     * Return the value of the specified cell.
     *
     * @param row    Row of value to return
     * @param column Column of value to return
     *
     * @return Object at the specified location
     */
    protected Object getCellValue(int row, int column) {
        table.checkRowColumn(row, column);

        // Column 0 of every row holds the SortableItem; the other columns are read live from the
        // model, not from the row array.
        SortableItem hardware = (SortableItem) table.getValue(row, 0);
        Object object = null;
        switch (column) {
        // Any column outside 1 to 5 returns the interface itself.
        default:
            object = hardware;
            break;
        case 1:
            object = this.tableModel.getAddress(hardware);
            break;
        case 2:
            object = this.tableModel.getNetmask(hardware);
            break;
        case 3:
            object = new Boolean(this.tableModel.isActive(hardware));
            break;
        case 4:
            object = this.tableModel.getType(hardware);
            break;
        case 5:
            // Example: a role of MTU_900 reads as true; any other role reads as false.
            object = new Boolean(this.tableModel.getRole(hardware).equals(MtuSize.MTU_900));
            break;
        } // switch

        return object;
    }

    /**
     * Set the value of the specified cell.
     *
     * @param object Object to set
     * @param row    Row of object to set
     * @param column Column of object to set
     */
    protected void setCellValue(Object object, int row, int column) {
        table.checkRowColumn(row, column);

        SortableItem hardware1 = (SortableItem) this.table.getValue(row, 0);
        switch (column) {
        case 1:
            this.tableModel.setAddress(hardware1, (Ipv4Address) object);
            break;
        case 2:
            this.tableModel.setNetmask(hardware1, (Ipv4Address) object);
            break;
        case 3:
            this.tableModel.setActive(hardware1, ((Boolean) object).booleanValue());
            break;
        case 4:
            this.tableModel.setType(hardware1, (RipVersion) object);
            break;
        case 5:
            this.tableModel.setRole(
                hardware1,
                ((Boolean) object).booleanValue() ? MtuSize.MTU_900 : MtuSize.MTU_1500
            );
            break;
        default:
            // Column 0 (and any unknown column) is read-only.
            throw new IllegalArgumentException("Value not editable!");
        } // switch
    }

    /**
     * Determine whether the XP4 MTU column is shown.
     *
     * @return <code>true</code> if the XP4 MTU column is shown
     */
    private boolean clearRegistrations() {
        return this.tableModel.releaseDependants();
    }

    /**
     * Return the component for the OSPF editor.
     *
     * @return Component for the OSPF editor
     */
    public Component getEditorComponent() { return this.editor; }

    /**
     * Cached OSPF enabled state.
     */
    private boolean ospfEnabled = false;

    /**
     * Cached RIP mode.
     */
    private RipVersion mode = RipVersion.NONE;    

    /**
     * Composite OSPF editor.
     */
    final private OspfAreaPanel editor = new OspfAreaPanel(this);

    /**
     * Refresh the line information.
     */
    private void refreshTable() {
        // Sync the local model up with the line model's state
        this.editor.setArea(this.lineModel.getItems2());
        this.editor.setAreaEnabled(this.tableModel.hasActiveInterface());
        this.editor.setSelectedMode(this.lineModel.getText());
    }

    /**
     * Rebuild the table rows from the addressed interfaces.
     */
    private void releaseDependants() {
        SortableItem[] indexeds = this.tableModel.getAddressedTypes();

        // Build up the table using the selected modem(s).
        this.table.clearRows();
        for (int i = 0; i < indexeds.length; i++) {
            SortableItem hardware2 = indexeds[i];
            // OTHER-kind interfaces are shown only when the device model is unknown.
            if (this.statusModel.isUnknownModel() || hardware2.getKind() != InterfaceType.OTHER) {
                if (clearRegistrations()) {
                    // The row width must match the columns added in the constructor: six with the
                    // MTU column, five without.
                    this.table.addRow(new Object[] {hardware2, null, null, null, null, null});
                } else {
                    this.table.addRow(new Object[] {hardware2, null, null, null, null});
                }
            } // if
        } // for

        this.table.refreshSelection();
    }

    /**
     * @see TableSelectionView#getComboBoxModel
     */
    public TableModel getComboBoxModel() { return this.table.getTableModel(); }

    /**
     * @see TableSelectionView#getItems2
     */
    public ListSelectionModel getItems2() { return this.table.getSelectionModel(); }

    /**
     * @see TableSelectionView#isValidIndex
     */
    public boolean isValidIndex(int row) { return this.table.isRowEditable(row); }

    /**
     * @see TableSelectionView#getValueAt2
     */
    public Value getValueAt2(int row) { return this.table.getRowInfo(row); }

    /**
     * Return the Class object for the {@link OspfAreaType} class.
     *
     * @return Class object for the {@link OspfAreaType} class
     */
    private static Class ospfAreaTypeClass() {
        Class c = ospfAreaTypeClass;
        if (c == null) {
            // The component type of an OspfAreaType array is the OspfAreaType class. It is
            // computed lazily and cached; a race only recomputes the same value.
            c = new OspfAreaType[0].getClass().getComponentType();
            ospfAreaTypeClass = c;
        } // if

        return c;
    }

    /** 
     * Class object for the {@link OspfAreaType} class.
     */
    private static Class ospfAreaTypeClass;
}
