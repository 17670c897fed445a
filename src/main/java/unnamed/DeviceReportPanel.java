/*
 * For each index i, pairs tables[i] with connections[i] and builds three EthernetStatsTree views
 * with different DisplayOptions: a main events view, a detail view backed by a StatePanel, and a
 * summary view. It also builds a ReportTabPanel with summary and events tabs and a graph step
 * panel, bundles them in a FieldPairBinder, and adds that binder to the SelectablePanel tabs. The
 * static showItem swaps a given binder's components into tabContent and detailPanel and hands the
 * binder to summaryPanel. buildView lays out a caller-supplied throughput panel beside the summary
 * and tab list, and refresh revalidates the tab items.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel with summary, detail and graph views for a set of tables.
 */
public final class DeviceReportPanel {
    /**
     * A single static instance feeds every ToolbarItems and TimeRangeFormatter built here, across
     * all panels of this class.
     */
    private static final DateSource converterFactory = new CalendarExtractor();

    final HistoryViewSwitcher summaryPanel;
    final JPanel tabContent;
    /** Holds the tabs of the selected item */
    final JPanel detailPanel;
    /** Component bound to the detail port configuration */
    private ToggleablePanel statePanel;

    SelectablePanel tabs;

    public DeviceReportPanel(IndexedSource[] tables, ConnectionBinding[] connections) {
        summaryPanel = new HistoryViewSwitcher();
        tabContent = new JPanel(new BorderLayout());
        detailPanel = new JPanel(new BorderLayout());
        statePanel = new ToggleablePanel(new BorderLayout());
        tabs = new SelectablePanel();

        // connections must have at least tables.length entries; a shorter array throws
        // ArrayIndexOutOfBoundsException part way through building.
        for (int i = 0; i < tables.length; i++) {
            final IndexedSource table = tables[i];
            final ConnectionBinding connection = connections[i];


            // Main view
            final ZoomablePanel eventsScrollable;
            {
                final DisplayOptions eventTableOptions = new DisplayOptions(false, true, true,
                        Interval.MULTIPLE_1);
                ToolbarItems toolbarItems = new ToolbarItems(converterFactory);
                // Each loop pass calls DataPortSet.create(connection) four times, so the main
                // view, detail view, summary view and tab item each get their own port set.
                final DataPortSet ports = DataPortSet.create(connection);
                EthernetStatsTree tabs3;
                eventsScrollable = (tabs3 = new EthernetStatsTree(table, ports, toolbarItems, eventTableOptions)).getRootNode();

                // Detail panel
                DisplayOptions detailOptions = new DisplayOptions(true, true, false,
                        Interval.COMPOSITE);
                final ToolbarItems detailEthernetControlSource = new ToolbarItems(converterFactory);
                final DataPortSet detailPorts = DataPortSet.create(connection);
                final EthernetStatsTree detailEthernetTree = new EthernetStatsTree(table, detailPorts,
                        detailEthernetControlSource, detailOptions);
                StatePanel panel = new StatePanel(this, detailPorts, detailEthernetTree);
                // statePanel is one field shared by all loop passes, so with several tables the
                // same component is bound once per table's detail config source.
                new ComponentBinder().create(detailPorts.getConfigSource(), statePanel, panel);
                final ZoomablePanel detailScrollable = detailEthernetTree.getRootNode();

                // Summary and events tabs
                final DisplayOptions powerOptions = new DisplayOptions(false, false, true,
                        Interval.MULTIPLE_1);
                final ToolbarItems powerControlSource = new ToolbarItems(converterFactory);
                final DataPortSet powerPort = DataPortSet.create(connection);
                final EthernetStatsTree powerTree = new EthernetStatsTree(table, powerPort,
                        powerControlSource, powerOptions);

                // createDataModel runs twice per table, so the tab panel and the graph step panel
                // each get a separate formatter over the same table.
                ReportTabPanel graphTab;
                (graphTab = new ReportTabPanel(createDataModel(table))).addTab(
                        Messages.getText("COMMON_SUMMARY"), new GridPanel(powerTree.getTreeBuilder()));

                graphTab.addTab(Messages.getText("COMMON_EVENTS"), new ItemListPanel(table));

                // Graph
                TimeRangeStepPanel p1;
                (p1 = new TimeRangeStepPanel(Messages.getText("COMMON_GRAPH") + ":")).setFormatter(createDataModel(table));

                FieldPairBinder binder = new FieldPairBinder(eventsScrollable, detailScrollable,
                        graphTab, p1);
                tabs.addItem(binder, DataPortSet.create(connection));
            }
        }

        // The selection callback is registered only after every item has been added.
        tabs.addEvent(new TabSelectionCallback(this));
    }

    /**
     * Create a data model from the given data source.
     *
     * @param dataSource data
     * @return formatter for the given data
     */
    private static TimeRangeFormatter createDataModel(IndexedSource dataSource) {
        return new TimeRangeFormatter(converterFactory, dataSource, new PowerSensorModel());
    }


    /**
     * The throughput panel and the tab list share the first column with a 6-pixel right gap, and
     * the summary content fills the second column across both rows.
     */
    public final JComponent buildView(JComponent throughputPanel) {

        ToggleablePanel layout;
        (layout = new ToggleablePanel(new ColumnLayout())).add(throughputPanel,
                new GridBagHelper(0, 0).insets(0, 0, 0, 6).fillBoth().build());

        layout.add(summaryPanel.getContentPanel(), new GridBagHelper(1, 0).span(1, 2).insets(1, 0, 0, 0).fillBoth().build());

        layout.add(tabs.getComponent(), new GridBagHelper(0, 1).insets(0, 0, 0, 6).fillVertical().build());
        return layout;
    }

    public final void refresh() {
        tabs.revalidateItems();
    }

    /**
     * Shows the views of the given item in the content, detail and summary panels.
     */
    static void showItem(DeviceReportPanel panel, FieldPairBinder item) {
        // removeAll comes first so the previous item's components are dropped; validate and
        // repaint are then needed because the children change after the panel is shown.
        panel.tabContent.removeAll();
        panel.tabContent.add(item.getStatusSink().getComponent(), BorderLayout.NORTH);
        panel.tabContent.add(item.getLeftField(), BorderLayout.CENTER);
        panel.tabContent.validate();
        panel.tabContent.repaint();
        // The detail panel gets the same replace, validate and repaint sequence, with the change
        // sink's summary at the top and its component in the centre.
        panel.detailPanel.removeAll();
        panel.detailPanel.add(item.getChangeSink().getSummary().getComponent(), BorderLayout.NORTH);
        panel.detailPanel.add(item.getChangeSink().getComponent(), BorderLayout.CENTER);
        panel.detailPanel.validate();
        panel.detailPanel.repaint();
        // The summary view is switched last, after both panels hold the new item's components.
        panel.summaryPanel.setModel(item);
    }
}
