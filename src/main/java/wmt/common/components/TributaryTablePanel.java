/*
 * Shows a single-selection table of tributary lines, reading each row's line weight, name and
 * status from three required sources, and supplies detail components for the selected line. When a
 * PRBS list and a sensor model are given, it also keeps one PrbsG821Panel per PRBS item, updated
 * from sensor records. It then also builds and caches one timer panel per row on first request.
 * Change events from the line source resize the rows when the count differs, and events from the
 * PRBS list drop the cached timer panels. Any read of the selection first selects row 0 when
 * nothing is selected.
 */
package wmt.common.components;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.ColumnLayout;
import unnamed.DeviceChannels;
import unnamed.DiagnosticControlTimerView;
import unnamed.DiagnosticTimer;
import unnamed.DimensionKey;
import unnamed.GridBagHelper;
import unnamed.Index;
import unnamed.ItemList2;
import unnamed.ModelLoader;
import unnamed.PartArrayProvider;
import unnamed.Preconditions;
import unnamed.PrbsG821Panel;
import unnamed.Value;
import unnamed.TributaryDiagnosticsModel;
import unnamed.ToggleablePanel;
import unnamed.UiTheme;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Descriptor;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.TributaryStatus;
import wmt.radiodist.sensormodels.PositionSensorModel;

public final class TributaryTablePanel
    extends LifecycleComponent
    implements ComponentHandle
{
    private final DeviceChannels source;
    private final PartArrayProvider secondarySource;
    private final TributaryDiagnosticsModel rowRenderer;
    private final ComponentTable tableModel = ModelFactory.create(new TributaryTableAdapter(this));
    /**
     * One PrbsG821Panel per PRBS item, indexed like the table rows; filled in onDependantsReady
     * and read by describe and by sensor events.
     */
    private final List lineItems = new ArrayList();
    /**
     * Columns are added only on the first onDependantsReady; later calls just rebuild the PRBS
     * panels.
     */
    private boolean columnsReady = false;
    private ItemList2 prbsSource;
    /**
     * Timer panels cached by Integer row index, each built on first request in getItems.
     */
    private Map prbsPanels = new HashMap();
    private PositionSensorModel sensorModel;
    ModelLoader ioSource;
    private final JPanel emptyPanel = new JPanel();
    private final JPanel fallbackPanel = new JPanel();

    public TributaryTablePanel(final DeviceChannels dataSource1,
                               final PartArrayProvider   runtimeSource,
                               final TributaryDiagnosticsModel infoSource,
                               final ItemList2 secondarySource2,
                               final PositionSensorModel  sensorModel2,
                               final ModelLoader ioSource2,
                               final Descriptor descriptor)
    {
        super(descriptor);

        // Only the first three sources are required; the PRBS list and sensor model are optional
        // but must be both null or both set, as reset asserts.
        Preconditions.checkNotNull(dataSource1, runtimeSource, infoSource);

        this.source          = dataSource1;
        this.secondarySource = runtimeSource;
        this.rowRenderer     = infoSource;
        this.prbsSource      = secondarySource2;
        this.sensorModel     = sensorModel2;
        this.ioSource        = ioSource2;

        getItems2().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getItems2().addListSelectionListener(new SelectionChangeListener(this));

        addDependant (this.source);
        addDependant (this.secondarySource);
        addDependant (this.rowRenderer);

        // The PRBS and sensor sources are registered only when PRBS is supported.
        if (reset())
        {
            addDependant (this.prbsSource);
            addDependant (this.sensorModel);
            addChild (this.sensorModel);
            addChild (this.prbsSource);
        }
        addChild (this.source);
        addChild (this.secondarySource);
        addChild (this.rowRenderer);
    }

    protected void onEvent(final Attributes2 event)
    {
        final Object eventSource = event.getSource();

        if (eventSource == source)
        {
            // The source's getComboBoxModel returns the line count; rows are rebuilt only when it
            // differs from the table's row count, and the table is committed either way.
            if (getComboBoxModel().getRowCount() != source.getComboBoxModel())
            {
                rebuildRows();
            }

            tableModel.commit();

            notifyUpdate();
        }
        else if (eventSource == secondarySource)
        {
            tableModel.commit();

            notifyUpdate();
        }
        else if (eventSource == rowRenderer)
        {
            notifyUpdate();
        }
        else if (eventSource == sensorModel)
        {
            // Record i updates lineItems entry i, so there must be at least as many panels as
            // records.
            for (int i = 0; i < sensorModel.getRecordCount(); i++)
            {
                final PrbsG821Panel panel = (PrbsG821Panel) lineItems.get(i);

                panel.updateResult (sensorModel.getRecordTime(i));

                panel.setPatternLoss (sensorModel.isRecordValid(i));
            }
        }
        else if (eventSource == prbsSource)
        {
            // The list is read again after each Send, with new timers: the views of the old go.
            prbsPanels.clear();

            notifyUpdate();
        }
        else
        {
            assert false;
        }
    }

    protected void onDependantsReady()
    {
        // Both PRBS caches are cleared and the line panels recreated, one per PRBS item, each
        // action getting the one-based position i + 1.
        prbsPanels.clear();
        lineItems.clear();

        if (reset())
        {
            for (int i = 0; i < prbsSource.getItems2(); i++)
            {
                lineItems.add (new PrbsG821Panel(new ItemSelectAction(this, i + 1)));
            }
        }

        if (!columnsReady)
        {
            columnsReady = true;

            tableModel.clearColumns();

            tableModel.addColumn("Line",   false, null);
            tableModel.addColumn("Name",   false, new Index(128));
            tableModel.addColumn("Status", false, new DimensionKey(TributaryStatus.TRIBUTARY_OUT_AIS.getPreferredSize(), 5));

            rebuildRows();
        }

        notifyManager();

        super.onDependantsReady();
    }

    protected Object valueAt(final int row, final int column)
    {
        if (column == 0)
        {
            return new Integer(source.getChannelWeight(row));
        }
        else if (column == 1)
        {
            return source.getChannelName(row);
        }
        else if (column == 2)
        {
            return secondarySource.getPartsAt(row);
        }
        else
        {
            throw new IndexOutOfBoundsException("Column " + column + " unknown!");
        }
    }

    public static void clearRegistrations()
    {
        assert false: "setValueAt shouldn't be called for this model!";
    }

    public Component getFirstRange()
    {
        // Returns the detail panel for the selected row, with row 0 forced if nothing is selected.
        return rowRenderer.getPanel(getSelectedRow());
    }


    public boolean reset()
    {
        assert (prbsSource == null) == (sensorModel == null);

        if(prbsSource != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public JComponent getItems()
    {
        try
        {
            // Throws when PRBS is unsupported; the catch below then returns fallbackPanel, as it
            // does for any failure while building the panel.
            releaseDependants();

            final int row = getSelectedRow();

            final Integer rowObj = new Integer(row);

            // Example: the first request for row 2 builds and stores its panel, and later requests
            // for row 2 return that same panel until the PRBS list changes.
            if (prbsPanels.containsKey(rowObj) == false)
            {
                final DiagnosticTimer model   =  prbsSource.getItem(row);
                final DiagnosticControlTimerView       container   = new DiagnosticControlTimerView (model);

                final JLabel    label = new JLabel("PRBS Test (2^15-1 pattern):");

                // Through setLabelFor, the label's mnemonic moves focus to the timer view.
                label.setDisplayedMnemonic('p');
                label.setLabelFor(container);
                label.setFont (UiTheme.getUserTextFont());

                final JPanel panel = new ToggleablePanel();

                panel.setLayout(new ColumnLayout());
                panel.add(label        ,new GridBagHelper(0, 0).withInsets(new Insets(0,0,0,12)).build());
                panel.add(container   ,new GridBagHelper(1, 0).build());

                prbsPanels.put (rowObj, panel);
            }
            return (JComponent)prbsPanels.get(rowObj);
        }
        catch (Exception exception)
        {
            return fallbackPanel;
        }
    }

    public JComponent describe()
    {
        try
        {
            releaseDependants();

            final int row = getSelectedRow();

            // A row beyond the panel list, or no PRBS support, falls through to emptyPanel.
            return (JComponent)lineItems.get(row);
        }
        catch (Exception exception)
        {
            return emptyPanel;
        }
    }

    private void releaseDependants()
    {
        if (reset() == false)
        {
            throw new IllegalStateException ("Prbs is not supported for this tributary");
        }
    }

    private int getSelectedRow()
    {
        // Forces a selection first, so an empty selection becomes row 0 before the row is read.
        notifyManager();

        return tableModel.getSelectedRow();
    }
    private void notifyManager()
    {
        if (getItems2().isSelectionEmpty())
        {
            tableModel.setSelectedRow(0);
        }
    }

    private void rebuildRows()
    {
        tableModel.clearRows();

        // Adds one empty three-cell row per line reported by the source, then commits.
        for (int i = 0; i < source.getComboBoxModel(); i++)
        {
            final Object[] trow = new Object[3];

            tableModel.addRow(trow);
        }
        tableModel.commit();
    }

    public boolean isValidIndex(int index)
    {
        return tableModel.isValidIndex(index);
    }

    public Value getValueAt2(int index)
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

}
