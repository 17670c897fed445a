/*
 * Presents a list of trap destinations as an editable five-column table with single-row selection.
 * Each cell is read from, or written to, the ItemListModel given at construction, chosen by column
 * index: enable flag, IPv4 address, UDP port, max traps per minute and operation mode. Change
 * events from that list resize or refresh the rows, then recompute the two flags read through
 * reset and onOk, and only then tell listeners. clearRegistrations removes the selected
 * destination, and releaseDependants appends a new TrapSettings.
 */
package wmt.common.components;

import java.math.BigDecimal;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.BooleanValues;
import unnamed.CyclicBigDecimalRange;
import unnamed.FlaggedArray;
import unnamed.Ipv4Address;
import unnamed.ItemListModel;
import unnamed.PairWrapper;
import unnamed.PanelHost;
import unnamed.Preconditions;
import unnamed.Value;
import unnamed.TrapMode;
import unnamed.TrapSettings;
import unnamed.TypedKey;
import unnamed.ValueWrapper;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;

public final class TrapDestinationTable
    extends LifecycleComponent
    implements SettingsItemA
{
    private final ComponentTable tableModel = ModelFactory.create(new CellAccessor(this));
    ItemListModel destinations = null;
    /**
     * Placeholder values for each column, in column order, used when onEvent refills the rows.
     */
    private static final Object[] defaultRow;
    /**
     * True while the table has fewer than five rows; reset returns it.
     */
    private boolean limited;
    /**
     * True while the table has at least one row; onOk returns it.
     */
    private boolean hasEntries;

    static
    {
        defaultRow = new Object[] {Boolean.FALSE, Ipv4Address.LOOPBACK, new Integer(0), new Integer(0), TrapMode.PROVISION_MODE };
    }

    public TrapDestinationTable(final ItemListModel destinations1, final Descriptor descriptor)
    {
        super(descriptor);

        Preconditions.checkNotNull(destinations1);

        this.destinations = destinations1;

        // Single selection matters because clearRegistrations removes only the one selected row.
        getItems2().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Registered as both dependant and child; onEvent reacts only to events whose source is
        // this list.
        addDependant(this.destinations);
        addChild(this.destinations);


        final TrapDestinationTable dests  = this;
        final BigDecimal minUdpPort = BigDecimal.valueOf(1);
        final BigDecimal maxUdpPort = BigDecimal.valueOf(65535);
        // Port cells range from 1 to 65535 in steps of 1.
        final CyclicBigDecimalRange udpRange = new CyclicBigDecimalRange(minUdpPort, maxUdpPort, BigDecimal.valueOf(1), 0, true);
        final BigDecimal minTrapTimeOut = BigDecimal.valueOf(0);
        final BigDecimal maxTrapTimeOut = BigDecimal.valueOf(120);
        // Max-traps cells range from 0 to 120 in steps of 1.
        final CyclicBigDecimalRange trapTimeOut = new CyclicBigDecimalRange(minTrapTimeOut, maxTrapTimeOut, BigDecimal.valueOf(1), 0, true);
        final Object[] trapChoiceList = {TrapMode.PROVISION_MODE, TrapMode.SEND_ALL_TRAPS};

        // Columns are added in the order that valueAt and setValue switch on: 0 enable, 1 address,
        // 2 port, 3 max traps per minute, 4 mode.
        dests.tableModel.clearColumns();
        dests.tableModel.addColumn("Enable Destination", true,  new PairWrapper("All event traps will NOT be sent to this destination.", "All event traps will be sent to this destination."));
        dests.tableModel.addColumn("Destination IP Address", true,  new ValueWrapper(PanelHost.DEFAULT));
        dests.tableModel.addColumn("Destination UDP Port", true, new TypedKey(udpRange, ""));
        dests.tableModel.addColumn("Max Traps/Minute", true, new TypedKey(trapTimeOut, ""));
        dests.tableModel.addColumn("Operation mode", true, new FlaggedArray(trapChoiceList));
    }

    public boolean isValidIndex(final int index)
    {
        return tableModel.isValidIndex(index);
    }

    public Value getValueAt2(final int index)
    {
        return tableModel.getRow(index);
    }

    public TableModel getComboBoxModel()
    {
        return tableModel.getTableModel();
    }

    public ListSelectionModel getItems2()
    {
        return tableModel.getSelectionModel();
    }

    protected void onEvent(final Attributes2 l)
    {
        final Object source = l.getSource();

        if (source == destinations)
        {
            final int count = destinations.getItems2();

            // Rows are rebuilt only when the row count differs from the list size. For example, 2
            // rows against a list of 3 clears the table, fills three placeholder rows and
            // reselects the previously selected index, while equal counts just refresh the values.
            if (getComboBoxModel().getRowCount() != count)
            {
                final int row = tableModel.getSelectedRow();
                tableModel.clearRows();
                tableModel.fillRows(destinations.getItems2(), defaultRow);
                tableModel.restoreSelection(row);
            }
            else
            {
                tableModel.refreshRows();
            }

            // Example: 4 rows gives limited true, while 5 or more gives false, matching the 5 that
            // describe returns.
            limited = getComboBoxModel().getRowCount() < 5;
            hasEntries = getComboBoxModel().getRowCount() != 0;

            notifyUpdate();
        }
    }

    protected void onDependantsReady()
    {
        // Selects the first row once dependants are ready, before the superclass handles
        // readiness.
        tableModel.restoreSelection(0);
        super.onDependantsReady();
    }

    public boolean reset()
    {
        return limited;
    }

    public boolean onOk()
    {
        return hasEntries;
    }

    public int getFirstRange()
    {
        return getComboBoxModel().getRowCount();
    }

    public int describe()
    {
        return 5;
    }

    protected Object valueAt(final int row, final int column)
    {
        final TrapSettings dd = destinations.getItem(row);

        switch (column)
        {
        case 0:
            // Column 0 holds the negation of isEnabled; setValue negates it back, so a round trip
            // stores the same flag.
            return BooleanValues.box(dd.isEnabled() == false);

        case 1:
            return dd.getAddress();

        case 2:
            return new Integer(dd.getPort());

        case 3:
            return new Integer(dd.getTimeout());
            
        case 4:
            return dd.getSecurity();

        default:
            // Only columns 0 to 4 exist; with assertions off, an unknown column yields null.
            assert false;
        }
        return null;
    }

    protected void setValue(final Object value, final int row, final int column)
    {
        switch (column)
        {
        case 0:
            destinations.setItemEnabled(row, !((Boolean)value).booleanValue());
            break;

        case 1:
            destinations.setItemValue(row, (Ipv4Address)value);
            break;

        case 2:
            destinations.setItemPriority(row, ((Integer)value).intValue());
            break;

        case 3:
            destinations.setItemLevel(row, ((Integer)value).intValue());
            break;
        case 4:
            destinations.setItemStyle(row, (TrapMode)value);
            break;
            
        default:
            // Every column from 0 to 4 is editable here; any other index is rejected.
            throw new IllegalArgumentException("Value not editable!");
        }
    }

    public void clearRegistrations()
    {
        // -1 means no row is selected, and then nothing is removed.
        if (tableModel.getSelectedRow() != -1)
        {
            destinations.removeAt(tableModel.getSelectedRow());
        }
    }

    public void releaseDependants()
    {
        destinations.addItem(new TrapSettings(), true);
    }
}
