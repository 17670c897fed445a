/*
 * Turns a destination name into a newly built ViewPanel, wiring each screen panel to the context,
 * model and action listener given at construction. Single-panel screens go through createTabPage,
 * which scrolls the panel and makes it the view's sole handler. Per-module screens build a
 * DestinationManager that maps CardType values to panels and has a fallback message panel. The
 * circuit, networking and diagnostic-reset destinations each share one PagedTabPane held in a
 * field, so sibling destinations show the same tabs with a different handler. The circuit and
 * reset tabs are built lazily, but the networking tabs exist only after a ConfEditNetworking
 * request, which ConfEditStaticRouting and ConfTrapDestinations rely on.
 */
package wmt.common.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

import portal.diagnostics.ethernet.EthernetDiagnosticsPanel;
import portal.help.HelpTopic;

import unnamed.UnitProtectionPanel;
import unnamed.PreferencesPanel;
import unnamed.SoftwareStatusPanel;
import unnamed.PagedTabPane;
import unnamed.ConfigPanel;
import unnamed.AlarmIndicatorPanel;
import unnamed.NavigationItem;
import unnamed.TributaryLinePanel;
import unnamed.HelpfulView;
import unnamed.NodeMatcher;
import unnamed.TrapDestinationsPanel;
import unnamed.AuxPortPanel;
import unnamed.TerminalBinding;
import unnamed.ComponentCache;
import unnamed.LoopbackPanel;
import unnamed.AlarmLogPanel;
import unnamed.HistoryPeriodPanel;
import unnamed.ContentTabPanel;
import unnamed.GridBagHelper;
import unnamed.PortSettingsPanel;
import unnamed.BackupDialog;
import unnamed.ContentView;
import unnamed.PluginConfigView;
import unnamed.ModelId;
import unnamed.ScreenModelHandler;
import unnamed.ReservedHolder;
import unnamed.EthernetPortPanel;
import unnamed.SecurityPanel;
import unnamed.Icons;
import unnamed.AuxPortPanel2;
import unnamed.TabPanel;
import unnamed.TreeView2;
import unnamed.SystemFunctionsScreen;
import unnamed.CircuitConnectionPanel;
import unnamed.DeviceGroupPanel;
import unnamed.ReportPanel;
import unnamed.LicensePanel;
import unnamed.DhcpServerPanel2;
import unnamed.InterfaceAddressingPanel;
import unnamed.VersionPanel;
import unnamed.ArrayValue;
import unnamed.UiTheme;
import unnamed.ViewPanel;
import unnamed.PerformancePanel;
import unnamed.SettingsPanel2;
import unnamed.Preconditions;
import unnamed.ViewPanel2;
import unnamed.TributaryPanel2;
import unnamed.ConfigNode;
import unnamed.AbstractModelPanel;
import unnamed.IconLabelPanel;
import unnamed.PathTypeSelector;
import unnamed.SessionPanel;
import unnamed.ClearHistoryPanel;
import unnamed.StaticRoutePanel;
import unnamed.SupportPanel;
import unnamed.AlarmActionPanel;
import unnamed.DestinationManager;
import unnamed.VlanTaggingPanel;
import unnamed.ColumnLayout;
import unnamed.HelpEnabledComponent;
import unnamed.CompositeSource4;
import unnamed.MainFrame;
import unnamed.MnemonicAllocator;
import unnamed.ConstantValue;
import unnamed.ModuleResetPanel;
import unnamed.RestoreConfigPanel;
import unnamed.InformationConfigPanel;
import unnamed.PluginConfigPanel;
import unnamed.PasswordChangePanel;
import unnamed.LicensePanel2;
import unnamed.ClockSourcePanel;
import unnamed.PartsPanel;
import unnamed.ModelStates;
import unnamed.WindowUtils;
import unnamed.WindowAttachmentView;
import unnamed.TributaryConfigPanel;

import wmt.common.framework.Component2;
import wmt.common.framework.Element2;
import wmt.common.framework.SectionKind;
import wmt.common.framework.CardType;

/**
 * Creates the views shown for each navigation destination of the application.
 */
public final class ViewFactory {

    // Panels
    private MainFrame frame = null;

    /**
     * Passed unchanged to every view this factory builds.
     */
    private ReservedHolder context;

    /**
     * Passed to every view, and also supplies the layout for the static routing panel and the
     * model for the system summary screen.
     */
    private SessionPanel model;

    /**
     * Registered on each PluginConfigView and each PagedTabPane built here, so tab and page
     * actions reach the same listener.
     */
    private ActionListener listener;

    // Component panels
    private StaticRoutePanel routingTable = null;
    /**
     * Replaced by every ConfEditNetworking request; the static routing and trap destination views
     * reuse whichever instance is current, and it stays null until that first request.
     */
    private PagedTabPane networkingTabs;
    /**
     * Built once by initCircuitTabs and shared by the traffic, auxiliary and wayside circuit
     * views.
     */
    private PagedTabPane circuitTabs;
    /**
     * Built once by initDiagTabs and shared by the software reset and history reset views.
     */
    private PagedTabPane diagTabs;
    /**
     * The three circuit panels are created with circuitTabs and each becomes the handler of its
     * own circuit destination.
     */
    private CircuitConnectionPanel circuitPanel;
    private CircuitConnectionPanel auxCircuitPanel;
    private CircuitConnectionPanel waysideCircuitPanel;
    /**
     * Set on the same ConfEditNetworking request as routingTable and read by the
     * ConfTrapDestinations branch.
     */
    private TrapDestinationsPanel trapDestinations = null;
    /**
     * Created once together with diagTabs; each reset panel is the handler of its own reset
     * destination.
     */
    private ModuleResetPanel softwareResetPanel;
    private ClearHistoryPanel historyResetPanel;

    /**
     * Queried each time a view is created, so the panel choices reflect the terminal's location
     * type and connected/active state at that moment.
     */
    private final TerminalBinding terminalBinding;

    /**
     * Main constructor
     */
    public ViewFactory(MainFrame frame, ReservedHolder context, SessionPanel model, TerminalBinding terminal, ActionListener listener) {
        Preconditions.checkNotNull(new Object[] { frame, context, model, listener, terminal });

        this.terminalBinding = terminal;
        this.frame = frame;
        this.context = context;
        this.model = model;
        this.listener = listener;
    }

    /**
     * Creates the view for the given destination name; returns null for an unknown name.
     */
    public final ViewPanel createView(String destname) {
        // Names are tested with equals in a fixed chain and the first match wins; a null destname
        // throws NullPointerException at this first comparison.
        if (destname.equals("SpecEnvironmentBar")) {
            AlarmIndicatorPanel indicator = new AlarmIndicatorPanel();
            // The alarm indicator is both the content and the only ScreenModelHandler of the
            // status bar view.
            return new HelpfulView("SpecEnvironmentBar", NavigationItem.STATUS_BAR, indicator, context, model, new ScreenModelHandler[] {
                    indicator }, true);
        } else if (destname.equals("EditPreferences")) {
            return createTabPage("EditPreferences", NavigationItem.PREFERENCES, new PreferencesPanel(),
                    portal.help.HelpTopic.PREFERENCES);
        } else if (destname.equals("InstLicensing")) {

            // Only the licensing panel class depends on the location type; name, navigation item
            // and help topic are the same in both branches.
            if (terminalBinding.getLocationType() == ModelStates.ALTERNATE_LICENSING) {
                return createTabPage("InstLicensing", NavigationItem.LICENSING, new LicensePanel2(frame),
                        portal.help.HelpTopic.LICENSING);
            } else {
                return createTabPage("InstLicensing", NavigationItem.LICENSING, new LicensePanel(frame), portal.help.HelpTopic.LICENSING);
            }
        } else if (destname.equals("ConfEditInformation")) {
            return createTabPage("ConfEditInformation", NavigationItem.INFORMATION, new InformationConfigPanel(),
                    portal.help.HelpTopic.INFORMATION);
        } else if (destname.equals("ConfEditPlugins")) {
            // The tab sets for auxiliary and Ethernet trib cards are built up front, before any
            // module is chosen, and handed to the manager below.
            TabPanel auxTabs = new TabPanel();
            AuxPortPanel2 auxPanel = new AuxPortPanel2();
            // Panels placed straight into a tab get a 12-pixel empty border on every side; the
            // scroll-wrapped panels elsewhere do not.
            auxPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
            ContentTabPanel alarmIoPanel = new ContentTabPanel(new BridgeFactory(this), true);
            auxTabs.addTab("Auxiliary", auxPanel, auxPanel);
            auxTabs.addTab("Alarm I/O", alarmIoPanel, alarmIoPanel);

            TabPanel configTabPanel = new TabPanel();

            PortSettingsPanel portSettingsPanel = new PortSettingsPanel();
            portSettingsPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

            ContentTabPanel priorityPanel = new ContentTabPanel(new RelayFactory(this), true);
            priorityPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

            VlanTaggingPanel vlanPanel = new VlanTaggingPanel();
            vlanPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

            configTabPanel.addTab("Configuration", portSettingsPanel, portSettingsPanel);
            configTabPanel.addTab("Priority Mapping", priorityPanel, priorityPanel);
            configTabPanel.addTab("VLAN Tagging", vlanPanel, vlanPanel);

            // The plug-in view is the manager's main component inside a scroll pane, its only
            // handler, and its final constructor argument.
            PluginConfigView pluginView = new PluginConfigView("ConfEditPlugins", NodeMatcher.PLUGINS);
            pluginView.addListener(listener);

            DestinationManager manager = new DestinationManager("ConfEditPlugins", NavigationItem.PLUG_INS,
                    wrapInScrollPane(pluginView), this.context, model, new ScreenModelHandler[] { pluginView }, pluginView);

            // The second TributaryLinePanel argument is true only when isAllowed on the location
            // type returns false.
            boolean editable = !terminalBinding.getLocationType().isAllowed();

            // The first TributaryLinePanel argument separates the protected trib card (true) from
            // the DAC and plain trib cards (false); both use the DAC help topic.
            manager.addPanels(new CardType[] { CardType.DAC, CardType.DATA_TRIB }, new TributaryLinePanel(false, editable),
                    HelpTopic.DAC_CONFIG);
            manager.addPanels(new CardType[] { CardType.PROTECTED_DATA_TRIB }, new TributaryLinePanel(true, editable),
                    HelpTopic.DAC_CONFIG);
            // The tab panel is passed twice, as the shown component and as its handler.
            manager.addPanel(CardType.ETHERNET_DATA_TRIB, configTabPanel, configTabPanel, HelpTopic.DAC_CONFIG);
            manager.addPanels(
                    new CardType[] { CardType.DAC_155OM, CardType.DATA_TRIBUTARY, CardType.PROTECTED_DATA_TRIBUTARY },
                    new TributaryConfigPanel(), HelpTopic.DAC_CONFIG);

            manager.addPanels(new CardType[] { CardType.RAC, CardType.RAC_SPE, CardType.LINK_PLAIN, CardType.LINK, CardType.RING },
                    new PluginConfigPanel(), HelpTopic.RAC_CONFIG);
            manager.addPanel(CardType.AUX_PLAIN, auxTabs, auxTabs, HelpTopic.AUX_CONFIG);
            // Any card type not registered above gets this message panel, with the terminal
            // configuration help topic.
            manager.setDefaultPanelAt(new IconLabelPanel("The selected module is non-configurable.  Please select another module.",
                    Icons.information24Icon), HelpTopic.TERMINAL_CONFIG);

            return manager;
        } else if (destname.equals("ConfEditCircuits")) {
            // A connected terminal gets a standalone tributary panel with a gray line border;
            // otherwise the shared circuit tabs are shown.
            if (terminalBinding.isConnected()) {

                // The flag passed is whether the location type accepts tributary sections.
                TributaryPanel2 circuitsPanel = new TributaryPanel2(terminalBinding.getLocationType().accepts(SectionKind.TRIBUTARY));

                JPanel panel = new JPanel(new BorderLayout());
                panel.add(circuitsPanel);

                panel.setBorder(BorderFactory.createLineBorder(Color.gray));

                return new HelpEnabledComponent("ConfEditCircuits", NavigationItem.CIRCUITS_TRAFFIC, panel, context, model,
                        new ScreenModelHandler[] { circuitsPanel }, HelpTopic.CIRCUITS);
            } else {
                // Must run before circuitTabs and circuitPanel are read, since both are null until
                // the first call.
                initCircuitTabs();
                return new ContentView("ConfEditCircuits", NavigationItem.CIRCUITS_TRAFFIC, circuitTabs, context, model,
                        new ScreenModelHandler[] { circuitPanel }, circuitTabs, HelpTopic.CIRCUITS);
            }
        } else if (destname.equals("ConfEditAuxCircuits")) {
            // Same shared tab pane as the traffic view, but with the auxiliary panel as handler.
            initCircuitTabs();
            return new ContentView("ConfEditAuxCircuits", NavigationItem.CIRCUITS_AUXILIARY, circuitTabs, context, model,
                    new ScreenModelHandler[] { auxCircuitPanel }, circuitTabs, HelpTopic.AUX_CIRCUITS);
        } else if (destname.equals("ConfEditWaysideCircuits")) {
            // The wayside page exists in circuitTabs only if the terminal was inactive when the
            // tabs were first built; this view is returned in either case.
            initCircuitTabs();
            return new ContentView("ConfEditWaysideCircuits", NavigationItem.CIRCUITS_WAYSIDE, circuitTabs, context, model,
                    new ScreenModelHandler[] { waysideCircuitPanel }, circuitTabs, HelpTopic.WAYSIDE_CIRCUITS);
        } else if (destname.equals("ConfEditNetworking")) {
            // Every request rebuilds these panels and the tab pane, replacing the fields that the
            // static routing and trap destination branches read.
            InterfaceAddressingPanel addressingPanel = new InterfaceAddressingPanel();
            routingTable = new StaticRoutePanel(model.getPanelLayout());
            trapDestinations = new TrapDestinationsPanel();
            new DhcpServerPanel2(new MnemonicAllocator());

            networkingTabs = new PagedTabPane();
            networkingTabs.setBorder(createPanelBorder());
            networkingTabs.addActionListener(listener);

            // Each page's first and last arguments repeat a destination name that has its own
            // branch in createView; the tab title for this page uses the ALT item's subtitle.
            networkingTabs.addPage("ConfEditNetworking", NavigationItem.NETWORKING_IP_ADDRESSING_ALT.getSubtitle(), addressingPanel,
                    "ConfEditNetworking");
            networkingTabs.addPage("ConfEditStaticRouting", NavigationItem.NETWORKING_STATIC_ROUTING.getSubtitle(), routingTable,
                    "ConfEditStaticRouting");
            networkingTabs.addPage("ConfTrapDestinations", NavigationItem.NETWORKING_TRAP_DESTINATIONS.getSubtitle(),
                    trapDestinations, "ConfTrapDestinations");

            // The addressing panel is the handler here; the other two pages get their own views
            // with their own handlers.
            return new ContentView("ConfEditNetworking", NavigationItem.NETWORKING_IP_ADDRESSING, networkingTabs, context, model,
                    new ScreenModelHandler[] { addressingPanel }, networkingTabs, HelpTopic.NETWORKING);
        } else if (destname.equals("ConfEditProtection")) {
            return createTabPage("ConfEditProtection", NavigationItem.PROTECTION, new ConfigPanel(), HelpTopic.PROTECTION);
        } else if (destname.equals("ConfEditUnitProtection")) {
            return createTabPage("ConfEditUnitProtection", NavigationItem.PROTECTION, new UnitProtectionPanel(),
                    portal.help.HelpTopic.UNIT_PROTECTION);
        } else if (destname.equals("ConfEditStaticRouting")) {
            // Uses networkingTabs and routingTable as left by the latest ConfEditNetworking
            // request; before that request both are still null.
            return new ContentView("ConfEditStaticRouting", NavigationItem.NETWORKING_STATIC_ROUTING, networkingTabs, context,
                    model, new ScreenModelHandler[] { routingTable }, networkingTabs, HelpTopic.ROUTING);
        } else if (destname.equals("ConfTrapDestinations")) {
            // Shares the networking tab pane and uses the trap destinations panel as handler.
            return new ContentView("ConfTrapDestinations", NavigationItem.NETWORKING_TRAP_DESTINATIONS, networkingTabs, context,
                    model, new ScreenModelHandler[] { trapDestinations }, networkingTabs, HelpTopic.TRAPS);
        } else if (destname.equals("ConfEditTime")) {

            // The date/time page is a ContentTabPanel fed by a ChassisFactory that holds this
            // factory, with false as its second argument.
            return createTabPage("ConfEditTime", NavigationItem.DATE_TIME, new ContentTabPanel(new ChassisFactory(this), false),
                    HelpTopic.DATE_TIME);

        } else if (destname.equals("ConfSoftwareManagement")) {
            // The same software panel is either the only scrolled page or the first of two tabs,
            // depending on isActive.
            SoftwareStatusPanel softwarePanel = new SoftwareStatusPanel(frame);

            if (terminalBinding.isActive()) {

                return createTabPage("ConfSoftwareManagement", NavigationItem.SOFTWARE_MANAGEMENT, softwarePanel,
                        HelpTopic.SOFTWARE);
            } else {
                // For an inactive terminal a loaded-software tab is added; here the tab panel
                // itself, not the software panel, is the handler.
                TabPanel tabPanel = new TabPanel();
                tabPanel.addTab(NavigationItem.SOFTWARE_MANAGEMENT.getSubtitle(), softwarePanel, softwarePanel);
                ContentTabPanel tabContent = new ContentTabPanel(new LoadedSoftwareTabFactory(this), false);
                tabPanel.addTab(NavigationItem.LOADED_SOFTWARE.getSubtitle(), tabContent, tabContent);

                return new HelpEnabledComponent("ConfSoftwareManagement", NavigationItem.SOFTWARE_MANAGEMENT, tabPanel, context,
                        model, new ScreenModelHandler[] { tabPanel }, HelpTopic.SOFTWARE);
            }
        } else if (destname.equals("ConfSoftwareManagementPartial")) {
            // Shows only the loaded-software content, through a different tab factory from the one
            // in the full software screen.
            return createTabPage("ConfSoftwareManagementPartial", NavigationItem.LOADED_SOFTWARE, new ContentTabPanel(
                    new PartialSoftwareFactory(this), false), HelpTopic.SOFTWARE);
        } else if (destname.equals("ConfEditEnableSecurity")) {
            return createTabPage("ConfEditEnableSecurity", NavigationItem.ENABLE_SECURITY, new SecurityPanel(frame),
                    HelpTopic.SECURITY);
        } else if (destname.equals("ConfEditSecurity")) {
            return createTabPage("ConfEditSecurity", NavigationItem.SECURITY, new PasswordChangePanel(), HelpTopic.SECURITY);
        } else if (destname.equals("ConfAlarmActions")) {
            return createTabPage("ConfAlarmActions", NavigationItem.ALARM_ACTIONS, new AlarmActionPanel(), HelpTopic.ALARM_ACTIONS);
        } else if (destname.equals("DiagTerminalSummary")) {
            return createTabPage("DiagTerminalSummary", NavigationItem.SYSTEM_SUMMARY, new SystemFunctionsScreen(model),
                    HelpTopic.SYSTEM_SUMMARY);
        } else if (destname.equals("DiagProblemsEventBrowser")) {
            return createTabPage("DiagProblemsEventBrowser", NavigationItem.EVENT_BROWSER, new AlarmLogPanel(), HelpTopic.EVENTS);
        } else if (destname.equals("DiagSystemControls")) {

            // Uses the same pattern as the plug-in screen: a scrolled PluginConfigView as main
            // component and handler, plus panels chosen by card type.
            PluginConfigView pluginView = new PluginConfigView("DiagSystemControls", NodeMatcher.SYSTEM_CONTROLS);
            pluginView.addListener(listener);

            TabPanel tabPanel = new TabPanel();
            new EthernetPortPanel();
            ViewPanel2 portStatusPanel = new ViewPanel2(EthernetDiagnosticsPanel.defaultHandler);
            ContentTabPanel macTablePanel = new ContentTabPanel(new EthernetFactory(this), true);

            portStatusPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

            // These two tabs are registered below for the Ethernet trib card only.
            tabPanel.addTab("Port / Channel Status", portStatusPanel, portStatusPanel);
            tabPanel.addTab("MAC Address Table", macTablePanel, macTablePanel);
  
            DestinationManager manager = new DestinationManager("DiagSystemControls", NavigationItem.SYSTEM_CONTROLS,
                    wrapInScrollPane(pluginView), this.context, model, new ScreenModelHandler[] { pluginView }, pluginView);
            // The RAC-style group and the DAC-style group each get their own SettingsPanel2
            // instance; the group calls differ in the boolean passed (true here, false for the DAC
            // group).
            manager.addPanels(
                    new CardType[] { CardType.RAC, CardType.LINK_PLAIN, CardType.LINK, CardType.RING, CardType.DUAL_LINK,
                            CardType.RING_ALT }, new SettingsPanel2(), true, HelpTopic.RAC_CONTROLS);
            // RAC_SPE is left out of the group above and gets a tabbed panel fed by a
            // ComponentFactory instead.
            manager.addPanels(new CardType[] { CardType.RAC_SPE }, new ContentTabPanel(new ComponentFactory(this), true), true,
                    HelpTopic.RAC_CONTROLS);
            manager.addPanels(new CardType[] { CardType.DAC, CardType.DATA_TRIB, CardType.PROTECTED_DATA_TRIB,
                    CardType.DATA_TRIBUTARY, CardType.DAC_155OM, CardType.PROTECTED_DATA_TRIBUTARY }, new SettingsPanel2(), false,
                    HelpTopic.DAC_CONTROLS);
            manager.addPanel(CardType.AUX_PLAIN, new AuxPortPanel(), HelpTopic.AUX_CONTROLS);
           
            manager.addPanels(new CardType[] {CardType.ETHERNET_DATA_TRIB}, tabPanel, tabPanel, false, HelpTopic.DAC_ES_CONTROLS);            
            // The NPC clock source panel is registered with HelpTopic.MISSING.
            manager.addPanel(CardType.NPC, new ClockSourcePanel(), HelpTopic.MISSING);
            // Modules with no controls registered above fall back to this message, which has its
            // own help topic.
            manager.setDefaultPanelAt(new IconLabelPanel("The selected module has no diagnostic controls.  Please select another module.",
                    Icons.information24Icon), HelpTopic.UNKNOWN_CONTROLS);

            return manager;
        } else if (destname.equals("DiagHistory")) {
            // History uses the same manager pattern; periodic history covers the link and RAC
            // cards, and Ethernet trib cards use the device-group handler.
            PluginConfigView historyView = new PluginConfigView("DiagHistory", NodeMatcher.HISTORY);
            historyView.addListener(listener);

            DestinationManager manager = new DestinationManager("DiagHistory", NavigationItem.HISTORY, wrapInScrollPane(historyView),
                    this.context, model, new ScreenModelHandler[] { historyView }, historyView);
            manager.addPanels(new CardType[] { CardType.LINK, CardType.RAC, CardType.LINK_PLAIN }, new ViewPanel2(
                    HistoryPeriodPanel.factory), HelpTopic.HISTORY);
            manager.addPanels(new CardType[] { CardType.ETHERNET_DATA_TRIB }, new ViewPanel2(DeviceGroupPanel.HISTORY_HANDLER), HelpTopic.HISTORY);

            // The fallback here is set with setDefaultPanel, which takes no help topic, unlike
            // setDefaultPanelAt above.
            manager.setDefaultPanel(new IconLabelPanel("The selected module has no history data.  Please select another module.",
                    Icons.information24Icon));
            // The RAC_SPE tabbed history panel is registered after the fallback is set.
            manager.addPanel(CardType.RAC_SPE, new ContentTabPanel(new RacSpeHistoryFactory(this), true), HelpTopic.HISTORY);

            return manager;
        } else if (destname.equals("DiagParts")) {
            PluginConfigView partsView = new PluginConfigView("DiagParts", NodeMatcher.PARTS);
            partsView.addListener(listener);

            DestinationManager manager = new DestinationManager("DiagParts", NavigationItem.PARTS, wrapInScrollPane(partsView),
                    this.context, model, new ScreenModelHandler[] { partsView }, partsView);
            // One PartsPanel instance serves every listed card type.
            manager.addPanels(new CardType[] { CardType.RAC, CardType.RAC_SPE, CardType.DAC, CardType.DAC_ES, CardType.DAC_GE,
                    CardType.DAC_155OM, CardType.AUX, CardType.NCC, CardType.NPC }, new PartsPanel(), HelpTopic.PARTS);
            manager.setDefaultPanel(new IconLabelPanel("The selected module has no part information.  Please select another module.",
                    Icons.information24Icon));
            return manager;
        } else if (destname.equals("DiagCircuitLoopbacks")) {
            return createTabPage("DiagCircuitLoopbacks", NavigationItem.CIRCUIT_LOOPBACKS, new LoopbackPanel(),
                    HelpTopic.CIRCUIT_LOOPBACKS);
        } else if (destname.equals("DiagPerformanceMonitor")) {
            PluginConfigView performanceView = new PluginConfigView("DiagPerformanceMonitor", NodeMatcher.PERFORMANCE);
            performanceView.addListener(listener);

            DestinationManager manager = new DestinationManager("DiagPerformanceMonitor", NavigationItem.PERFORMANCE,
                    wrapInScrollPane(performanceView), context, model, new ScreenModelHandler[] { performanceView }, performanceView);
            // Link and RAC cards share one tabbed panel fed by a LinkPerformanceFactory.
            manager.addPanels(
                    new CardType[] { CardType.LINK, CardType.LINK_PLAIN, CardType.RAC, CardType.RAC_SPE },
                    new ContentTabPanel(new LinkPerformanceFactory(this), true), HelpTopic.LINK_PERFORMANCE);
            manager.addPanels(new CardType[] { CardType.TERMINAL }, new ContentTabPanel(new DeviceFactory(this), true), HelpTopic.NCC_PERFORMANCE);
            // The Ethernet performance factory takes the terminal binding directly rather than
            // this factory.
            manager.addPanels(new CardType[] { CardType.ETHERNET_DATA_TRIB }, new ContentTabPanel(
                    new EthernetPerformanceFactory(this.terminalBinding), true), HelpTopic.PERFORMANCE);
            manager.addPanels(new CardType[] { CardType.DAC }, new PerformancePanel(), HelpTopic.PERFORMANCE);
            manager.setDefaultPanel(new IconLabelPanel("The selected module has no performance data.  Please select another module.",
                    Icons.information24Icon));

            return manager;
        } else if (destname.equals("DiagProblemsActiveAlarms")) {
            PluginConfigView alarmsView = new PluginConfigView("DiagProblemsActiveAlarms", NodeMatcher.PARTS);
            alarmsView.addListener(listener);

            DestinationManager manager = new DestinationManager("DiagProblemsActiveAlarms", NavigationItem.ALARMS,
                    wrapInScrollPane(alarmsView), context, model, new ScreenModelHandler[] { alarmsView }, alarmsView);
            // One TreeView2 serves every listed card type, fan cards included.
            manager.addPanels(new CardType[] { CardType.RAC, CardType.RAC_SPE, CardType.LINK_PLAIN, CardType.DAC, CardType.DATA_TRIB,
                    CardType.DAC_ES, CardType.DAC_GE, CardType.DAC_155OM, CardType.NCC, CardType.NPC, CardType.AUX, CardType.FAN,
                    CardType.FAN_2U }, new TreeView2(), true, HelpTopic.ALARMS);
            manager.setDefaultPanel(new IconLabelPanel("The selected module does not support alarm indication.  Please select another module.",
                    Icons.information24Icon));
            return manager;
        } else if (destname.equals("DiagSoftwareReset")) {
            // Builds the reset tabs on first use; later calls reuse the same tab pane and panels.
            initDiagTabs();
            return new ContentView("DiagSoftwareReset", NavigationItem.ADVANCED_SOFTWARE_RESET, diagTabs, context, model,
                    new ScreenModelHandler[] { softwareResetPanel }, diagTabs, HelpTopic.ADVANCED_MANAGEMENT);
        } else if (destname.equals("DiagHistoryReset")) {
            // Same shared tab pane as the software reset view, with the history reset panel as
            // handler.
            initDiagTabs();
            return new ContentView("DiagHistoryReset", NavigationItem.ADVANCED_CLEAR_EVENTS_AND_HISTORY, diagTabs, context, model,
                    new ScreenModelHandler[] { historyResetPanel }, diagTabs, HelpTopic.ADVANCED_MANAGEMENT_HISTORY);
        } else if (destname.equals("FileRestore")) {
            // Restore and backup show their own window, taken from the panel, rather than a dialog
            // made by createDialog.
            final RestoreConfigPanel panel = new RestoreConfigPanel();
            return new WindowAttachmentView("FileRestore", NavigationItem.RESTORE, panel.getDialog(), context, model,
                    new ScreenModelHandler[] { panel }, HelpTopic.BACKUP_RESTORE);
        } else if (destname.equals("FileBackup")) {
            final BackupDialog panel = new BackupDialog();
            return new WindowAttachmentView("FileBackup", NavigationItem.BACKUP, panel.getWindow(), context, model,
                    new ScreenModelHandler[] { panel }, HelpTopic.BACKUP_RESTORE);
        } else if (destname.equals("HelpAboutWMT")) {
            final VersionPanel panel = new VersionPanel();
            // The About dialog is built by createDialog with the ABOUT item's toString as its
            // title.
            return new WindowAttachmentView("HelpAboutWMT", NavigationItem.ABOUT, createDialog(panel, NavigationItem.ABOUT.toString()),
                    context, model, new ScreenModelHandler[] { panel }, HelpTopic.INTRODUCTION);
        } else if (destname.equals("HelpCustomerSupport")) {
            final SupportPanel panel = new SupportPanel();
            // Padding and a 560 by 400 preferred size are set before createDialog packs the
            // dialog, so the dialog is sized around them.
            UiTheme.applyPadding(panel);
            panel.setPreferredSize(new Dimension(560, 400));
            return new WindowAttachmentView("HelpCustomerSupport", NavigationItem.CUSTOMER_SUPPORT,
                    createDialog(panel, NavigationItem.CUSTOMER_SUPPORT.toString()), context, model, new ScreenModelHandler[] { panel },
                    HelpTopic.INTRODUCTION);
        } else if (destname.equals("AsBuiltReport")) {
            return createTabPage("AsBuiltReport", NavigationItem.SELECT_REPORTS, new ReportPanel(
                    ModelId.reportViewModel, "Reports:"), HelpTopic.REPORTS);
        } else {
            // Callers must handle null, which is returned for any name not matched above.
            return null;
        }
    }

    /**
     * Walks the subtree depth first, testing a node before its children, and returns true at the
     * first node whose config is protected. For example, with an unprotected root, an unprotected
     * child and a protected grandchild, it checks the root, then the child, then the grandchild,
     * and returns true. A leaf that is not protected yields false, and recursion goes as deep as
     * the tree.
     */
    private boolean hasMarkedNode(Component2 node) {
        if (node.getConfig().isProtected()) {
            return true;
        } else {
            Component2[] children = node.getChildren();
            for (int i = 0; i < children.length; i++) {
                if (hasMarkedNode(children[i])) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The null check makes repeat calls do nothing, so the reset panels and tab pane are created
     * only once and shared.
     */
    private void initDiagTabs() {
        if (diagTabs != null) {
            return;
        }

        softwareResetPanel = new ModuleResetPanel();
        historyResetPanel = new ClearHistoryPanel();

        diagTabs = new PagedTabPane();
        diagTabs.setBorder(createPanelBorder());
        diagTabs.addActionListener(listener);

        // Page order is software reset first, then history reset; first and last arguments match
        // the destination names handled in createView.
        diagTabs.addPage("DiagSoftwareReset", NavigationItem.ADVANCED_SOFTWARE_RESET.getSubtitle(), softwareResetPanel,
                "DiagSoftwareReset");
        diagTabs.addPage("DiagHistoryReset", NavigationItem.ADVANCED_CLEAR_EVENTS_AND_HISTORY.getSubtitle(), historyResetPanel,
                "DiagHistoryReset");
    }

    private JDialog createDialog(JComponent component, String title) {
        // The dialog is modal and owned by the main frame.
        JDialog dlog = new JDialog(frame, title, true);
        UiTheme.disableWindowDecoration(dlog, 1);
        dlog.setResizable(false);

        // Create the Close button.
        JButton button = new JButton("Close");
        button.setMnemonic('c');
        // The listener hides rather than disposes the dialog, so the view can show the same
        // instance again.
        button.addActionListener(new DialogCloseListener(this, dlog));

        dlog.getContentPane().setLayout(new ColumnLayout());
        // The component sits in row 0 and fills its cell; the button sits in row 1 with an
        // 18-pixel top inset and 12 pixels on the other sides.
        dlog.getContentPane().add(component, new GridBagHelper(0, 0).fillBoth().build());
        dlog.getContentPane().add(button, new GridBagHelper(0, 1).withInsets(new Insets(18, 12, 12, 12)).anchor().build());
        // Making Close the default button means Enter closes the dialog.
        dlog.getRootPane().setDefaultButton(button);
        WindowUtils.bindEscapeKey(dlog);
        // Packing has to follow adding the content so that the dialog's size fits the component
        // and button.
        WindowUtils.packAndCenter(dlog);

        // Hide the dialog on close.
        dlog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        return dlog;
    }

    /**
     * An etched outline with 6 pixels of inner padding on every side; used for the three shared
     * tab panes.
     */
    private static CompoundBorder createPanelBorder() {
        return BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(6, 6, 6, 6));
    }

    private ViewPanel createTabPage(String name, NavigationItem item, AbstractModelPanel panel, HelpTopic helpTopic) {
        // The panel is both the scrolled content and the view's sole ScreenModelHandler.
        return new HelpEnabledComponent(name, item, wrapInScrollPane(panel), context, model, new ScreenModelHandler[] { panel }, helpTopic);
    }

    private void initCircuitTabs() {
        // Builds everything on the first call only, so isActive is checked once and the set of
        // pages stays fixed afterwards.
        if (circuitTabs == null) {
            circuitPanel = new CircuitConnectionPanel(SectionKind.TRIBUTARY);
            auxCircuitPanel = new CircuitConnectionPanel(SectionKind.AUXILIARY);
            waysideCircuitPanel = new CircuitConnectionPanel(SectionKind.WAYSIDE);

            circuitTabs = new PagedTabPane();
            circuitTabs.setBorder(createPanelBorder());
            circuitTabs.addActionListener(listener);

            circuitTabs.addPage("ConfEditCircuits", NavigationItem.CIRCUITS_TRAFFIC.getSubtitle(), circuitPanel, "ConfEditCircuits");

            // Page order is traffic, then wayside when the terminal is inactive, then auxiliary.
            if (!terminalBinding.isActive()) {
                circuitTabs.addPage("ConfEditWaysideCircuits", NavigationItem.CIRCUITS_WAYSIDE.getSubtitle(), waysideCircuitPanel,
                        "ConfEditWaysideCircuits");
            }
            circuitTabs.addPage("ConfEditAuxCircuits", NavigationItem.CIRCUITS_AUXILIARY.getSubtitle(), auxCircuitPanel,
                    "ConfEditAuxCircuits");
        }
    }

    private static Component wrapInScrollPane(Component component) {
        JScrollPane scrollPane = new JScrollPane(component);
        // Both scroll bars move 50 pixels per unit step and 200 pixels per block step.
        scrollPane.getVerticalScrollBar().setBlockIncrement(200);
        scrollPane.getVerticalScrollBar().setUnitIncrement(50);
        scrollPane.getHorizontalScrollBar().setBlockIncrement(200);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(50);
        return scrollPane;
    }

    // Uses a selectable source when the component or any of its children is marked, otherwise a fixed value.
    static ArrayValue createValueSource(ViewFactory factory, Element2 component, ComponentCache cache, ConfigNode node) {
        // Static, so the caller passes the factory whose hasMarkedNode check is used.
        ArrayValue source;
        // A single protected node anywhere in the component's subtree is enough to choose the
        // selectable source.
        if (factory.hasMarkedNode(component)) {
            // A new PathTypeSelector is made from the cache on every call; its current selection
            // becomes the base value.
            ArrayValue selected = new PathTypeSelector(cache).getSelected();
            // The same selection is given both to the composite and to the MarkedNodeHandler,
            // together with the factory and node.
            source = new CompositeSource4(selected, new MarkedNodeHandler(factory, selected, node));
        } else {
            // With no protected node, the node is wrapped as a fixed value and no selector is
            // created.
            source = new ConstantValue(node);
        }
        return source;
    }
}
