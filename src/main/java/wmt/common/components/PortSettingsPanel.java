/*
 * Panel that edits a table of ports. The constructor registers the sensor, port and port-source
 * models as handlers and children. When they are ready, onDependantsReady builds an eight-column
 * table with one row per primary channel and selects row 0. A spinner holds a port number that
 * updateSelectedPort hands to the port model, and onEvent resets the spinner's maximum and value
 * from that model whenever it fires. Most other public methods delegate directly to the port model
 * or to the current table.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

import unnamed.ArgumentChecks;
import unnamed.BigDecimalSpinnerModel;
import unnamed.BusTributaryPanel;
import unnamed.ChannelModel2;
import unnamed.DecimalFactory;
import unnamed.DualValue;
import unnamed.Value;
import unnamed.EthernetPortDuplexSpeed;
import unnamed.EthernetPortType;
import unnamed.FailureDetectionMode;
import unnamed.FlaggedArray;
import unnamed.Index;
import unnamed.MdiMode;
import unnamed.ChannelGroup;
import unnamed.PairWrapper;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.radiodist.sensormodels.RadioSensorGroup;

public final class PortSettingsPanel
    extends LifecycleComponent
    implements ExtendedComponent
{
    RadioSensorGroup sensorModel = null;
    ChannelModel2 portModel = null;
    /**
     * Placeholder until onDependantsReady swaps in the loaded table; earlier calls to refresh or
     * the getters reach this empty table.
     */
    private ComponentTable tableModel = ModelFactory.create(new PortSettingsSource(this));
    /**
     * Maps column index (as Integer) to header text. It is rebuilt in step with addColumn, so keys
     * 0 to 7 match the column order.
     */
    final Map columnNames = new HashMap();
    final BigDecimalSpinnerModel portSelector = new BigDecimalSpinnerModel();
    private final ChangeListener selectionListener;
    /**
     * Used as the spinner bound until the first port-model event replaces the maximum with the
     * real item count.
     */
    private static final BigDecimal maxValue = new BigDecimal(64.0);
    private static final BigDecimal one = DecimalFactory.fromInt(1);
    private BusTributaryPanel portSource;
    ChannelGroup portList;

    public PortSettingsPanel(Descriptor descriptor,
                             BusTributaryPanel portSource,
                             RadioSensorGroup sensorModel,
                             ChannelModel2 portModel)
    {
        super(descriptor);

        // Each model is then cast to both ConnectionHandler and ActivityReporter, so each must
        // implement both or construction fails with ClassCastException.
        ArgumentChecks.requireAllNonNull(new Object[] {portSource,
                        sensorModel, portModel});
        this.sensorModel = sensorModel;
        this.portModel = portModel;
        this.portSource = portSource;
        registerHandler((ConnectionHandler) this.sensorModel);
        addChild((ActivityReporter) this.sensorModel);
        registerHandler((ConnectionHandler) this.portModel);
        addChild((ActivityReporter) this.portModel);
        registerHandler((ConnectionHandler) this.portSource);
        addChild((ActivityReporter) this.portSource);
        selectionListener = new ChangeRefresher(this);
    }

    protected void onDependantsReady()
    {
        portSelector.setComparableValue(maxValue);
        portSelector.setDecimalValue(one);
        // fillRows reads portList, so it has to be fetched before the rows are built.
        portList = portSource.getModel();
        ComponentTable table = ModelFactory.create(new PortSettingsSource(this));
        // Cleared so that a repeated readiness call does not keep stale headers.
        columnNames.clear();

        columnNames.put(new Integer(0), "Port");
        table.addColumn("Port", false, null);
        columnNames.put(new Integer(1), "Type");
        table.addColumn("Type", false, null);
        columnNames.put(new Integer(2), "Enabled");
        // Editable columns pass an editor spec as the third argument; read-only columns pass null.
        table.addColumn("Enabled", true,
                     new PairWrapper("Disabled - cannot carry traffic.",
                                     "Enabled - can carry traffic."));
        columnNames.put(new Integer(3), "Name");
        table.addColumn("Name", true, new Index(60));
        columnNames.put(new Integer(4), "Speed - Duplex");
        table.addColumn("Speed - Duplex", true, null);
        columnNames.put(new Integer(5), "MdiX");
        table.addColumn("MdiX", true,
                     new FlaggedArray(new Object [] {MdiMode.AUTO, MdiMode.MDI_X, MdiMode.MDI},
                                      false, false));
        columnNames.put(new Integer(6), "Port Up");
        table.addColumn("Port Up", false, null);
        columnNames.put(new Integer(7), "Resolved");
        table.addColumn("Resolved", false, null);
        // The table is fully loaded before it is assigned to tableModel, so refresh and the
        // getters never see a half-built table.
        fillRows(table);
        tableModel = table;
        tableModel.setSelectedRow(0);
        // Superclass readiness handling runs only after the table is in place.
        super.onDependantsReady();
    }

    private void fillRows(ComponentTable component)
    {
        DualValue [] ports = portList.getPrimaryChannels();
        final int columnCount = component.getTableModel().getColumnCount();
        for(int i = 0; i < ports.length; ++i)
        {
            // Rows start as all-null cells of the table's width. Editability comes from the
            // Boolean in each primary channel's value, and a non-Boolean there throws
            // ClassCastException.
            component.addRow(new Object[columnCount]);
            component.setRowEditable(i, ((Boolean) ports[i].getPrimary().getValues()).booleanValue());
        }
        // finishLoading runs once, after every row has been added.
        component.finishLoading();
    }

    public boolean reset()
    {
        // Only item 0's enabled state is reported.
        return portModel.isItemEnabled(0);
    }

    public void setEnabledState(boolean newState)
    {
        portModel.setAllEnabled(newState);
    }

    public boolean onOk()
    {
        return portModel.onOk();
    }

    public void setDirty(boolean dirty)
    {
        // Dirty state is stored as the port model's expanded flag. hasAllDependantsAvailable reads
        // that same flag, so the two methods are coupled.
        portModel.setExpanded(dirty);
    }

    public boolean hasAllDependantsAvailable()
    {
        return portModel.isExpanded();
    }

    public boolean clearRegistrations()
    {
        return portModel.clearRegistrations();
    }

    public void setLinked(boolean linked)
    {
        portModel.setHighlighted(linked);
    }

    private int convert(final Object testValue)
    {
        int value = 0;
        try
        {
            // A non-Number leaves value at 0. The assertion only fires when assertions are
            // enabled.
            value = ((Number)testValue).intValue();
        }
        catch (final ClassCastException e)
        {
            assert false;
        }
        // The 0-to-item-count range is enforced only by assertions.
        assert(value >= 0);
        assert(value <= portModel.getItems2());
        return value;
    }

    /**
     * Passes the port chosen in the spinner on to the port model.
     */
    void updateSelectedPort()
    {
        // For example, a spinner value of 3 leads to setAllOrder(3).
        int port = convert(portSelector.getValue());
        portModel.setAllOrder(port);
    }

    protected void onEvent(Attributes2 eventId)
    {
        if (eventId.getSource() == portModel)
        {
            // The listener is detached while the maximum and value are set, so these programmatic
            // updates do not fire it and feed back into the port model. With 8 items and item 0 at
            // order 2, the spinner becomes max 8, value 2.
            portSelector.removeChangeListener(selectionListener);
            int portCount = portModel.getItems2();
            portSelector.setMaximum(DecimalFactory.fromInt(portCount));
            // portCount is reused here to hold the order of item 0.
            portCount = portModel.getItemOrder(0);
            portSelector.setValue(DecimalFactory.fromInt(portCount));
            portSelector.addChangeListener(selectionListener);
        }
        // The table refresh and change notification happen for every event, not only for
        // port-model events.
        tableModel.refresh();
        notifyChanged();
    }

    public EthernetPortDuplexSpeed [] getPortGroups(int rowIndex)
    {
        // convert to physical index, skip non-phyisical indexes
        for (int i = 0; i < portModel.getItems2() && i <= rowIndex; i++)
        {
            // Row indices count only physical ports, so each non-physical port at or before the
            // row shifts the index up by one. For ports [physical, non-physical, physical], row 1
            // becomes index 2.
            if (sensorModel.getPorts()[i].getPortType().isPhysical() == false)
                rowIndex++;
        }
        EthernetPortType type = sensorModel.getPorts()[rowIndex].getPortType();
        EthernetPortDuplexSpeed [] possibles = null;
        // Optical types offer AUTO and 1000 full duplex. Gigabit copper also offers 10 and 100
        // half and full duplex. Every other type gets the 10 and 100 options without 1000.
        if (type.equals(EthernetPortType.OPTICAL_SHORT) ||
            type.equals(EthernetPortType.OPTICAL_EXTENDED) ||
            type.equals(EthernetPortType.OPTICAL_LONG))
            possibles = new EthernetPortDuplexSpeed [] {
            EthernetPortDuplexSpeed.AUTO,
            EthernetPortDuplexSpeed.MBPS1000_FULL};
        else if (type.equals(EthernetPortType.GIGABIT_COPPER))
            possibles = new EthernetPortDuplexSpeed [] {
            EthernetPortDuplexSpeed.AUTO,
            EthernetPortDuplexSpeed.MBPS10_HALF,
            EthernetPortDuplexSpeed.MBPS10_FULL,
            EthernetPortDuplexSpeed.MBPS100_HALF,
            EthernetPortDuplexSpeed.MBPS100_FULL,
            EthernetPortDuplexSpeed.MBPS1000_FULL};
        else
            possibles = new EthernetPortDuplexSpeed [] {
            EthernetPortDuplexSpeed.AUTO,
            EthernetPortDuplexSpeed.MBPS10_HALF,
            EthernetPortDuplexSpeed.MBPS10_FULL,
            EthernetPortDuplexSpeed.MBPS100_HALF,
            EthernetPortDuplexSpeed.MBPS100_FULL};
        return possibles;
    }

    public FailureDetectionMode getItems()
    {
        return portModel.getBackingValue();
    }

    public void setState(FailureDetectionMode x)
    {
        portModel.setBackingValue(x);
    }

    public TableModel getComboBoxModel()
    {
        // Returns the current table's model, which is the placeholder until loading finishes.
        return tableModel.getTableModel();
    }

    public ListSelectionModel getListSelectionModel()
    {
        return tableModel.getSelectionModel();
    }

    public boolean isValidIndex(int componentIndex)
    {
        // A column counts as a valid index exactly when the table marks it editable.
        return tableModel.isColumnEditable(componentIndex);
    }

    public Value getValueAt2(int columnIndex)
    {
        return tableModel.getEditorSpec(columnIndex);
    }
}
