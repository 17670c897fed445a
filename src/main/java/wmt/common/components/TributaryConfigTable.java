/*
 * Drives the tributary configuration view: a combo box of capacity types and a seven-column table
 * with one row per channel of the current capacity. Events from the tributary validator or the
 * port settings rebuild the combo list. Then, if the current channel or the port's frame or media
 * type has changed, a fresh table model is built; otherwise the existing rows are refreshed. Bus
 * events only rebuild the combo list, whose entries carry an alarm when a capacity does not
 * support the bus. Cells read from and write to the validator; onOk commits edits,
 * hasAllDependantsAvailable discards them, and choosing a combo entry sets the validator's current
 * channel.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.table.TableModel;

import unnamed.FlaggedArray;
import unnamed.FramingType;
import unnamed.FrameType;
import unnamed.Index;
import unnamed.ModeComponent;
import unnamed.MappingMode;
import unnamed.MenuEntry;
import unnamed.PairWrapper;
import unnamed.Preconditions;
import unnamed.StmMuxSettings;
import unnamed.Value;
import unnamed.TributaryValidator;

import wmt.common.framework.AlarmSet;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FailureType;
import wmt.common.framework.KeyedLabel;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.SdhTributaryTable;

public final class TributaryConfigTable
    extends LifecycleComponent
    implements ConfigurableTable, SelectableTableView, GridModel, TableData
{
    final TributaryValidator tributaryModel;
    private final StmMuxSettings  portSource;
    /**
     * The bus whose items decide whether each capacity is marked incompatible in the combo list.
     */
    private final ModeComponent busSource;
    /**
     * Holds one MenuEntry per capacity type; the selected entry mirrors the validator's current
     * channel.
     */
    final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
    private final ContentsChangeListener comboListener = new ContentsChangeListener(this);
    /**
     * The last current channel seen by onEvent, compared by identity to detect a channel change.
     */
    private CapacityType selectedTributary = null;
    /**
     * Replaced rather than updated when the channel or port configuration changes, so anyone
     * holding the old TableModel or selection model keeps the discarded one.
     */
    private ComponentTable tableModel = ModelFactory.create(this);
    private static final KeyedLabel incompatibleMessage;
    private final SdhTributaryTable formatter = new SdhTributaryTable();
    /**
     * Frame and media types from the last configChanged call that saw a change; both are null
     * until then.
     */
    private FrameType              lastConfig = null;
    private FramingType                 lastBus = null;

    static
    {
        incompatibleMessage = new KeyedLabel(FailureType.BUS_INCOMPATIBILITY, "This setting is incompatible with the terminal bus configuration.");
    }

    public TributaryConfigTable(final Descriptor descriptor, final TributaryValidator tributaryValidator, final ModeComponent controller, final StmMuxSettings portSource)
    {
        super(descriptor);

        Preconditions.checkNotNull(tributaryValidator, controller, portSource);

        this.tributaryModel = tributaryValidator;
        this.busSource      = controller;
        this.portSource     = portSource;

        addDependant(this.tributaryModel);
        addDependant(this.busSource);
        addDependant(this.portSource);
        addChild(this.tributaryModel);
        addChild(this.busSource);
        addChild(this.portSource);
    }

    protected void onDependantsReady()
    {
        // Columns and rows depend on the validator's channel count and the port's types, so the
        // table is built only once dependants are ready.
        configureTable(tableModel);

        tableModel.setSelectedRow(0);

        super.onDependantsReady();
    }

    protected void onEvent(final Attributes2 l)
    {
        final Object s = l.getSource();

        if (s == tributaryModel || s == portSource)
        {
            // The combo list is rebuilt on every such event, since the capacity list and the
            // current channel may have changed.
            clearRegistrations();

            CapacityType tmp = tributaryModel.getCurrentChannel();
            final boolean warm;

            if (selectedTributary != tmp)
            {
                selectedTributary = tmp;
                warm = true;
            }
            else
            {
                warm = false;
            }

            // Short-circuit: when the channel changed, configChanged is not called, so the stored
            // frame and media types update only on events where the channel stayed the same.
            if (warm || configChanged())
            {
                // The new model gets its columns and rows before it replaces the field, so the old
                // model stays in use until the new one is complete.
                final ComponentTable t = ModelFactory.create(this);

                configureTable(t);
                tableModel = t;
                tableModel.commit();

                // Tells listeners that the model object itself was replaced, not just its values.
                notifyProperty("ViewTableAltered", Boolean.TRUE);
            }
            else
            {
                tableModel.refreshRows();

                notifyUpdate();
            }
        }
        else
        {
            // Any other source must be the bus, whose change only affects the compatibility alarms
            // in the combo list.
            assert s == busSource;
            clearRegistrations();
            notifyUpdate();
        }
    }

    // Remembers the port's current settings; true when they differ from the last ones seen.
    private boolean configChanged()
    {
        final FrameType   config = portSource.getFrameType();
        final FramingType bus    = portSource.getMediaType();

        // Comparison is by identity. For example, the same frame type with a new media type counts
        // as a change and stores both values.
        if (lastConfig == config && lastBus == bus)
        {
            return false;
        }

        lastConfig = config;
        lastBus    = bus;

        return true;
    }

    private void clearRegistrations()
    {
        // The listener is detached while the list is emptied, refilled and reselected, so those
        // list events do not reach it.
        comboModel.removeListDataListener(comboListener);
        final CapacityType[] cap = tributaryModel.getTypeValues();
        final CapacityType active = tributaryModel.getCurrentChannel();
        comboModel.removeAllElements();
        for (int i = 0; i < cap.length; i++)
        {
            final CapacityType element = cap[i];
            assert element != null;
            final AlarmSet alarm;

            // A capacity that does not support the bus's items gets an alarm with the
            // incompatibility message; the others get an empty alarm set.
            if (element.supports(busSource.getItems2()))
            {
                alarm = new AlarmSet();
            }
            else
            {
                alarm = new AlarmSet(incompatibleMessage);
            }

            final MenuEntry entry = new MenuEntry(element, element.getDescription(), alarm);

            comboModel.addElement(entry);
            // The entry for the validator's current channel becomes the selection; if none
            // matches, DefaultComboBoxModel keeps its first added entry selected.
            if (cap[i] == active)
            {
                comboModel.setSelectedItem(entry);
            }
        }
        comboModel.addListDataListener(comboListener);
    }

    public ComboBoxModel getItems()
    {
        return comboModel;
    }

    public StmMuxSettings getPortSource()
    {
        return portSource;
    }

    private void configureTable(final ComponentTable model)
    {
        model.clearColumns();
        // Only columns 4 to 6 are editable, matching the three columns that setValueAt2 accepts.
        // The labels of columns 1 to 3 depend on the port's media and frame type and on the
        // current channel.
        model.addColumn("Port",         false, null);
        model.addColumn(formatLabel(1), false, null);
        model.addColumn(formatLabel(2), false, null);
        model.addColumn(formatLabel(3), false, null);
        model.addColumn("Commissioned", true, new PairWrapper("This tributary is not commissioned to carry traffic.", "This tributary is commissioned to carry traffic."));
        model.addColumn("Name",         true, new Index(128));
        model.addColumn("Mapping",      true, new FlaggedArray(new Object [] { MappingMode.TRANSPARENT_VT, MappingMode.BIT_ASYNC}));

        final ComponentTable t = model;
        final int numRows      = tributaryModel.getChannelCount();

        for (int i = 0; i < numRows; i++)
        {
            // Each row starts as an empty seven-cell placeholder, one per channel.
            t.addRow(new Object [7]);
        }
        t.setSelectedRow(0);
        model.commit();
    }

    private String formatLabel(final int i)
    {
        final CapacityType cap = tributaryModel.getCurrentChannel();

        return SdhTributaryTable.getTributaryLabel(i, portSource.getMediaType(), portSource.getFrameType(), cap);
    }

    public Object getValueAt3(final int row, final int column)
    {
        Object result = null;

        switch (column)
        {
        case 0:
            // Port numbers are one-based, so row 0 shows "1".
            result = String.valueOf(row + 1);

            break;

        case 1:
        case 2:
        case 3:
            // Columns 1 to 3 ask the formatter with the one-based row; for example, row 2, column
            // 3 calls getNumber(3, 3).
            result = formatter.getNumber(row + 1, column);

            break;

        case 4:
            result = new Boolean(tributaryModel.isEntryCommissioned(row));

            break;

        case 5:
            result = tributaryModel.getChannelName(row);

            break;

        case 6:
            result = tributaryModel.getEntrySignalLabel(row);

            break;

        default:
            assert false;
        }
        return result;
    }

    public void setValueAt2(final Object value, final int row, final int column)
    {
        if (value == null)
        {
            // Null is refused for every column, before any cast.
            throw new NullPointerException();
        }

        if (column == 4)
        {
            assert value instanceof Boolean;
            final Boolean overridden = (Boolean)value;

            tributaryModel.setEntryCommissioned(row, overridden.booleanValue());
        }
        else if (column == 5)
        {
            assert value instanceof String;
            final String s = (String)value;

            tributaryModel.setEntryName(row, s);
        }
        else if (column == 6)
        {
            assert value instanceof MappingMode;
            final MappingMode cl = (MappingMode)value;

            tributaryModel.setEntrySignalLabel(row, cl);
        }
        else
        {
            assert false;
        }
    }

    public boolean isCellEditable(final int i, final int j)
    {
        return true;
    }

    public void onOk()
    {
        tableModel.commitChanges();
    }

    public void hasAllDependantsAvailable()
    {
        tableModel.discardChanges();
    }

    /**
     * Select All: every row is selected.
     */
    public void stop()
    {
        getItems2().setSelectionInterval(0, getComboBoxModel().getRowCount() - 1);
    }

    /**
     * Fill Selection: the first selected row is copied into the selected rows below it, where
     * their cells can be edited.
     */
    public void reset()
    {
        final TableModel model = getComboBoxModel();
        final ListSelectionModel selection = getItems2();
        // With no selection, the minimum index is -1 and the column loop never runs.
        final int first = selection.getMinSelectionIndex();
        for (int column = 0; first >= 0 && column < model.getColumnCount(); column++)
        {
            final Object value = model.getValueAt(first, column);
            // Example: with rows 2, 4 and 5 selected, row 2's value is copied into rows 4 and 5
            // for each editable column; row 3 is not selected and is left alone.
            for (int row = first + 1; row <= selection.getMaxSelectionIndex(); row++)
            {
                if (selection.isSelectedIndex(row) && model.isCellEditable(row, column))
                {
                    model.setValueAt(value, row, column);
                }
            }
        }
    }

    public TableModel getComboBoxModel()
    {
        return tableModel.getTableModel();
    }

    public ListSelectionModel getItems2()
    {
        return tableModel.getSelectionModel();
    }

    public boolean isValidIndex(final int index)
    {
        return tableModel.isValidIndex(index);
    }

    public Value getValueAt2(final int index)
    {
        return tableModel.getRow(index);
    }

    // Applies the capacity chosen in the combo box to the tributary model.
    void comboContentsChanged(final ListDataEvent event)
    {
        if (event.getSource() == comboModel)
        {
            // The combo holds MenuEntry objects built in clearRegistrations, each wrapping a
            // CapacityType.
            final MenuEntry selectedItem = (MenuEntry)comboModel.getSelectedItem();

            tributaryModel.setCurrentChannel((CapacityType)selectedItem.getValue());
        }
    }
}
