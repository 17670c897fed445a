/*
 * Builds a Swing form for one Ethernet port group: a capacity panel with two channel spinners, a
 * transport mode combo, option check boxes, and tabs holding a port table and an RWPR table with
 * bridge information. The constructor lays out every widget and leaves the grouped widgets
 * disabled. onEvent then looks up the models named by the identifier keys, stores them in fields,
 * binds the sub-panels and registers this panel as a listener. From then on handleEvent receives
 * change notices, works out which stored model sent each one, and refreshes only the widgets tied
 * to that model. refresh and close attach and detach the one action listener, which writes user
 * edits back through handleAction.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public final class PortSettingsPanel
        extends AbstractModelPanel {
    /**
     * Null until onEvent stores the looked-up model; read by handleEvent, bindChannelSpinner and
     * the static updateCapacityError.
     */
    wmt.common.components.BandwidthSettingPanel bridgeModel;
    private wmt.common.components.ProtectionComponent channelSettings;
    /**
     * Null until onEvent stores it; the static handleAction writes user edits into it, so it must
     * be set before any listened-to widget fires.
     */
    wmt.common.components.PortSettingsPanel portSettings;
    /**
     * Looked up under rstpKey in onEvent; supplies the model of the maximum frame size spinner.
     */
    private LimitedSpinnerModel frameSizeModel;
    private wmt.common.components.RwprConfigPanel rstpSettings;
    private EthernetAggregationPanel bridgePanel;
    private EthAggregationPanel statusPanel;
    /**
     * Holds every widget that switches on and off together; it starts disabled and handleEvent
     * enables it only while the bridge, channel and port models are all active.
     */
    private final ValidityGroup componentEnabler;
    private static final ModelIdentifier bridgeKey =
            new ModelIdentifier(ModelId.ethernetChannelViewModel, ServerType.PRIMARY);
    private static final ModelIdentifier channelKey =
            new ModelIdentifier(ModelId.ethernetLinkAggGroupModel, ServerType.PRIMARY);
    private static final ModelIdentifier portKey =
            new ModelIdentifier(ModelId.ethernetPortViewModel, ServerType.PRIMARY);
    private static final ModelIdentifier rstpKey =
            new ModelIdentifier(ModelId.ethernetMaxPacketSizeModel, ServerType.PRIMARY);
    private static final ModelIdentifier rstpPortKey =
            new ModelIdentifier(ModelId.ethernetRstpViewModel, ServerType.PRIMARY);
    /**
     * The seven keys returned from createItems; onEvent looks up a model for each one and
     * null-checks all of them together.
     */
    private static final ModelIdentifier dependencyKeys[] = {
            bridgeKey, channelKey, portKey, rstpKey, rstpPortKey, ContentTabPanel.secondTabKey, ContentTabPanel.firstTabKey
    };
    /**
     * Shared mnemonic allocator; initLayoutColumns reserves values in it before the constructor
     * assigns any, and sub-panels get allocators built from it.
     */
    private final MnemonicAllocator gridLayout;
    private final JLabel channel1Label;
    final FormattedSpinner channel1Spinner;
    private final JLabel channel2Label;
    final FormattedSpinner channel2Spinner;
    /**
     * One AM mode field per channel, index 0 for C1 and index 1 for C2; onEvent gives each the
     * mode model with the same index.
     */
    final AmModeField amModeFields[] = {
            new AmModeField("AM Mode", ""), new AmModeField("AM Mode", "")
    };
    private final JPanel tablePanel;
    private final ComponentBinder formBinder;
    private final JLabel ethernetPortsLabel;
    private final AutoSizeTable portTable;
    private final JScrollPane portScrollPane;
    private final AutoSizeTable rstpPortTable;
    private final JScrollPane rstpScrollPane;
    private final ToggleablePanel bridgeInfoPanel;
    private final JLabel bridgeIdLabel;
    private final JLabel bridgeIdValueLabel;
    private final JLabel priorityLabel;
    private final FormattedSpinner priorityCombo;
    private final JLabel transportModeLabel;
    final EditableComboBox modeCombo;
    private final JLabel zeroCapacityWarning;
    private final JLabel incompatibleBusLabel;
    private final JLabel maxFrameSizeLabel;
    private final FormattedSpinner maxFrameSizeSpinner;
    final JCheckBox flowControlCheck;
    final JCheckBox addressLearningCheck;
    final JCheckBox linkStatusCheck;
    private final JPanel featuresPanel;
    private final ColumnEditorRegistry tableSelectionBinder;
    private final ActionListener checkListener;
    private final JPanel capacityPanel;
    private final JTextField channel1MbpsField;
    private final JTextField channel2MbpsField;
    private final ToggleablePanel portTablePanel;
    private final ToggleablePanel rstpTablePanel;
    private final ToggleablePanel modePanel;
    private IconTableCellRenderer linkStatusLabels;
    private IconTableCellRenderer autoNegLabels;
    private final JPanel spacerPanel;
    private final ValidityListCellRenderer statusIndicators;
    private final ComboCellRenderer cellRenderer;
    private final OptionComboCellEditor cellEditor;
    private final ToggleablePanel rstpPanel;
    private JTabbedPane settingsTabs;

    /**
     * No model exists yet, so the model fields stay null and the grouped widgets stay disabled
     * until onEvent and handleEvent run.
     */
    public PortSettingsPanel() {
        componentEnabler = new ValidityGroup();
        gridLayout = new MnemonicAllocator();
        bridgeModel = null;
        channelSettings = null;
        portSettings = null;
        frameSizeModel = null;
        rstpSettings = null;
        channel1Label = new JLabel();
        channel1Spinner = new FormattedSpinner();
        channel2Label = new JLabel();
        channel2Spinner = new FormattedSpinner();
        tablePanel = new JPanel(new BorderLayout());
        formBinder = new ComponentBinder();
        ethernetPortsLabel = new JLabel();
        portTable = new AutoSizeTable();
        portScrollPane = new JScrollPane();
        rstpPortTable = new AutoSizeTable();
        rstpScrollPane = new JScrollPane();
        bridgeInfoPanel = new ToggleablePanel();
        bridgeIdLabel = new JLabel();
        bridgeIdValueLabel = new JLabel();
        priorityLabel = new JLabel("Priority:");
        priorityCombo = new FormattedSpinner();
        transportModeLabel = new JLabel("Transport Channel Mode:");
        modeCombo = new EditableComboBox();
        zeroCapacityWarning = new JLabel();
        incompatibleBusLabel = new JLabel();
        maxFrameSizeLabel = new JLabel();
        maxFrameSizeSpinner = new FormattedSpinner();
        flowControlCheck = new JCheckBox();
        addressLearningCheck = new JCheckBox();
        linkStatusCheck = new JCheckBox();
        featuresPanel = new JPanel();
        tableSelectionBinder = new ColumnEditorRegistry();
        // One listener instance is shared by the three check boxes and modeCombo, and it forwards
        // their events to handleAction.
        checkListener = new PortOptionActionListener(this);
        capacityPanel = new JPanel();
        channel1MbpsField = new JTextField();
        channel2MbpsField = new JTextField();
        portTablePanel = new ToggleablePanel(new BorderLayout());
        rstpTablePanel = new ToggleablePanel(new BorderLayout());
        modePanel = new ToggleablePanel(new ColumnLayout());
        spacerPanel = new JPanel();
        statusIndicators = new ValidityListCellRenderer();
        cellRenderer = new ComboCellRenderer(false, false);
        cellEditor = new OptionComboCellEditor();
        rstpPanel = new ToggleablePanel();
        settingsTabs = new JTabbedPane();
        // Runs before the first assignLabelMnemonic call, so the reservations are in place before
        // any mnemonic is handed out.
        initLayoutColumns();
        bridgePanel = new EthernetAggregationPanel();
        statusPanel = new EthAggregationPanel();
        componentEnabler.add(channel1Spinner);
        componentEnabler.add(channel2Spinner);
        componentEnabler.add(amModeFields[0].getComponent());
        componentEnabler.add(amModeFields[1].getComponent());
        componentEnabler.add(portTable);
        componentEnabler.add(portScrollPane);
        componentEnabler.add(flowControlCheck);
        componentEnabler.add(addressLearningCheck);
        componentEnabler.add(linkStatusCheck);
        componentEnabler.add(statusIndicators);
        componentEnabler.add(channel1MbpsField);
        componentEnabler.add(channel2MbpsField);
        componentEnabler.add(portTablePanel);
        componentEnabler.add(rstpTablePanel);
        componentEnabler.add(channel1Label);
        componentEnabler.add(channel2Label);
        componentEnabler.add(ethernetPortsLabel);
        componentEnabler.add(maxFrameSizeLabel);
        componentEnabler.add(maxFrameSizeSpinner);
        componentEnabler.add(rstpPortTable);
        componentEnabler.add(rstpScrollPane);
        componentEnabler.add(bridgeInfoPanel);
        componentEnabler.add(transportModeLabel);
        componentEnabler.add(modeCombo);
        componentEnabler.add(modePanel);
        componentEnabler.add(zeroCapacityWarning);
        componentEnabler.add(incompatibleBusLabel);
        componentEnabler.add(bridgePanel.getComponent());
        componentEnabler.add(statusPanel.getPanel());
        // Everything registered above starts disabled; handleEvent enables the group once the
        // three models report active.
        componentEnabler.setEnabled(false);
        channel1Label.setText("Channel C1:");
        // The label targets the first child of the spinner's editor, so its mnemonic moves focus
        // into the editor and not onto the spinner container.
        channel1Label.setLabelFor(channel1Spinner.getEditor().getComponent(0));
        gridLayout.assignLabelMnemonic(channel1Label, 78);
        channel1Spinner.setName("channel1CapacitySpinner");
        channel2Label.setText("Channel C2:");
        channel2Label.setLabelFor(channel2Spinner.getEditor().getComponent(0));
        gridLayout.assignLabelMnemonic(channel2Label, 76);
        channel2Spinner.setName("channel2CapacitySpinner");
        ethernetPortsLabel.setText("Ethernet Ports:");
        ethernetPortsLabel.setLabelFor(portTable);
        gridLayout.assignLabelMnemonic(ethernetPortsLabel, 80);
        portTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        portTable.getTableHeader()
                .setReorderingAllowed(false);
        portTable.setName("portTable");
        rstpPortTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        rstpPortTable.getTableHeader()
                .setReorderingAllowed(false);
        rstpPortTable.setName("rstpPortTable");
        portScrollPane.getViewport()
                .add(portTable);
        rstpScrollPane.getViewport()
                .add(rstpPortTable);
        maxFrameSizeLabel.setText("Maximum Frame Size:");
        gridLayout.assignLabelMnemonic(maxFrameSizeLabel, 122);
        maxFrameSizeLabel.setLabelFor(maxFrameSizeSpinner);
        maxFrameSizeSpinner.setName("MaxPacketSizeSpinner");
        // The pattern "####" shows the frame size as a plain integer with no grouping separators.
        maxFrameSizeSpinner.setFormat(new DecimalFormat("####"));
        flowControlCheck.setText("Enable Flow Control");
        gridLayout.assignCheckBoxMnemonic(flowControlCheck, 87, true);
        flowControlCheck.setName("flowControlCheck");
        addressLearningCheck.setText("Disable Address Learning");
        gridLayout.assignCheckBoxMnemonic(addressLearningCheck, 71, true);
        addressLearningCheck.setName("addressLearningCheck");
        linkStatusCheck.setText("Enable Link Status Propagation");
        gridLayout.assignCheckBoxMnemonic(linkStatusCheck, 107, true);
        linkStatusCheck.setName("linkStatusPropCheck");
        // Stays hidden until handleEvent finds portSettings.onOk() true.
        linkStatusCheck.setVisible(false);
        channel1MbpsField.setEditable(false);
        channel1MbpsField.setBorder(null);
        channel1MbpsField.setName("channel1CapacityMbpsTextField");
        channel2MbpsField.setEditable(false);
        channel2MbpsField.setBorder(null);
        channel2MbpsField.setName("channel2CapacityMbpsTextField");
        // Both warning labels start hidden. handleEvent shows zeroCapacityWarning when both
        // channel values truncate to zero. It fills in the text of incompatibleBusLabel and shows
        // it when bridgeModel.reset() returns false.
        zeroCapacityWarning.setVisible(false);
        zeroCapacityWarning.setIcon(Icons.warning24Icon.loadIcon(this, false));
        zeroCapacityWarning.setText("Channel Capacity is 0.");
        zeroCapacityWarning.setName("zeroCapacityWarningLabel");
        incompatibleBusLabel.setVisible(false);
        incompatibleBusLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
        incompatibleBusLabel.setName("incompatibleBusConfiguationLabel");
        bridgeIdLabel.setText("Bridge ID:");
        // The combo offers the constants of FailureDetectionMode.CHANNEL_ENCODING. handleEvent
        // selects portSettings.getItems() in it, and handleAction casts the selection back to
        // FailureDetectionMode.
        modeCombo.setModel(new DefaultComboBoxModel<>(FailureDetectionMode.CHANNEL_ENCODING.getConstants()));
        transportModeLabel.setLabelFor(modeCombo);
        new MnemonicAllocator(gridLayout).assignLabelMnemonic(transportModeLabel, 82);
        bridgePanel.getComponent()
                .setVisible(false);
        bridgePanel.assignMnemonics(new MnemonicAllocator(gridLayout));
        MnemonicAllocator w = new MnemonicAllocator(gridLayout);
        // The text sits in an HTML table cell 240 pixels wide so the tooltip wraps, and it takes
        // the display name from NO_DETECTION so it follows that constant.
        String detectionModeTask = StringUtils.toHtml((new StringBuffer()).append("<html><table><tr><td width=\"240\">This must be set the same at both ends of the channel. Choose '")
                .append(FailureDetectionMode.NO_DETECTION.getDisplayName())
                .append("' if")
                .append(" there is a DAC ES at the other end of the channel.")
                .append("</td></tr></table></html>")
                .toString());
        modeCombo.setToolTipText(detectionModeTask);
        bridgeInfoPanel.setLayout(new ColumnLayout());
        bridgeInfoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Bridge Information"), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        bridgeInfoPanel.setSize(200, 200);
        // The bridge ID label and value share row 0 and the priority pair shares row 1; each pair
        // uses insets of 6 on the outer edges and 3 between.
        bridgeInfoPanel.add(bridgeIdLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 6, 3, 3), 0, 0));
        bridgeInfoPanel.add(bridgeIdValueLabel, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 3, 3, 6), 0, 0));
        bridgeInfoPanel.add(priorityLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(3, 6, 6, 3), 0, 0));
        bridgeInfoPanel.add(priorityCombo, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(3, 3, 6, 6), 0, 0));
        rstpPanel.setLayout(new ColumnLayout());
        rstpPanel.add(rstpScrollPane, (new GridBagHelper(0, 0)).span(2, 2)
                .fillBoth()
                .build());
        rstpPanel.add(bridgeInfoPanel, (new GridBagHelper(2, 0)).build());
        settingsTabs.setBorder(BorderFactory.createEmptyBorder());
        // Both tabs exist at the start. handleEvent removes the RWPR tab when rstpSettings.reset()
        // is false and adds it back once reset() is true and only the basic tab is left.
        settingsTabs.addTab("Basic Setting", portScrollPane);
        settingsTabs.addTab("RWPR Setting", rstpPanel);
        capacityPanel.setLayout(new ColumnLayout());
        int row = 0;
        // incompatibleBusLabel takes row 0 of the capacity panel, and the channel rows start at
        // row 1.
        capacityPanel.add(incompatibleBusLabel, new GridConstraints(0, 0, 3, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 6, 12, 0), 0, 0));
        capacityPanel.setBorder(BorderFactory.createTitledBorder("Transport Channel Capacity:"));
        capacityPanel.add(amModeFields[1].getComponent());
        int rowEnd;
        // addRow puts one channel's label, spinner, Mbps field and mode field in columns 0 to 3
        // and returns the row two further on. So C1 lands on row 1, C2 on row 3, and rowEnd
        // becomes 5.
        rowEnd = addRow(addRow(row + 1, channel1Label, channel1Spinner, channel1MbpsField, amModeFields[0].getComponent()), channel2Label, channel2Spinner, channel2MbpsField, amModeFields[1].getComponent());
        // The zero capacity warning takes row 5, and the post-increment leaves rowEnd at 6 for the
        // spacer below it.
        capacityPanel.add(zeroCapacityWarning, new GridConstraints(0, rowEnd++, 0, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 6, 12, 0), 0, 0));
        capacityPanel.add(spacerPanel, new GridConstraints(3, rowEnd, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 140, 0));
        modePanel.add(transportModeLabel, (new GridBagHelper(0, 0)).alignLeft()
                .build());
        modePanel.add(modeCombo, (new GridBagHelper(0, 1)).insets(0, 12, 0, 6)
                .build());
        featuresPanel.setLayout(new ColumnLayout());
        featuresPanel.add(maxFrameSizeLabel, new GridConstraints(4, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(6, 0, 0, 12), 0, 0));
        featuresPanel.add(maxFrameSizeSpinner, new GridConstraints(5, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(6, 0, 0, 12), 0, 0));
        featuresPanel.add(flowControlCheck, new GridConstraints(0, 1, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(6, 0, 0, 24), 0, 0));
        featuresPanel.add(addressLearningCheck, new GridConstraints(2, 1, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(6, 0, 0, 24), 0, 0));
        featuresPanel.add(linkStatusCheck, new GridConstraints(6, 1, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(6, 0, 0, 24), 0, 0));
        setLayout(new ColumnLayout());
        add(portTablePanel, new GridConstraints(0, 0, 1, 2, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 12), 0, 0));
        add(capacityPanel, new GridConstraints(0, 2, 1, 2, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 12), 0, 0));
        // bridgePanel and statusPanel get identical constraints; handleEvent sets the visibility
        // of each from the port type of the channel settings.
        add(bridgePanel.getComponent(), (new GridBagHelper(2, 0)).alignTop()
                .fillHorizontal()
                .weightX()
                .insets(0, 0, 6, 12)
                .spanTwoRows()
                .build());
        add(statusPanel.getPanel(), (new GridBagHelper(2, 0)).alignTop()
                .fillHorizontal()
                .weightX()
                .insets(0, 0, 6, 12)
                .spanTwoRows()
                .build());
        add(rstpTablePanel, new GridConstraints(2, 0, 1, 2, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(modePanel, new GridConstraints(2, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(ethernetPortsLabel, new GridConstraints(0, 8, 3, 1, 1.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(settingsTabs, new GridConstraints(0, 9, 3, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        add(featuresPanel, new GridConstraints(0, 11, 3, 1, 1.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // Each renderer maps a Boolean to an icon and a tooltip text. handleEvent puts
        // autoNegLabels on port table column 7 and linkStatusLabels on column 6.
        autoNegLabels = new IconTableCellRenderer();
        autoNegLabels.putIcon(Boolean.TRUE, Icons.dacEsResolvedIcon.loadIcon(this, false), "Auto-negotiation resolved");
        autoNegLabels.putIcon(Boolean.FALSE, Icons.dacEsNotResolvedIcon.loadIcon(this, false), "Auto-negotiation not resolved");
        linkStatusLabels = new IconTableCellRenderer();
        linkStatusLabels.putIcon(Boolean.TRUE, Icons.dacEsResolvedAltIcon.loadIcon(this, false), "Port link is up");
        linkStatusLabels.putIcon(Boolean.FALSE, Icons.dacEsNotResolvedAltIcon.loadIcon(this, false), "Port link is down");
        // Rows with no listed failure get a transparent icon; bus incompatibility gets its own
        // icon.
        statusIndicators.setDefaultIcon(Icons.transparent24Icon.loadIcon(this, false));
        statusIndicators.setIconFor(wmt.common.framework.FailureType.BUS_INCOMPATIBILITY, Icons.incompatibleCircuitTypeIcon.loadIcon(this, false));
        // The options of the column 4 combo editor come from a ValueProvider bound to this panel.
        cellEditor.setOptionSource(new ValueProvider(this));
    }

    @Override
    protected ModelIdentifier[] createItems() {
        // Returns the shared static array itself, so a caller that changes it changes it for every
        // instance.
        return dependencyKeys;
    }

    @Override
    public void onEvent(BindingRegistry models) {
        // Each model is fetched by its key and cast to the type this panel expects; frameSize
        // comes from rstpKey and rstp from rstpPortKey.
        wmt.common.components.BandwidthSettingPanel         bridge    = (wmt.common.components.BandwidthSettingPanel)models.findByModel(bridgeKey);
        wmt.common.components.ProtectionComponent              channel   = (wmt.common.components.ProtectionComponent)models.findByModel(channelKey);
        wmt.common.components.PortSettingsPanel                port      = (wmt.common.components.PortSettingsPanel)models.findByModel(portKey);
        LimitedSpinnerModel                frameSize = (LimitedSpinnerModel)models.findByModel(rstpKey);
        wmt.common.components.RwprConfigPanel        rstp      = (wmt.common.components.RwprConfigPanel)models.findByModel(rstpPortKey);
        SessionPanel                            session   = (SessionPanel)models.findByModel(ContentTabPanel.firstTabKey);
        wmt.common.framework.Element2         element   = (wmt.common.framework.Element2)models.findByModel(ContentTabPanel.secondTabKey);
        // All seven lookups are checked together, before any binding or field assignment below.
        ArgumentChecks.checkNotNull(new Object[] { bridge, channel, port, frameSize, rstp, session, element });
        ComponentCache ie = session.getComponentCache();
        // One status node built from the element is shared by both aggregation panels and the
        // channel mode models.
        ConfigNode configNode = StatusNodeFactory.createStatusNode(element);
        bridgePanel.bind(ie, configNode);
        statusPanel.bind(ie, configNode);
        ChannelModeModels gj;
        // The channel mode models supply two things: the data source bound to capacityPanel, and
        // the models of the two AM mode fields by index.
        ArrayValue c=
                (gj = new ChannelModeModels(ie, configNode)).getDataSource();
        formBinder.create(c, capacityPanel, new VisibilityToggle(this, c));
        for (int i = 0; i < 2; i++)
            amModeFields[i].setModel(gj.getModeModel(i));

        // The models are stored only after the null check. handleEvent picks its branch by
        // comparing its source argument with these fields by identity.
        bridgeModel = bridge;
        channelSettings = channel;
        portSettings = port;
        frameSizeModel = frameSize;
        rstpSettings = rstp;
        // Both table panels are emptied before new components go in, so a repeated onEvent
        // replaces them instead of stacking them.
        portTablePanel.removeAll();
        MnemonicAllocator w = new MnemonicAllocator(gridLayout);
        EthModePanel ws1 = new EthModePanel(w, channelSettings, bridgeModel.describe());
        portTablePanel.add(ws1.getComponent(), "Center");
        rstpTablePanel.removeAll();
        // The RWPR panel shows the component of the model from the same EthModePanel that fills
        // the port table panel.
        ModeModel v=
                ws1.getModel();
        rstpTablePanel.add(v.getComponent(), "Center");
        // Registers last, after every field that handleEvent reads has been set.
        addListener(models);
    }

    private void initLayoutColumns() {
        // Reserves the six consecutive values 49 through 54 in gridLayout.
        for (int i = 0; i < 6; i++)
            gridLayout.reserve(i + 49);

    }

    @Override
    public void onReset() {
        // The group is revalidated before the base reset runs.
        componentEnabler.revalidate();
        super.onReset();
    }

    @Override
    public void handleEvent(wmt.common.framework.ListenerRegistry        source,
                                   wmt.common.framework.Attributes2        status) {
        // Recomputed on every event whatever its source, so the group follows the active flags of
        // all three models together.
        boolean flag = bridgeModel.isActive6() && channelSettings.isActive6() && portSettings.isActive6();
        componentEnabler.setEnabled(flag);
        // At most one branch runs per event, picked by which stored model is the source. A source
        // that matches none of them changes only the enabled state of the group.
        if (source == bridgeModel) {
            if (bridgeModel.isActive6()) {
                // With a count of 1 the C2 widgets and tablePanel are hidden and only channel 0 is
                // bound; with 2 or more both channels are shown and bound.
                boolean visible = bridgeModel.getCount() > 1;
                channel2Label.setVisible(visible);
                channel2Spinner.setVisible(visible);
                channel2MbpsField.setVisible(visible);
                tablePanel.setVisible(visible);
                // Queued to run on the event dispatch thread after this handler returns.
                SwingUtilities.invokeLater(new UpdateTask(this));
                bindChannelSpinner(0, channel1Spinner, channel1Label, channel1MbpsField);
                if (bridgeModel.getCount() > 1)
                    bindChannelSpinner(1, channel2Spinner, channel2Label, channel2MbpsField);
                // Both spinner values are read as BigDecimal and truncated by intValue. For
                // example, values of 0.4 and 0 both give 0, so the zero capacity warning shows.
                BigDecimal value = (BigDecimal)bridgeModel.getSpinner(0).getValue();
                BigDecimal value2 = (BigDecimal)bridgeModel.getSpinner(1).getValue();
                if (value.intValue() == 0 && value2.intValue() == 0)
                    zeroCapacityWarning.setVisible(true);
                else
                    zeroCapacityWarning.setVisible(false);
                boolean b;
                // When reset() is false, the label text is built from the display name of the
                // described bus type and the label is shown; when it is true, the label is hidden.
                if(!(b = bridgeModel.reset()))
                    incompatibleBusLabel.setText((new StringBuffer()).append(bridgeModel.describe().getDisplayName()).append(" is not supported by this module.")
                            .toString());
                incompatibleBusLabel.setVisible(!b);
            }
        } else
        if (source == channelSettings) {
            if (channelSettings.isActive6()) {
                // The capacity panel is hidden when the channel settings' type has a filter. The
                // mode panel needs both onOk() true and that same condition to be false before it
                // shows.
                capacityPanel.setVisible(!isCapacityHidden());
                // Compared by identity with the lagMaster constant; statusPanel instead asks the
                // type whether it is a lag slave.
                bridgePanel.getComponent().setVisible(channelSettings.getText() == EthPortType.lagMaster);
                statusPanel.getPanel().setVisible(channelSettings.getText().isLagSlave());
                boolean c = channelSettings.onOk();
                modePanel.setVisible(c && !isCapacityHidden());
            }
        } else
        if (source == portSettings) {
            if (portSettings.isActive6()) {
                // Each check box mirrors one port setting. The link status box gets a new value
                // and is shown only when onOk() is true; otherwise it is hidden and keeps its
                // earlier selection.
                flowControlCheck.setSelected(portSettings.reset());
                addressLearningCheck.setSelected(portSettings.hasAllDependantsAvailable());
                if (portSettings.onOk())
                    linkStatusCheck.setSelected(portSettings.clearRegistrations());
                linkStatusCheck.setVisible(portSettings.onOk());
                // Whether the AM fields are enabled depends on the port's detection mode, so they
                // are refreshed here together with the rest of the port state.
                updateAmModeFields();
                // setModel may give the spinner a new editor, so the label is pointed again at the
                // current editor's first child afterwards; the frameSizeModel branch repeats both
                // steps.
                maxFrameSizeSpinner.setModel(frameSizeModel.getComboBoxModel());
                maxFrameSizeLabel.setLabelFor(maxFrameSizeSpinner.getEditor().getComponent(0));
                modeCombo.setSelectedItem(portSettings.getItems());
                // The table is reconfigured only when the model object changes, so the renderers,
                // editor and widths set by column index below are applied once per model. The
                // editors and row height after this block are applied again on every port event.
                if (portTable.getModel() != portSettings.getComboBoxModel()) {
                    portTable.setModel(portSettings.getComboBoxModel());
                    portTable.setSelectionModel(portSettings.getListSelectionModel());
                    // Column 4 gets the combo renderer and option editor; columns 6 and 7 get the
                    // link status and auto-negotiation icons.
                    portTable.setColumnRenderer(4, cellRenderer);
                    portTable.getColumnModel().getColumn(4).setCellEditor(cellEditor);
                    portTable.autoSizeColumn(0, 0, 5, true);
                    portTable.autoSizeColumn(1, 75, 5, true);
                    portTable.autoSizeColumn(2, 0, 5, true);
                    portTable.autoSizeColumnFull(4, 120, 0, true, true);
                    portTable.autoSizeColumnFull(5, 70, 0, true, true);
                    portTable.setColumnRenderer(7, autoNegLabels);
                    portTable.setColumnRenderer(6, linkStatusLabels);
                    portTable.autoSizeColumn(6, 0, 5, true);
                    portTable.autoSizeColumn(7, 0, 5, true);
                }
                tableSelectionBinder.installEditors(portSettings, portTable);
                portTable.setRowHeight(30);
            }
        } else
        if (source == frameSizeModel) {
            maxFrameSizeSpinner.setModel(frameSizeModel.getComboBoxModel());
            maxFrameSizeLabel.setLabelFor(maxFrameSizeSpinner.getEditor().getComponent(0));
        } else
        if (source == rstpSettings && portSettings.isActive6())
            if (rstpSettings.reset()) {
                // A count of 1 means only the basic tab is left, which keeps the RWPR tab from
                // being added twice.
                if (settingsTabs.getTabCount() == 1)
                    settingsTabs.addTab("RWPR Setting", rstpPanel);
                // The bridge ID text is formatted through BridgeId from the bytes of
                // rstpSettings.getItems().
                bridgeIdValueLabel.setText(new BridgeId(rstpSettings.getItems().getBytes()).formatBridgeId());
                priorityCombo.setTooltipExtra(rstpSettings.describePriority(true));
                // As with the port table, the priority and table models are swapped only when the
                // model object differs, so the column setup runs once per model.
                if (priorityCombo.getModel() != rstpSettings.getPriorityEditor())
                    priorityCombo.setModel(rstpSettings.getPriorityEditor());
                if (rstpPortTable.getModel() != rstpSettings.getComboBoxModel()) {
                    rstpPortTable.setModel(rstpSettings.getComboBoxModel());
                    rstpPortTable.setSelectionModel(rstpSettings.getItems2());
                    rstpPortTable.autoSizeColumn(0, 0, 5, true);
                    rstpPortTable.autoSizeColumn(1, 75, 5, true);
                    rstpPortTable.autoSizeColumn(2, 0, 5, true);
                    rstpPortTable.autoSizeColumn(3, 0, 5, true);
                    rstpPortTable.autoSizeColumnFull(5, 75, 0, true, true);
                    rstpPortTable.autoSizeColumnFull(6, 75, 0, true, true);
                }
                tableSelectionBinder.installEditors(rstpSettings, rstpPortTable);
                rstpPortTable.setRowHeight(30);
            } else {
                settingsTabs.remove(rstpPanel);
            }
    }

    private boolean isCapacityHidden() {
        // True when the channel settings' type reports a filter; used to hide both the capacity
        // panel and the mode panel.
        return channelSettings.getText().hasFilter();
    }

    private void bindChannelSpinner(int index, FormattedSpinner spinner, JLabel label, JTextField field) {
        // Called for index 0 every time and for index 1 only when bridgeModel.getCount() is above
        // 1. The label is pointed again after setModel because the editor child it targets may
        // change.
        spinner.setModel(bridgeModel.getSpinner(index));
        spinner.alignRight(4);
        label.setLabelFor(spinner.getEditor().getComponent(0));
        field.setText(bridgeModel.getLabel(index));
    }

    private void updateAmModeFields() {
        // The AM fields are usable only under RAPID_DETECTION_PROTECTED. Otherwise each is
        // disabled and gets a hint naming that mode; the hint is cleared when the fields are
        // enabled.
        boolean enabled = portSettings.getItems() == FailureDetectionMode.RAPID_DETECTION_PROTECTED;
        AmModeField[] amFields;
        int length = (amFields = amModeFields).length;
        for (int i = 0; i < length; i++) {
            AmModeField amMode = amFields[i];
            if (!enabled) {
                amMode.setEnabled(false);
                amMode.setHint((new StringBuffer()).append("Only Avaiable in ").append(FailureDetectionMode.RAPID_DETECTION_PROTECTED.getDisplayName()).toString());
            } else {
                amMode.setHint("");
            }
            // Set through the group as well, because both AM field components were registered in
            // componentEnabler in the constructor.
            componentEnabler.setComponentEnabled(amMode.getComponent(), enabled);
        }
    }

    @Override
    protected void updateCursor(boolean busy) {
        super.updateCursor(busy);
        // The group receives the busy state after the base class has updated the cursor.
        componentEnabler.setActive(busy);
    }

    @Override
    public void refresh() {
        // The listener is added here and removed in close, so each refresh must be matched by a
        // close. Swing keeps a second copy of a listener that is added twice, and handleAction
        // would then run twice per click.
        flowControlCheck.addActionListener(checkListener);
        addressLearningCheck.addActionListener(checkListener);
        linkStatusCheck.addActionListener(checkListener);
        modeCombo.addActionListener(checkListener);
        super.refresh();
    }

    @Override
    public void close() {
        // Removes exactly the listener instance that refresh added, before the base close runs.
        flowControlCheck.removeActionListener(checkListener);
        addressLearningCheck.removeActionListener(checkListener);
        linkStatusCheck.removeActionListener(checkListener);
        modeCombo.removeActionListener(checkListener);
        super.close();
    }

    private int addRow(int row, JLabel label, FormattedSpinner spinner, JTextField textField, JComponent modeField) {
        // The spinner is first sized to three columns. The four widgets then go into columns 0 to
        // 3 of the given row, and the method returns row + 2, so row 1 gives 3.
        spinner.setPreferredSize(spinner.getColumnsSize(3));
        capacityPanel.add(label, new GridConstraints(0, row, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 12, 6, 6), 0, 0));
        capacityPanel.add(spinner, new GridConstraints(1, row, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        capacityPanel.add(textField, new GridConstraints(2, row, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 6, 6, 0), 0, 0));
        capacityPanel.add(modeField, new GridConstraints(3, row, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 6, 6, 0), 0, 0));
        return row + 2;
    }

    public JPanel asPanel() {
        // Returns this panel itself, not a wrapper.
        return this;
    }

    // Writes the state of the option check boxes and the mode combo back to the port settings.
    static void handleAction(PortSettingsPanel panel, ActionEvent event) {
        Object source;
        // Only the first matching source is handled before the method returns; an event from any
        // other source does nothing.
        if ((source = event.getSource()) == panel.flowControlCheck) {
            panel.portSettings.setEnabledState(panel.flowControlCheck.isSelected());
            return;
        }
        if (source == panel.addressLearningCheck) {
            // The selection of addressLearningCheck is passed to setDirty.
            panel.portSettings.setDirty(panel.addressLearningCheck.isSelected());
            return;
        }
        if (source == panel.linkStatusCheck) {
            panel.portSettings.setLinked(panel.linkStatusCheck.isSelected());
            return;
        }
        if (source == panel.modeCombo) {
            // The cast matches the FailureDetectionMode constants loaded into the combo by the
            // constructor.
            panel.portSettings.setState((FailureDetectionMode) panel.modeCombo.getSelectedItem());
        }
    }

    // Marks the spinner's text red and shows the message when the capacity of the channel is invalid.
    static void updateCapacityError(PortSettingsPanel panel, FormattedSpinner spinner, int index) {
        JTextField field = spinner.getEditorTextField();
        String error;
        // A null result from getUnit(index) means no error, so the text turns black and the
        // tooltip extra is cleared. Any non-null string turns the text red and becomes the tooltip
        // extra.
        if ((error = panel.bridgeModel.getUnit(index)) == null) {
            field.setForeground(Color.BLACK);
            spinner.setTooltipExtra("");
            return;
        }
        field.setForeground(Color.RED);
        spinner.setTooltipExtra(error);
    }
}
