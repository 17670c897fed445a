/*
 * Builds the MAC snapshot diagnostics view around one MacAddressTablePanel model that the filter
 * panel, results panel and status bar all share. The constructor binds that model to an indexed
 * MAC data view from the cache, hands the MAC table access values to the results panel, and lays
 * filter, results, table and status bar into the shown card of a loading overlay. A table model
 * listener keeps the status bar count in step with the model.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import unnamed.BoundValueHolder;
import unnamed.ToggleablePanel;
import unnamed.ComponentCache;
import unnamed.CardSwitchPanel;
import unnamed.GridBagHelper;
import unnamed.Messages;
import unnamed.DataSource;
import unnamed.ArrayValue;
import unnamed.VlanPortConfig;
import unnamed.ConfigNode;
import unnamed.Panel;
import unnamed.BoundInstance;
import unnamed.IndexedStore;
import unnamed.ColumnLayout;
import unnamed.DottedNumber;
import unnamed.MibObjectRegistry;
import unnamed.SpacerPanel;
import unnamed.MacAddressTablePanel;

/**
 * Primary panel for ethernet diagnostics.
 */
public final class DiagnosticsPanel implements Panel { 
    private ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
    /**
     * Package-visible, like statusBar, because TableChangeListener reads both fields to refresh
     * the count text.
     */
    MacAddressTablePanel snapshotModel;
    private ComponentCache dataContext;
    private ConfigNode projectContext;
    private FilterPanel filterPanel;
    private ResultsPanel resultsPanel;
    private CardSwitchPanel loadingOverlay;
    StatusBar statusBar;
   
    /**
     * Creates a port diagnostics panel.
     * @param cache cache
     * @param node node
     */
    public DiagnosticsPanel(ComponentCache cache, ConfigNode node) { 
        dataContext = cache;
        projectContext = node;
        snapshotModel = new MacAddressTablePanel();
        filterPanel = new FilterPanel(snapshotModel);
        resultsPanel = new ResultsPanel(snapshotModel);
        statusBar = new StatusBar("Press Load Snapshot Button.");
        // Registered before the source is bound below, so table events raised once data arrives
        // already reach the status bar.
        snapshotModel.getTableModel().addTableModelListener(new TableChangeListener(this));
        
        // add loading screen overlay
        BoundValueHolder statusHolder = (BoundValueHolder) cache.getOrCreateValue(
            BoundInstance.ofSlot(node.getType(),
            MibObjectRegistry.inuEsFaultStatusPortSpeed,
            new DottedNumber(0)));
        // wrap holder
        DataSource loadingSource = new DataSource(statusHolder, new MatchFlagFunction(this));
        // The overlay is driven by the fault status value at index 0 through MatchFlagFunction,
        // which yields true only when that value is exactly 1.
        loadingOverlay = new CardSwitchPanel(
            loadingSource,
            Messages.getText("ETH_DIAG_LOADING"),
            Messages.getText("ETH_DIAG_WARN"));
        
        // bind the snapshot model to the MAC table data
        IndexedStore macData = cache.getOrCreateView(VlanPortConfig.createIndexed(
            node.getType(), MibObjectRegistry.inuEsFaultMacPackedData, 500));
        snapshotModel.setSource(macData);
        
        // update results panel
        ArrayValue accessSummary = cache.getOrCreateSummary(BoundInstance.ofReversedDefault(
            node.getType(), MibObjectRegistry.inuEsFaultMacTableAccess));
        ArrayValue accessRecord = cache.getOrCreateValue(BoundInstance.ofOrder(
            node.getType(), MibObjectRegistry.inuEsFaultMacTableAccess, 500));
        resultsPanel.startLoad(accessSummary, accessRecord);
        
        // form top panel
        ToggleablePanel topPanel = new ToggleablePanel(new ColumnLayout());
        // Top row: results at column 0, filter at column 1 with a 24-pixel left margin, and a
        // spacer at column 2 that takes the spare width.
        topPanel.add(resultsPanel.getComponent(),
            new GridBagHelper(0, 0)
                .fillNone()
                .margins(0, 0, 0, 0).build());
        topPanel.add(filterPanel.getComponent(),
            new GridBagHelper(1, 0)
                .fillNone()
                .margins(0, 24, 0, 0).build());
        topPanel.add(new SpacerPanel(),
            new GridBagHelper(2, 0)
                .fillNone()
                .fillBoth()
                .build());
        
        // lay out the overlay content
        ToggleablePanel content = loadingOverlay.getShowPanel();
        // Content goes into the overlay's show panel, not the outer panel; rows are the top row,
        // the table, then the status bar.
        content.setLayout(new ColumnLayout());
        content.add(topPanel, new GridBagHelper(0, 0).anchorWest().build());
        content.add(snapshotModel.getComponent(), new GridBagHelper(0, 1)
            .fillVertical()
            .padding(6, 0, 0, 0).build());
        content.add(statusBar, new GridBagHelper(0, 2)
            .fillBoth()
            .padding(0, 0, 0, 0)
            .build());
        
        // The outer panel holds only the overlay container, so everything built above is shown
        // through the overlay.
        panel.add(loadingOverlay.getContainer(), BorderLayout.CENTER);
        panel.validate();
    }

    /** {@inheritDoc} */
    public final JPanel getPanel() {
        return panel;
    }
}
