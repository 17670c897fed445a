/*
 * Builds one performance panel for a card. Row 0 holds an information icon and a clear button, and
 * each channel definition then gets a titled section built from its plugins. The rows below carry
 * the advanced button, the CSV export panel, the content model's frame and, when the model is
 * visible, an advanced-info link. buildUi clears and refills the same panel, so rebuild can run it
 * again without creating a new panel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.app.AppPreferences;
import wmt.common.app.ListenerGroup;
import wmt.common.app.PreferenceKey;
import wmt.common.framework.CardType;

/**
 * Performance panel with a toolbar row, one titled section per channel definition, then the
 * advanced, CSV and content rows below them.
 */
public final class PerformanceSectionsPanel implements Panel {
    /**
     * The one panel returned by getPanel; buildUi refills it in place, so a reference held by a
     * caller stays current.
     */
    final ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());
    private ComponentCache deviceContext;
    private ConfigNode source;
    private Node2[] channelDefs;
    private final CardType deviceType;
    /**
     * Shared by every channel's plugins and reset at the start of each build.
     */
    private final DataContext contentModel = new DataContext();
    /**
     * Sized once from channelDefs.length; each build overwrites every slot with a new
     * RestartAwarePanel.
     */
    private final RestartAwarePanel[] channelPanels;
    /**
     * Null until buildUi runs, and replaced with a new ChannelRefresher on every build.
     */
    private Callback2 refreshTask;
    static final PreferenceKey advancedDiagnosticsKey = PreferenceKey.advancedDiagnosticsMode;
    boolean advancedEnabled;
    private JButton advancedButton = new JButton(Messages.getText("PERFORMANCE_FILTER_BUTTON"));
    JButton clearButton = new JButton(Messages.getText("COMMON_CLEAR"));
    JLabel iconLabel = new JLabel();
    ConfigManager filterModel;

    public PerformanceSectionsPanel(ComponentCache deviceContext, ConfigNode source, Node2[] channelDefs, boolean withToolbars, CardType deviceType) {
        this.deviceContext = deviceContext;
        this.source = source;
        this.channelDefs = channelDefs;
        this.deviceType = deviceType;
        // The filter model must exist before the binding below and before buildUi, which hands it
        // to every channel panel.
        filterModel = new ConfigManager(this.deviceType);
        channelPanels = new RestartAwarePanel[channelDefs.length];
        advancedButton.addActionListener(new DialogCloser(this));
        clearButton.addActionListener(new ActionForwarder(this));
        new ComponentBinder().bind(filterModel, panel, new PerformanceFilterUpdater(this));
        // refreshTask is null until buildUi assigns it, so this call must come before the binding
        // that uses it.
        buildUi(withToolbars);
        // Rebuilds when the advanced diagnostics preference changes.
        new ComponentBinder().bind(new ListenerGroup(advancedDiagnosticsKey), panel, refreshTask);
    }

    private void buildUi(boolean withToolbars) {
        // The preference is read again on every build, so a rebuild picks up its current value.
        advancedEnabled = AppPreferences.isOn(advancedDiagnosticsKey);
        // The panel is cleared and rebuilt here, so calling buildUi again replaces every component
        // instead of adding duplicates.
        contentModel.reset();
        CsvExportPanel csvPanel = new CsvExportPanel();
        MnemonicAllocator allocator = new MnemonicAllocator();
        panel.removeAll();
        PerformanceSectionsPanel self = this;
        // Row 0 holds the information icon in column 0 and the clear button in column 1.
        self.iconLabel.setIcon(Icons.information24Icon.getIcon());
        self.clearButton.setMnemonic('l');
        self.panel.add(self.iconLabel, new GridBagHelper(0, 0).build());
        self.panel.add(self.clearButton, new GridBagHelper(1, 0).expandX().expandY().build());
        Node2[] nodes = this.channelDefs;
        MnemonicAllocator allocator2 = allocator;
        CsvExportPanel csvPanel2 = csvPanel;
        Node2[] defs = nodes;
        boolean addToolbar = withToolbars;
        int i = 1;
        PerformanceSectionsPanel self2 = this;
        for (int index = 0; index < defs.length; index++) {
            Node2 node;
            // Plugins are created against the shared content model; whatever they register there
            // decides whether the advanced-info link appears.
            ProductPlugin[] plugins = (node = defs[index]).createPlugins(self2.contentModel);
            RestartAwarePanel channelPanel;
            (channelPanel = new RestartAwarePanel(new CompositeItem(node.getName(), plugins, node.getConfig()), self2.contentModel, self2.filterModel)).registerTable(csvPanel2);
            // One MnemonicAllocator is shared by every channel panel in this build.
            channelPanel.registerButtons(allocator2);
            JComponent component = channelPanel.getComponent();
            // The toolbar is placed east of the channel view only when the caller allows toolbars
            // and the node has one.
            if (addToolbar && node.hasToolbar()) {
                ToggleablePanel wrapper;
                (wrapper = new ToggleablePanel(new BorderLayout(6, 6))).add(channelPanel.getComponent(), "Center");
                wrapper.add(channelPanel.getToolbarComponent(), "East");
                component = wrapper;
            }
            // The index matches channelDefs, so getChannelPanel(i) returns the section for
            // channelDefs[i].
            self2.channelPanels[index] = channelPanel;
            UiTheme.setTitledBorder(component, node.getTitle());
            // Row 0 holds the icon and clear button, so channel sections start at row 1.
            self2.panel.add(component, new GridBagHelper(0, index + 1).span(3, 1).insets(new Insets(0, 0, 6, 0)).expand().build());
        }
        ModuleInfo moduleInfo = new ModuleInfo(deviceContext, source);
        // The CSV export receives extra data from a MapSupplier over this panel and the module
        // info.
        csvPanel.setExtraData(new MapSupplier(this, moduleInfo));
        // HTML text: the advanced info message, then the click-here text underlined in blue, then
        // a full stop.
        IconLabel advancedLabel = new IconLabel(new StringBuffer().append("<html>").append(Messages.getText("HIST_ADVANCED_INFO")).append(" <u><font style=\"color:blue\">").append(Messages.getText("COMMON_CLICK_HERE")).append("</font></u>.</html>").toString(), advancedDiagnosticsKey);
        int row;
        // The rows after the channel sections are counted from the number of definitions, so they
        // always follow the last section.
        row = this.channelDefs.length + 1;
        advancedButton.setMnemonic('z');
        panel.add(advancedButton, new GridBagHelper(0, row).build());
        // The CSV panel sits right-aligned in column 2 of the advanced button's row, and row moves
        // on after it.
        panel.add(csvPanel.getComponent(), new GridBagHelper(2, row++).insets(new Insets(0, 0, 0, 0)).alignRight().build());
        panel.add(contentModel.getFrame().getComponent(), new GridBagHelper(0, row++).insets(new Insets(6, 0, 0, 0)).build());
        if (contentModel.isVisible()) {
            // The advanced-info link appears only when some plugin registered advanced content in
            // the model.
            panel.add(advancedLabel.getComponent(), new GridBagHelper(0, row).span(2, 0).insets(new Insets(6, 0, 0, 0)).build());
        }
        refreshTask = new ChannelRefresher(this, withToolbars);
        // validate and repaint follow removeAll and the new adds, so a panel already on screen
        // shows the new layout.
        panel.validate();
        panel.repaint();
    }

    public final JPanel getPanel() {
        return panel;
    }

    /**
     * i must be between 0 and channelDefs.length - 1; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public final RestartAwarePanel getChannelPanel(int i) {
        // Returns the panel of the requested channel.
        return channelPanels[i];
    }

    /** Rebuilds the panel, as when the advanced diagnostics preference changed. */
    static void rebuild(PerformanceSectionsPanel panel, boolean withToolbars) {
        // Runs the full build again on the same panel and channelPanels array; sections fetched
        // earlier through getChannelPanel are no longer the ones shown.
        panel.buildUi(withToolbars);
    }
}
