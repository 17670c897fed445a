/*
 * Builds and serves the VLAN settings table for Ethernet ports and channels and writes edits back
 * to the port configuration model. computeCellValue maps rows 0 to 3 to ports P1 to P4 and rows 4
 * and 5 to channels C1 and C2. The columns are port, name, VLAN mode, VLAN ID, priority and
 * membership. The table adapter and selection forwarder reach the private read, write and
 * selection logic through the static helpers at the end. A change of port type rebuilds the whole
 * table, a port-settings change only re-enables rows, and every event ends in notifyUpdate.
 */
package wmt.common.components;

import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.BusTributaryPanel;
import unnamed.ChannelGroup;
import unnamed.ChannelModel2;
import unnamed.CyclicBigDecimalRange;
import unnamed.DecimalFactory;
import unnamed.DualValue;
import unnamed.EmptyHook;
import unnamed.EthPortType;
import unnamed.FlaggedArray;
import unnamed.ItemCatalogPanel;
import unnamed.ModeSelection;
import unnamed.Preconditions;
import unnamed.Value;
import unnamed.TypedKey;
import unnamed.VlanEntry;
import unnamed.VlanIdField;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class VlanTablePanel extends LifecycleComponent implements TablePanelView
{

    /**
     * Starts as an unconfigured table so that the first rebuild has a selection index to copy.
     */
    private ComponentTable table = ModelFactory.create(new DataTableAdapter(this));

    private final ChannelModel2 portConfig;

    /* package */final ModeSelection modeModel;

    private final ItemCatalogPanel channelConfig;

    private final BusTributaryPanel portSettings;

    /**
     * Lists the VLAN modes offered in column 2: only DO_NOTHING when the port type is vlan, and
     * DO_NOTHING, QINQ and DOT1Q otherwise. fillRows also uses this list to reset stored modes
     * that are no longer offered.
     */
    private Object[] getFirstRange()
    {
        if (modeModel.getItems2() != EthPortType.vlan)
        {
            return new VlanTagMode[] {
                VlanTagMode.DO_NOTHING,
                VlanTagMode.QINQ,
                VlanTagMode.DOT1Q
            };
        }
        else
        {
            return new VlanTagMode[] {
                VlanTagMode.DO_NOTHING
            };
        }
    }

    public VlanTablePanel(Descriptor descriptor, ChannelModel2 portConfig, ModeSelection modeModel, ItemCatalogPanel channelConfig, BusTributaryPanel portSettings)
    {
        super(descriptor);

        // Every collaborator must be present; each one is then both a dependant and a child, so
        // its events reach onEvent.
        Preconditions.checkNotNull(portConfig, modeModel, channelConfig, portSettings);

        this.portSettings = portSettings;
        this.portConfig = portConfig;
        this.modeModel = modeModel;
        this.channelConfig = channelConfig;

        addDependant(this.portConfig);
        addDependant(this.modeModel);
        addDependant(this.channelConfig);
        addDependant(this.portSettings);

        addChild(this.portConfig);
        addChild(this.modeModel);
        addChild(this.channelConfig);
        addChild(this.portSettings);
    }

    protected final void onInit()
    {
        // Builds the first real table once the lifecycle starts.
        clearRegistrations();
    }

    private void clearRegistrations()
    {
        // Rebuilds only when the port configuration has items; otherwise the previous table stays
        // in place.
        if (describe())
        {
            // The new table is assigned to the field only after it is fully set up, so getters
            // keep serving the old table until then.
            ComponentTable newTable = ModelFactory.create(new DataTableAdapter(this));

            newTable.reset();
            newTable.addColumn("Port", false, null);
            newTable.addColumn("Name", false, null);
            newTable.addColumn("VLAN Mode", true, new FlaggedArray(getFirstRange()));
            // VLAN IDs run from 0 to 4095 in steps of 1. In the model this column is stored as the
            // item level.
            newTable.addColumn(
                "VLAN ID",
                true,
                new TypedKey(new CyclicBigDecimalRange(DecimalFactory.fromInt(0), DecimalFactory.fromInt(4095), DecimalFactory.fromInt(1), 0, false), ""));

            // Priority offers the eight levels in priorityLevels and is stored as the item width.
            newTable.addColumn("Priority", true, new FlaggedArray(priorityLevels, true, true));
            newTable.addColumn("VLAN Membership", true, new EmptyHook());

            fillRows(newTable);

            newTable.getSelectionModel().addListSelectionListener(new SelectionForwarder(this, newTable));

            // Carries over the previous row selection, then ensureSelection picks row 0 when
            // nothing was selected, such as on the first build.
            newTable.setSelectedIndex(table.getSelectedIndex());
            newTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ensureSelection(newTable);

            table = newTable;
        }
    }

    private static void ensureSelection(ComponentTable table)
    {
        // A negative index means no selection.
        if (table.getSelectedIndex() < 0)
        {
            table.setSelectedIndex(0);
        }
    }

    private void fillRows(ComponentTable table)
    {
        table.clear();

        // Adds one row per port, then one row per channel. Rows are added empty because cell
        // values are computed on demand from the models.
        for (int i = 0; i < portConfig.getItems2(); i++)
        {
            table.addRow(new Object[table.getModel().getColumnCount()]);

            Object value;
            List range;
            // A port whose stored mode is no longer offered is reset to the first offered mode and
            // a warning is added. For example, a QINQ port becomes DO_NOTHING after a switch to
            // the vlan type. Inactive ports yield null here and are skipped.
            if (((value = computeCellValue(i, 2)) != null) && (range = Arrays.asList(getFirstRange())).contains(value) == false)
            {
                applyEdit(range.get(0), i, 2);
                addWarnings(new String[] {
                    "VLAN mode " + value + " is not availble in the current mode of operation.",
                    ""
                });
            }
        }

        for (int i = 0; i < channelConfig.getItems2(); i++)
        {
            table.addRow(new Object[table.getModel().getColumnCount()]);
        }

        fillPortRows(table);

        table.refresh();
    }

    private void fillPortRows(ComponentTable table)
    {
        ChannelGroup group = portSettings.getModel();
        // Only the first count rows have their enabled state set; later rows keep whatever state
        // they had.
        int count = group.getChannelCount();

        for (int i = 0; i < count; i++)
        {
            table.setRowEnabled(i, isPortRowActive(i));
        }
    }

    public final TableModel getComboBoxModel()
    {
        // Exposes the current table's model, so callers should fetch it again after a rebuild.
        return table.getModel();
    }

    public final ListSelectionModel getItems2()
    {
        return table.getSelectionModel();
    }

    public final boolean isValidIndex(int index)
    {
        return table.isValidIndex(index);
    }

    public final Value getValueAt2(int index)
    {
        return table.getRow(index);
    }

    /**
     * A row is active only if it lies within the group's channel count, its channel is enabled and
     * its primary value is Boolean true. For example, with two channels, row 2 is inactive.
     */
    private boolean isPortRowActive(int row)
    {
        ChannelGroup group = portSettings.getModel();

        if (row < group.getChannelCount())
        {
            DualValue channel;
            if (((channel = group.getChannel(row)).isEnabled()) && ((Boolean)channel.getPrimary().getValues()).booleanValue())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Writes an edited cell into the models by column. Columns 0 and 1 are not writable and fall
     * to the assertion.
     */
    private void applyEdit(Object aValue, int rowIndex, int columnIndex)
    {
        switch (columnIndex)
        {
            case 2:
            {
                VlanTagMode mode = (VlanTagMode)aValue;

                portConfig.setTagMode(rowIndex, mode);
                break;
            }
            case 3:
            {
                portConfig.setItemLevel(rowIndex, ((Integer)aValue).intValue());
                break;
            }
            case 4:
            {
                // The chosen priority level's numeric value becomes the item width, which
                // computeCellValue later uses as an index into priorityLevels.
                LabeledValue val = (LabeledValue)aValue;

                portConfig.setItemWidth(rowIndex, val.getValue());
                break;
            }

            case 5:
            {
                int t;
                String s = (String)aValue;

                // Membership text is stored only if parseVlanIds accepts it; rejected text is
                // dropped without a warning.
                if ((VlanIdField.parseVlanIds(true, s)) != null)
                {
                    if (rowIndex < 4)
                    {
                        portConfig.setItemDescription(rowIndex, s);
                    }
                    else
                    {
                        // Channel rows map to entries C1, C2 and so on by subtracting 3, so row 4
                        // edits C1.
                        VlanEntry entry = channelConfig.getItem("C" + String.valueOf((t = rowIndex - 3)));

                        entry.getVlanNode().setValue(s);
                    }
                }
                break;
            }
            default:
            {
                assert false;
            }
        }
    }

    private Object computeCellValue(int rowIndex, int columnIndex)
    {
        int t;

        if (rowIndex < 4)
        {
            // An inactive port shows only its P label; every other cell is blank.
            if (columnIndex != 0 && isPortRowActive(rowIndex) == false)
            {
                return null;
            }

            switch (columnIndex)
            {
                case 0:
                    return "P" + (rowIndex + 1);
                case 1:
                    return portConfig.getItemName(rowIndex);
                case 5:
                    return portConfig.getItemDescription(rowIndex);
                case 3:
                    return new Integer(portConfig.getItemLevel(rowIndex));
                case 4:
                    // The stored item width indexes priorityLevels, so it must lie between 0 and
                    // 7.
                    return VlanTablePanel.priorityLevels[portConfig.getItemWidth(rowIndex)];
                case 2:
                    return vlanModeAt(rowIndex);
            }
        }
        else if (rowIndex > 3 && rowIndex < 6)
        {
            VlanEntry entry = channelConfig.getItem("C" + String.valueOf(t = rowIndex - 3));

            switch (columnIndex)
            {
                case 0:
                {
                    String s;

                    try
                    {
                        s = entry.getLabel();
                    }
                    catch (Exception exc)
                    {
                        // If the label cannot be read, the channel's default name is shown
                        // instead.
                        s = "C" + String.valueOf(t);
                    }

                    return s;
                }
                case 1:
                    return "Channel " + String.valueOf(t);
                case 2:
                case 3:
                case 4:
                    // Channels have no mode, ID or priority of their own, so these cells stay
                    // blank.
                    return null;
                case 5:
                    String s;

                    try
                    {
                        s = entry.getVlanNode().getCurrentString();
                    }
                    catch (Exception exc)
                    {
                        // A failed read of the membership shows "ERROR!" instead of throwing into
                        // the table.
                        s = "ERROR!";
                    }

                    return s;
            }
        }

        assert false;
        return null;
    }

    /* package */final VlanTagMode vlanModeAt(int row)
    {
        // Combines the port's tag mode and tag type into the single VlanTagMode that is shown in
        // column 2.
        return VlanTagMode.lookup(portConfig.getItemTagMode(row), portConfig.getItemTagType(row));
    }

    protected final void onEvent(Attributes2 evt)
    {
        // A new port type changes the offered modes and editability, so the whole table is
        // rebuilt. A port-settings change only affects which rows are enabled. Events from other
        // sources only pass the update on.
        if (evt.getSource() == modeModel)
        {
            clearRegistrations();
        }
        else if (evt.getSource() == portSettings)
        {
            fillPortRows(table);
        }

        notifyUpdate();
    }

    public final Icon reset()
    {
        int t;

        // Only a selected port row (0 to 3) has a tag mode, so channel rows and an empty selection
        // return null.
        if (((t = table.getSelectedIndex()) >= 0) && t <= 3)
        {
            return portConfig.getItemTagMode(t).getIcon();
        }

        return null;
    }

    public final Icon getPortIcon()
    {
        int t;

        if (((t = table.getSelectedIndex()) >= 0) && (describe()) && t <= 3)
        {
            return portConfig.getItemTagType(t).getIcon();
        }

        return null;
    }

    public final String getPortName()
    {
        int t;

        if (((t = table.getSelectedIndex()) >= 0) && (describe()) && t <= 3)
        {
            return portConfig.getItemTagMode(t).getName();
        }

        return null;
    }

    private boolean describe()
    {
        // True once the port configuration has items; the rebuild and several getters wait for
        // this.
        return portConfig.getItems() != null;
    }

    public final String getChannelName()
    {
        int t;

        if (((t = table.getSelectedIndex()) >= 0) && t <= 3)
        {
            return portConfig.getItemTagType(t).getName();
        }

        return null;
    }

    public final String onOk()
    {
        int selectedIndex;

        if ((describe()) && ((selectedIndex = table.getSelectedIndex()) >= 0) && (selectedIndex <= 3))
        {
            return vlanModeAt(table.getSelectedIndex()).toString();
        }

        return null;
    }

    static void selectRowAndNotify(VlanTablePanel panel, ComponentTable table)
    {
        // Keeps a row selected after a selection change and then tells dependants.
        ensureSelection(table);
        panel.notifyUpdate();
    }

    static Object cellValueOf(VlanTablePanel panel, int rowIndex, int columnIndex)
    {
        // Lets classes in this package read the private cell logic.
        return panel.computeCellValue(rowIndex, columnIndex);
    }

    static void applyEditOf(VlanTablePanel panel, Object aValue, int rowIndex, int columnIndex)
    {
        panel.applyEdit(aValue, rowIndex, columnIndex);
    }

    /* Tells whether a cell may be edited in the current port type. */
    static boolean isCellEditableOf(VlanTablePanel panel, int rowIndex, int columnIndex)
    {
        EthPortType portType = panel.modeModel.getItems2();

        if (rowIndex < 4)
        {
            if (panel.isPortRowActive(rowIndex))
            {
                if (columnIndex == 2)
                {
                    // The mode is editable only while the port type returns no component for this
                    // port.
                    return portType.getComponent(rowIndex) == null;
                }

                if (columnIndex == 5)
                {
                    return portType.getDescription(rowIndex) == null;
                }

                if (columnIndex == 3 || columnIndex == 4)
                {
                    // VLAN ID and priority are editable only when the mode actually tags, which
                    // excludes DO_NOTHING and DROP_NON_VLAN. VLAN ID is also locked when the port
                    // type supplies an integer value for the port.
                    if (panel.vlanModeAt(rowIndex) != VlanTagMode.DO_NOTHING && panel.vlanModeAt(rowIndex) != VlanTagMode.DROP_NON_VLAN)
                    {
                        if (columnIndex == 3 && portType.getIntValue(rowIndex) != null)
                        {
                            return false;
                        }

                        return true;
                    }

                    return false;
                }
            }
        }
        else if (columnIndex == 5)
        {
            // Channel rows can edit only their membership, checked at the next index, so row 4
            // asks about index 5.
            return portType.getDescription(rowIndex + 1) == null;
        }

        return false;
    }

    /**
     * Priorities 0 to 7, with the two ends labelled. A level's position in this array equals its
     * value, which computeCellValue relies on when indexing.
     */
    private static final LabeledValue[] priorityLevels = new LabeledValue[] {
        new LabeledValue(0, "Lowest"),
        new LabeledValue(1),
        new LabeledValue(2),
        new LabeledValue(3),
        new LabeledValue(4),
        new LabeledValue(5),
        new LabeledValue(6),
        new LabeledValue(7, "Highest")
        };
}
