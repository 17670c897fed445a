/*
 * Builds the Ethernet diagnostics view for one element and rebuilds it from scratch each time
 * onUpdate is called. The constructor derives a status node from the element, then fetches two
 * shared tables from the component cache before the first layout pass: one with the
 * EthernetPipelines columns and one with the channel-model columns. rebuildLayout places a channel
 * selector label, a SettingsPanel3 over the protection component's channel group and a filtered
 * channel status table in a grid. The static createPortView and createPortSection build per-port
 * content from the same cached tables, session and snapshot request factory, and the helper
 * objects they create receive this panel as owner.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import unnamed.ArrayUtils;
import unnamed.ArrayValue;
import unnamed.BigNumber;
import unnamed.ChannelGroup;
import unnamed.ColumnLayout;
import unnamed.ComponentBinder;
import unnamed.ComponentBinder2;
import unnamed.ComponentCache;
import unnamed.ComponentUtils;
import unnamed.CompositeSource4;
import unnamed.ConfigNode;
import unnamed.BoundInstance;
import unnamed.ConstantValue;
import unnamed.DacPerformanceGrabber;
import unnamed.DataTable;
import unnamed.ElementListener;
import unnamed.GridBagHelper;
import unnamed.Index;
import unnamed.CombinedDataTable;
import unnamed.FilteredRow;
import unnamed.Messages;
import unnamed.MibObjectRegistry;
import unnamed.DottedNumber;
import unnamed.DataPortSet;
import unnamed.OptionValueBinding;
import unnamed.PanelFactory;
import unnamed.DualValue;
import unnamed.PortHeaderPanel;
import unnamed.PortModel;
import unnamed.PortSection;
import unnamed.PortType;
import unnamed.ProductFunction;
import unnamed.ProfileKey;
import unnamed.PropertyHolder;
import unnamed.PortStatusPanel;
import unnamed.ScaledRatioValue;
import unnamed.SectionBorder;
import unnamed.SensorBundle;
import unnamed.SettingsPanel3;
import unnamed.SpacerPanel;
import unnamed.StatusNodeFactory;
import unnamed.TableRadioObjectKey;
import unnamed.IndexedSlot;
import unnamed.Source;
import unnamed.ThroughputChart;
import unnamed.ToggleablePanel;
import unnamed.UiTheme;
import unnamed.ViewController;

import wmt.common.components.ProtectionComponent;
import wmt.common.framework.Attributes2;
import wmt.common.framework.CardType;
import wmt.common.framework.Element2;
import wmt.common.sensormodels.StatisticDefinition;
import wmt.common.sensormodels.InterfaceCounterTable;

public final class EthernetDiagnosticsPanel implements ViewController {

    ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
    public static PanelFactory defaultHandler = new DiagnosticsPlugin();
    final ComponentCache context;
    final ConfigNode session;
    private final ProtectionComponent components;
    final CardType system;
    final DataTable portData;
    final DataTable statusData;
    final SensorBundle viewModel;
    SnapshotRequestFactory ethernetModel;

    public EthernetDiagnosticsPanel(ComponentCache componentCache, Element2 element, ProtectionComponent component) {
        this.context = componentCache;
        this.session = StatusNodeFactory.createStatusNode(element);
        this.components = component;
        // This is the card type for the element's current mode; createPortView later passes it to
        // every DacPerformanceGrabber it builds.
        this.system = element.getStateAt(element.getModeType());
        this.viewModel = new SensorBundle(this.context, this.session);
        // Both tables come from the cache, keyed by session and column keys, so other requests for
        // the same keys get the same table. They must be set before rebuildLayout and the static
        // builders read them.
        portData = this.context.getOrCreateTableFor(TableRadioObjectKey.ofArray(session, EthernetPipelines.keys));
        statusData = this.context.getOrCreateTableFor(TableRadioObjectKey.ofVarargs(this.session, ChannelModelHolder.CHANNEL_KEYS));
        ethernetModel = new SnapshotRequestFactory(this.context, this.session);
        // This call must come last, because rebuildLayout reads viewModel, statusData and
        // ethernetModel, which are set above.
        this.rebuildLayout();
    }

    private void rebuildLayout() {
        // Clearing the old content first means repeated calls from onUpdate replace the layout
        // instead of stacking copies of it.
        this.panel.removeAll();
        ToggleablePanel panel;
        (panel = new ToggleablePanel()).setLayout(new ColumnLayout());
        EthernetDiagnosticsPanel self = this;
        // The selector goes in cell (0,0), with 12-pixel insets on the left, bottom and right and
        // none on top.
        panel.add((new ChannelSelectorPanel(viewModel)).getComponent(), (new GridBagHelper(0, 0)).insets(new Insets(0, 12, 12, 12)).build());
        self = this;
        ChannelGroup group = self.components.getItems2();
        // The settings panel works on the protection component's channel group, with its rows
        // produced by a TableRowFactory that holds this panel and that group.
        SettingsPanel3 panel2 = new SettingsPanel3(group, self.components, new TableRowFactory(self, group));
        panel.add(panel2.getComponent(), (new GridBagHelper(0, 1)).stretchX().stretchY().build());
        self = this;

        // This is statusData filtered through the snapshot request factory. The same filtered
        // table is shown below and is also one of the two change sources that the binder watches.
        DataTable table = self.ethernetModel.createFilteredSource(self.statusData);
        ChannelStatusPanel panel3 = new ChannelStatusPanel(table, true);
        ArrayValue channelInput = self.components.getItems2().getInput();
        // When either the filtered table or the channel group input changes,
        // ComponentVisibilityUpdater runs against the outer panel with both sources and the status
        // panel.
        new ComponentBinder().bind(new ElementListener[]{table, channelInput}, self.panel, new ComponentVisibilityUpdater(self, table, channelInput, panel3));
        panel.add(panel3.getComponent(), (new GridBagHelper(1, 1)).stretchX().stretchY().build());
        panel.add(new SpacerPanel(), (new GridBagHelper(0, 2)).fillBoth().build());
        // Fonts are applied after every child is added, so the theme's dialog font reaches all
        // nested components built above.
        ComponentUtils.setFontRecursive(panel, UiTheme.getDialogPlain11());
        this.panel.add(panel, "Center");
        // validate is needed because children were removed and added while the panel may already
        // be on screen.
        this.panel.validate();

    }

    /**
     * Builds a bit-rate series for one interface counter. The statistic's source is multiplied by
     * the constant 8 through ProductFunction, turning octets into bits; for example, 1,500 octets
     * become 12,000 bits. The result is then combined in a ScaledRatioValue with the grabber's
     * interval source and model.
     */
    static ArrayValue createDataModel(DacPerformanceGrabber grabber, StatisticDefinition statistic) {
        ArrayValue source1 = grabber.createDataSource(statistic);
        
        // octets to bits
        CompositeSource4 source2 = new CompositeSource4(source1, new ProductFunction(), new ConstantValue(8));
        ArrayValue interval = grabber.createDataSource();
        return new ScaledRatioValue(source2, interval, grabber.getModel());
    }

    public final JComponent getComponent() {
        return this.panel;
    }

    /**
     * Any update discards and rebuilds the whole layout; the attributes passed in are not read.
     */
    public final void onUpdate(Attributes2 attributes) {
        this.rebuildLayout();
    }

    /**
     * Builds the content for one port. For AGGREGATION1 it returns a channel header over row 0 of
     * portData above a headerless channel table. Every other port gets a stack of port header, an
     * in/out throughput chart fed by octet counters turned into bits, a port status panel and a
     * shutdown selector, each bound to the port model or the shared sensor bundle.
     */
    static JComponent createPortView(EthernetDiagnosticsPanel owner, DualValue port) {
        if (port.getContext() == PortType.AGGREGATION1) {
            // The aggregation view always reads the first row of portData, whatever the port.
            IndexedSlot row = new IndexedSlot(owner.portData, 0);
            EthernetPipelines pipelines = new EthernetPipelines(owner.context, owner.session, row);
            ToggleablePanel panel;
            (panel = new ToggleablePanel(new ColumnLayout())).add(new ChannelHeaderPanel(pipelines).getComponent(), new GridBagHelper(0, 0).stretchX().stretchY().build());
            // This table is built from ConstantValue.EMPTY, not from statusData, and shows no
            // header.
            panel.add(new ChannelStatusPanel(owner.ethernetModel.createFilteredSource(ConstantValue.EMPTY), false).getComponent(), new GridBagHelper(0, 2).fillHorizontal().stretchX().build());
            return panel;
        }
        PortModel model = new PortModel(port, owner.context, owner.session);
        DacPerformanceGrabber grabber = new DacPerformanceGrabber(null, owner.session, owner.system, false, owner.context, port.getContext().getIndex(), 1000);
        ThroughputChart chart = new ThroughputChart(createDataModel(grabber, InterfaceCounterTable.hcInOctets), createDataModel(grabber, InterfaceCounterTable.hcOutOctets));
        SensorBundle sensors = owner.viewModel;
        JComponent chartComponent = chart.getComponent();
        JComponent statusComponent = new PortStatusPanel(new DataPortSet(port, owner.context, owner.session)).getComponent();
        // Two-choice selector: the single option is the shutdown text and the alternative is the
        // not-shutdown text. OptionValueBinding below maps shutdownValue onto one or the other.
        OptionSelector shutdownSelector = new OptionSelector(new Object[]{Messages.getText("ETH_SHUTDOWN")}, Messages.getText("ETH_NOT_SHUTDOWN"));
        ProfileKey shutdownKey;
        DottedNumber index;
        // Channels and plain ports use different MIB objects and indexes. A channel uses the TC
        // shutdown duration with index channel number + 1, so channel 0 maps to index 1. A port
        // uses the port shutdown duration with its port number unchanged.
        if (model.getPort().isChannel()) {
            shutdownKey = MibObjectRegistry.inuEsFaultTcShutdownDuration;
            index = new DottedNumber(model.getPort().getChannelNumber() + 1);
        } else {
            shutdownKey = MibObjectRegistry.inuEsFaultPortShutdownDuration;
            index = new DottedNumber(model.getPort().getPortNumber());
        }
        // The request is built in slot order from the session's type, the chosen key and the
        // index. getOrCreateValue then returns the cached value for that request, so rebuilding
        // the view reuses it.
        BoundInstance request = BoundInstance.ofSlotOrder(owner.session.getType(), shutdownKey, index, 5000);
        ArrayValue shutdownValue = owner.context.getOrCreateValue(request);
        shutdownSelector.setBinding(new OptionValueBinding(shutdownValue, shutdownSelector.getOptions()[0], shutdownSelector.getAlternative()));
        JComponent shutdownComponent = shutdownSelector.getComponent();
        JPanel panel;
        (panel = new JPanel(new ColumnLayout())).add(new PortHeaderPanel(model).getComponent(), new GridBagHelper(0, 0).span(2, 1).fillHorizontal().build());
        panel.add(chartComponent, new GridBagHelper(0, 1).padding(2, 4, 2, 0).span(2, 1).fillHorizontal().build());
        panel.add(statusComponent, new GridBagHelper(0, 2).padding(2, 4, 2, 0).fillHorizontal().build());
        panel.add(shutdownComponent, new GridBagHelper(0, 3).span(2, 1).insets(new Insets(0, 4, 0, 0)).alignLeft().build());
        // The spacer in row 4 grows vertically below the controls.
        panel.add(new SpacerPanel(), new GridBagHelper(0, 4).growVertically().build());
        panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // PortComponentUpdater is run on changes to the port model's sources, with references to
        // the status, shutdown and chart components.
        new ComponentBinder().bind(model.getSources(), panel, new PortComponentUpdater(owner, model, statusComponent, shutdownComponent, chartComponent));
        // Each ComponentBinder2 ties one component to its own source: the chart to the port
        // model's visibility, the shutdown control to the bundle's shutdown support, and the
        // status panel to the bundle's combined bindings.
        new ComponentBinder2(model.getVisibility(), panel, chartComponent);
        new ComponentBinder2(sensors.getShutdownSupported(), panel, shutdownComponent);
        new ComponentBinder2(sensors.getAllBindings(), panel, statusComponent);
        return panel;
    }

    /**
     * Builds a titled section for one port. Its content is an EthernetPanel whose pipelines,
     * channel model and channel table all read one FilteredRow over the joined tables, so the
     * whole section follows a single port.
     */
    static PortSection createPortSection(EthernetDiagnosticsPanel owner, DualValue port) {
        // Joining statusData with portData lets one row carry both the channel-model columns and
        // the pipeline columns.
        CombinedDataTable joined = new CombinedDataTable(owner.statusData, owner.portData);
        int number = port.getContext().getIndex();
        // The row is built over the joined table with inuEsFaultStatusL1laDevicePort and the
        // port's index as the match. Its key list is the EthernetPipelines keys followed by
        // CHANNEL_KEYS.
        PropertyHolder properties = new FilteredRow(joined, MibObjectRegistry.inuEsFaultStatusL1laDevicePort, new BigNumber(number), (Source[]) ArrayUtils.concat(EthernetPipelines.keys, new ProfileKey[][]{ChannelModelHolder.CHANNEL_KEYS}));
        EthernetPipelines pipelines = new EthernetPipelines(owner.context, owner.session, properties);
        ChannelModelHolder channelModel = new ChannelModelHolder(properties);
        PortSection section;
        (section = new PortSection(port, new EthernetPanel(pipelines, channelModel, owner.ethernetModel.createFilteredSource(properties)).getComponent())).getContent().setBorder(new SectionBorder(section));
        // Visibility is derived from the properties' model through PortSectionVisibility and bound
        // to the section content against the outer panel.
        CompositeSource4 visibility = new CompositeSource4(properties.getModel(), new PortSectionVisibility(owner, port));
        new ComponentBinder2(visibility, owner.panel, section.getContent());
        return section;
    }
    
}
