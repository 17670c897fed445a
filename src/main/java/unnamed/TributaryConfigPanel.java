package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import wmt.common.components.ModelPairTable;
import wmt.common.components.TributaryConfigTable;
import wmt.common.framework.Attributes2;
import wmt.common.framework.FailureType;
import wmt.common.framework.ListenerRegistry;

/**
 * TributaryConfigPanel - provides the user interface to
 * configure the line interface and the bus ports of a
 * multiplexer.  The interface has two main features:
 * 
 * <ul>
 *  <li>A tabbed panel with a Line Interface tab for
 *      configuring the framing, clock mode and nms
 *      transport of the line and a Bus Ports tab for
 *      configuring the bus port tributaries.
 *  <li>A table allowing the line tributaries to be
 *      configured.
 * </ul>
 */
public final class TributaryConfigPanel extends AbstractModelPanel
{
    /**
     * The model used to read the available
     * media types for the line connection
     * and to read or write the current type
     * of connection.
     */
    StmMuxSettings settings = null;
    
    /**
     * The model storing the configuration of the sts
     * and vc tributary circuits.
     */
    private TributaryConfigTable lineModel = null;
    
    /**
     * The model storing the configuration of the
     * remote end components for the sts and vc
     * tributary circuits.
     */
    private ModelPairTable componentModel = null;
    
    /**
     * Label for the line interface frame type text field. 
     */
    private final JLabel lineFrameTypeLabel = new JLabel();

    /**
     * Text field used to display the line interface frame type.  
     */
    private final JTextField lineFrameTypeField = new JTextField();

    /**
     * The tributary table panel used to display the current tributary allocation.
     */
    private AutoFillSelectionPanel tributaryPanel =
        new AutoFillSelectionPanel(lineFrameTypeLabel);

    /**
     * Group of components that are enabled or
     * disabled together.
     */
    private final ValidityGroup enableGroup = new ValidityGroup();

    /**
     * Radio button selecting SONET with STS1 framing.
     */
    final JRadioButton sonetRadio = new JRadioButton();

    /**
     * Radio button selecting SDH with VC4 framing.
     */
    final JRadioButton sdhVc4Radio = new JRadioButton();

    /**
     * Radio button selecting SDH with VC3 framing.
     */
    final JRadioButton sdhVc3Radio = new JRadioButton();

    /**
     * Radio button selecting the recovered clock mode.
     */
    final JRadioButton recoveredClockRadio = new JRadioButton();

    /**
     * Radio button selecting the internal reference clock mode.
     */
    final JRadioButton internalClockRadio = new JRadioButton();

    /**
     * Radio button selecting no nms transport.
     */
    final JRadioButton noNmsRadio = new JRadioButton();

    /**
     * Radio button selecting the RSOH nms transport.
     */
    final JRadioButton rsohRadio = new JRadioButton();

    /**
     * Radio button selecting the MSOH nms transport.
     */
    final JRadioButton msohRadio = new JRadioButton();

    /**
     * ComboBox that allows the signal degrade threshold value to
     * be selected.
     */
    final JComboBox degradeThresholdCombo = new JComboBox();

    /**
     * Label which describes the line tributary circuits
     * table.
     */
    private final JLabel tributariesLabel = new JLabel();

    /**
     * The table used to display the line tributary circuits allocation.
     */
    private final AutoSizeTable tributaryTable = new AutoSizeTable(false);

    /**
     * Scroll pane that enables the line tributary circuits table to be scrolled.
     */
    private final JScrollPane tributaryScrollPane = new JScrollPane();

    /**
     * Installs the editors of the tributary table.
     */
    private final ColumnEditorRegistry tributarySelectionHelper =
        new ColumnEditorRegistry();

    /**
     * The key of the line model to lookup from
     * the binding registry.
     */
    private final static ModelIdentifier lineKey =
        new ModelIdentifier(ModelId.dacSmxPluginViewModel, ServerType.LOCAL_ONLY);

    /**
     * The array of keys used when looking up the
     * models from the binding registry.
     */
    private final static ModelIdentifier[] lineKeys = new ModelIdentifier[] {lineKey};

    /**
     * Label for the line tributary type drop down list. 
     */
    private final JLabel lineTribTypeLabel = new JLabel();

    /**
     * Drop down list that allows the line tributary type to be selected.  
     */
    private final EditableComboBox lineTribTypeCombo = new EditableComboBox();

    /**
     * Label for the bus port type drop down combo box. 
     */
    private final JLabel busPortTypeLabel = new JLabel();

    /**
     * Drop down combo box used to select the bus port type.
     */
    private final EditableComboBox busTribTypeCombo = new EditableComboBox();

    /**
     * Renderer for the bus port type combo box.
     */
    private final ValidityListCellRenderer busTypeRenderer = new ValidityListCellRenderer();

    /**
     * Renderer for the line tributary type combo box.
     */
    private final ValidityListCellRenderer lineTypeRenderer = new ValidityListCellRenderer();

    /**
     * Action listener forwarding the control events to this panel.
     */
    private final TributaryControlActionListener controlActionListener = new TributaryControlActionListener(this);

    /**
     * Renderer used to format the signal degrade threshold values.
     */
    private final FormattedListCellRenderer thresholdRenderer = new FormattedListCellRenderer();

    /**
     * Label used to provide the guidelines for the DAC-ES tributary mapping.
     */
    private final JLabel dacMappingLabel = new JLabel();

    /**
     * Text field used to display the optical transceiver type.  
     */
    private final JTextField transceiverField = new JTextField();

    /*------------------------------------------------------------------------*/

    public TributaryConfigPanel()
    {
        // Label used to highlight the frame type of the line tributary
        final JLabel frameTypeLabel = new JLabel();
    
        // Label used to highlight the clock mode selection.
        final JLabel clockModeLabel = new JLabel();

        // Label used to highlight the nms transport selection
        final JLabel nmsTransportLabel = new JLabel();
        
        // Label used to highlight the signal degrade threshold selection
        final JLabel degradeThresholdLabel = new JLabel();
        
        // Tabbed panel that contains the two main configuration
        // tabs for the stm multiplexer.  The first of these is
        // for the configuration of the multiplexer line
        // interface, the second allows the bus ports of the
        // multiplexer to be configured.
        final JTabbedPane tabbedPane = new JTabbedPane();

        // Label used to highlight the transceiver type field.
        final JLabel transceiverLabel = new JLabel();

        /*** Initialize the components and their relationships ***/

        // Group of components that are enabled when the status
        // of the overall group is active.
        enableGroup.add(tabbedPane);
        enableGroup.add(frameTypeLabel);
        enableGroup.add(sonetRadio);
        enableGroup.add(sdhVc4Radio);
        enableGroup.add(sdhVc3Radio);
        enableGroup.add(clockModeLabel);
        enableGroup.add(recoveredClockRadio);
        enableGroup.add(internalClockRadio);
        enableGroup.add(nmsTransportLabel);
        enableGroup.add(noNmsRadio);
        enableGroup.add(msohRadio);
        enableGroup.add(rsohRadio);
        enableGroup.add(degradeThresholdLabel);
        enableGroup.add(degradeThresholdCombo);
        enableGroup.add(tributariesLabel);
        enableGroup.add(tributaryTable);
        enableGroup.add(tributaryScrollPane);
        enableGroup.add(lineFrameTypeLabel);
        enableGroup.add(lineTribTypeLabel);
        enableGroup.add(lineTribTypeCombo);
        enableGroup.add(busPortTypeLabel);
        enableGroup.add(busTribTypeCombo);
        enableGroup.add(busTypeRenderer);
        enableGroup.add(lineTypeRenderer);
        enableGroup.add(dacMappingLabel);
        enableGroup.add(transceiverLabel);
        enableGroup.add(transceiverField);
        // Everything in the group starts disabled, so nothing can be edited until handleEvent
        // finds the settings, line and component models all active.
        enableGroup.setEnabled(false);

        // Shared by every radio button: 2 pixels above, below and right, and none on the left, so
        // the buttons line up with their labels.
        final Border border = BorderFactory.createEmptyBorder(2, 0, 2, 2);

        // All three frame type options are mutually exclusive
        // as far as selection is concerned.  This will take
        // care of this for us.
        final ButtonGroup frameTypeGroup = new ButtonGroup();
        // The frame type radios belong to one ButtonGroup, so selecting one clears the other two;
        // onControlAction relies on exactly one being selected.
        frameTypeGroup.add(sdhVc3Radio);
        frameTypeGroup.add(sdhVc4Radio);
        frameTypeGroup.add(sonetRadio);

        frameTypeLabel.setText("Frame Type:");
        frameTypeLabel.setDisplayedMnemonic('m');
        // The mnemonic moves focus to the VC3 radio, the first one in the layout.
        frameTypeLabel.setLabelFor(sdhVc3Radio);

        sdhVc3Radio.setText("SDH with VC3 framing");
        sdhVc3Radio.addActionListener(controlActionListener);
        sdhVc3Radio.setBorder(border);
        sdhVc3Radio.setName("SdhVc3MediaTypeRadio");

        sdhVc4Radio.setText("SDH with VC4 framing");
        sdhVc4Radio.addActionListener(controlActionListener);
        sdhVc4Radio.setBorder(border);
        sdhVc4Radio.setName("SdhVc4MediaTypeRadio");

        sonetRadio.setText("SONET with STS1 framing");
        sonetRadio.addActionListener(controlActionListener);
        sonetRadio.setBorder(border);
        sonetRadio.setName("SonetMediaTypeRadio");
        
        // The internal clock reference and recovered clock
        // are mutually exclusive.
        final ButtonGroup transceiverTypeGroup = new ButtonGroup();
        // Only one clock mode can be selected; onControlAction treats "recovered not selected" as
        // the internal reference.
        transceiverTypeGroup.add(recoveredClockRadio);
        transceiverTypeGroup.add(internalClockRadio);

        clockModeLabel.setText("Clock Mode:");
        clockModeLabel.setDisplayedMnemonic('O');
        clockModeLabel.setLabelFor(recoveredClockRadio);

        recoveredClockRadio.setText("Recovered Clock");
        recoveredClockRadio.addActionListener(controlActionListener);
        recoveredClockRadio.setBorder(border);
        recoveredClockRadio.setName("RecoveredClockModeRadio");

        internalClockRadio.setText("Internal Reference Clock");
        internalClockRadio.addActionListener(controlActionListener);
        internalClockRadio.setBorder(border);
        internalClockRadio.setName("InternalReferenceClockModeRadio");

        // The nms transport values are mutually
        // exclusive.
        ButtonGroup transceiverTransportGroup = new ButtonGroup();
        // Only one nms transport can be selected; onControlAction falls through to RSOH when
        // neither None nor MSOH is selected.
        transceiverTransportGroup.add(noNmsRadio);
        transceiverTransportGroup.add(msohRadio);
        transceiverTransportGroup.add(rsohRadio);

        nmsTransportLabel.setText("NMS Transport:");
        nmsTransportLabel.setDisplayedMnemonic('N');
        nmsTransportLabel.setLabelFor(noNmsRadio);

        noNmsRadio.setText("None");
        noNmsRadio.addActionListener(controlActionListener);
        noNmsRadio.setBorder(border);
        noNmsRadio.setName("DisabledNmsTransportRadio");

        rsohRadio.setText("Use RSOH (192Kbps)");
        rsohRadio.setToolTipText("Use Regenerator Section Overhead (192Kbps)");
        rsohRadio.addActionListener(controlActionListener);
        rsohRadio.setBorder(border);
        rsohRadio.setName("UseRsohNmsTransportRadio");

        msohRadio.setText("Use MSOH (512Kbps)");
        msohRadio.setToolTipText("Use Multiplexer Section Overhead (512Kbps)");
        msohRadio.addActionListener(controlActionListener);
        msohRadio.setBorder(border);
        msohRadio.setName("UseMsohNmsTransportRadio");

        degradeThresholdLabel.setText("Signal Degrade Threshold:");
        degradeThresholdLabel.setDisplayedMnemonic('s');
        degradeThresholdLabel.setLabelFor(degradeThresholdCombo);

        degradeThresholdCombo.setRenderer(thresholdRenderer);
        degradeThresholdCombo.addActionListener(controlActionListener);
        degradeThresholdCombo.setName("SignalDegradeThresholdCombo");

        tributariesLabel.setText("Line Tributaries:");
        tributariesLabel.setDisplayedMnemonic('R');
        tributariesLabel.setLabelFor(tributaryTable);

        // The small preferred viewport leaves the size to the layout, which gives the scroll pane
        // all spare space through its 1.0 weights.
        tributaryTable.setPreferredScrollableViewportSize(new Dimension(60, 60));
        // Column reordering is turned off because autoSizeColumn in handleEvent addresses columns
        // 0 and 3 by position.
        tributaryTable.getTableHeader().setReorderingAllowed(false);
        tributaryTable.setName("TributaryTable");
        tributaryScrollPane.getViewport().add(tributaryTable);
        
        lineTribTypeLabel.setDisplayedMnemonic('Y');
        lineTribTypeLabel.setLabelFor(lineTribTypeCombo);
        lineTribTypeLabel.setText("Line Tributary Type:");

        lineTribTypeCombo.setName("TribTypeCombo");
        lineTribTypeCombo.setRenderer(lineTypeRenderer);
        // Starts disabled; handleEvent enables it only when the tributary type model holds more
        // than one entry.
        lineTribTypeCombo.setEnabled(false);
        
        transceiverField.setEditable(false);
        transceiverField.setColumns(12);

        transceiverLabel.setText("Optical Transceiver Type:");
        transceiverLabel.setLabelFor(transceiverField);

        // Panel containing the line tributary type settings.
        final JPanel lineTribPanel = new JPanel();
        lineTribPanel.setLayout(new ColumnLayout());
        lineTribPanel.add(lineTribTypeLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        lineTribPanel.add(lineTribTypeCombo, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Both type labels use 'Y', but they are on different tabs, so only the visible one
        // responds.
        busPortTypeLabel.setDisplayedMnemonic('Y');
        busPortTypeLabel.setLabelFor(busTribTypeCombo);
        busPortTypeLabel.setText("Bus Port Type:");

        busTribTypeCombo.setName("BusTribTypeCombo");
        busTribTypeCombo.setRenderer(busTypeRenderer);

        // Panel containing the bus port type settings.
        final JPanel busPortPanel = new JPanel();
        busPortPanel.setLayout(new ColumnLayout());
        busPortPanel.add(busPortTypeLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        busPortPanel.add(busTribTypeCombo, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        lineFrameTypeField.setEditable(false);

        lineFrameTypeLabel.setText("Line Interface Frame Type:");
        lineFrameTypeLabel.setLabelFor(lineFrameTypeField);
        
        // The hint text follows the name of the transparent VT mapping mode, so renaming that mode
        // changes the label.
        dacMappingLabel.setText(new StringBuffer()
                                        .append("Use ")
                                        .append(MappingMode.TRANSPARENT_VT.toString())
                                        .append(" mapping for DAC-ES.")
                                        .toString());
        dacMappingLabel.setIcon(Icons.information24Icon.loadIcon(this, false));
        dacMappingLabel.setFont(UiTheme.getUserTextFont());

        // Panel containing the frame type configuration settings in the
        // top left hand corner of the panel.
        final JPanel frameTypePanel = new JPanel();
        frameTypePanel.setLayout(new ColumnLayout());
        frameTypePanel.add(frameTypeLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        frameTypePanel.add(sdhVc3Radio, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        frameTypePanel.add(sdhVc4Radio, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        // The bottom inset of 12 on the last frame type radio leaves a gap before the next row.
        frameTypePanel.add(sonetRadio, new GridConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        frameTypePanel.add(clockModeLabel, new GridConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        frameTypePanel.add(recoveredClockRadio, new GridConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        frameTypePanel.add(internalClockRadio, new GridConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

        // Panel containing the nms transport and signal
        // degrade threshold settings.
        final JPanel nmsPanel = new JPanel();
        nmsPanel.setLayout(new ColumnLayout());
        // Rows 2 and 3 continue the numbering of the frame type panel, but in this separate panel
        // they simply give two rows, label over control.
        nmsPanel.add(nmsTransportLabel, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        nmsPanel.add(noNmsRadio, new GridConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        nmsPanel.add(rsohRadio, new GridConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        nmsPanel.add(msohRadio, new GridConstraints(3, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        nmsPanel.add(degradeThresholdLabel, new GridConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        nmsPanel.add(degradeThresholdCombo, new GridConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // This panel contains the two child panels which in
        // turn contain the frame type, clock mode and nms
        // transport configuration options.
        final JPanel lineSettingsPanel = new JPanel();
        lineSettingsPanel.setLayout(new ColumnLayout());
        lineSettingsPanel.add(frameTypePanel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 24), 0, 0));
        lineSettingsPanel.add(nmsPanel, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Panel that contains the line tributaries
        // label and the table that does the
        // configuration of each of the tributaries.
        final JPanel tributariesPanel = new JPanel();
        tributariesPanel.setLayout(new ColumnLayout());
        tributariesPanel.add(tributariesLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        tributariesPanel.add(lineTribPanel, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // Spans both rows and takes all spare width and height, so the table grows with the window
        // while the label and type combo keep their size.
        tributariesPanel.add(tributaryScrollPane, new GridConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));

        // Panel used to contain the transceiver type details.
        final JPanel transceiverPanel = new JPanel(new ColumnLayout());
        transceiverPanel.add(transceiverLabel, new GridConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,12),0,0));
        transceiverPanel.add(transceiverField, new GridConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,new Insets(6,0,0,0),0,0));

        tributariesPanel.add(transceiverPanel, new GridConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

        // This panel is the parent of all components
        // relating to the line configuration.
        final JPanel linePanel = new JPanel();
        linePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        linePanel.setLayout(new ColumnLayout());
        linePanel.add(lineSettingsPanel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 18, 0), 0, 0));
        linePanel.add(tributariesPanel, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));

        // This panel is the parent of all components for the bus port tab.
        final JPanel busPortsPanel = new JPanel();
        busPortsPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        busPortsPanel.setLayout(new ColumnLayout());
        busPortsPanel.add(lineFrameTypeLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        busPortsPanel.add(lineFrameTypeField, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 6, 0), 0, 0));
        busPortsPanel.add(busPortPanel, new GridConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The tributary selection panel takes all spare space on the Bus Ports tab; the frame type
        // field and type combo keep their preferred size.
        busPortsPanel.add(tributaryPanel.getPanel(), new GridConstraints(0, 2, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        busPortsPanel.add(dacMappingLabel, new GridConstraints(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));

        tabbedPane.add(linePanel, "Line Interface");
        // Mnemonic indexes follow the order the tabs are added: 0 is Line Interface and 1 is Bus
        // Ports.
        tabbedPane.setMnemonicAt(0, 'L');
        tabbedPane.add(busPortsPanel, "Bus Ports");
        tabbedPane.setMnemonicAt(1, 'B');
        tabbedPane.setName("TributaryTabbedPane");

        /*** Add the child components to the top level panel ***/
        setLayout(new ColumnLayout());
        add(tabbedPane, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Set the icons for the bus type renderer - special
        // case is used to show that a potential failure
        // will occur from an incompatible circuit type.
        busTypeRenderer.setDefaultIcon(Icons.loadIcon(this, "transparent24.gif"));
        busTypeRenderer.setIconFor(FailureType.BUS_INCOMPATIBILITY, Icons.loadIcon(this, "incompatible_circuit_type.gif"));
        lineTypeRenderer.setDefaultIcon(Icons.loadIcon(this, "transparent24.gif"));
        lineTypeRenderer.setIconFor(FailureType.BUS_INCOMPATIBILITY, Icons.loadIcon(this, "transparent24.gif"));
    }

    /**
     * Returns the shared static array, so callers must not change its contents; it holds only
     * lineKey, which onEvent uses to look up the model.
     */
    protected final ModelIdentifier[] createItems()
    {
        return lineKeys;
    }

    /**
     * Occurs when all models are available for configuration.
     */
    public final void onEvent(final BindingRegistry registry)
    {
        // The cast requires the registry to bind a ModelPairTable under lineKey; any other type
        // throws ClassCastException here.
        final ModelPairTable model = (ModelPairTable)registry.findByModel(lineKey);

        // Model used to record the users
        // configuration of the far end ports.
        Checks.checkNotNull(model);
        // componentModel must be set before loadSettings, which reads the line model and settings
        // from it.
        componentModel = model;
        loadSettings();
        // Listeners are added only after every model field is filled, because handleEvent reads
        // all three without null checks.
        addListener(registry);
    }

    /**
     * Takes both models from componentModel, so it must run after onEvent; onActivate calls it
     * again to pick up the current instances.
     */
    private void loadSettings()
    {
        // Model used to record the users'
        // configuration of the near end
        // tributaries.
        lineModel = componentModel.getComboModel();

        settings = lineModel.getPortSource();
    }

    public final void onReset()
    {
        // Revalidates the enable group and ends any edit in progress on the tributary panel before
        // the base class resets.
        enableGroup.revalidate();
        tributaryPanel.stopEditing();
        super.onReset();
    }

    protected final void onActivate()
    {
        loadSettings();
        super.onActivate();
    }

    /**
     * Recomputes the enable state on every event, whatever the source. Components are enabled only
     * when all three models are active.
     */
    public final void handleEvent(final ListenerRegistry which, final Attributes2 changes)
    {
        final boolean enable = settings.isActive6() && lineModel.isActive6()
                               && componentModel.isActive6();

        // Enable or disable components based on the
        // current state of the enable group.
        enableGroup.setEnabled(enable);
        tributaryPanel.setEditable(enable);

        // A settings event refreshes only the line fields. A line model event refreshes only the
        // tributaries and passes its changes through, so the rebuild can be skipped.
        if (which == settings) updateLineFields();
        else if (which == lineModel) {
            updateTributaries(changes);
        }
        else if (which == componentModel) 
        {
            updateLineFields();
            updateTributaries(null);

            if(componentModel.isActive6())
            {
                final ComboBoxModel model = componentModel.getItemModel();

                // Sets the model only when it differs, so a repeated event does not reset the
                // combo selection.
                if (lineTribTypeCombo.getModel() != model) {
                    lineTribTypeCombo.setModel(model);
                }

                // If more than one tributary type
                // is available then let the
                // selection be enabled.
                enableGroup.setComponentEnabled
                    (lineTribTypeCombo, model.getSize() > 1);

                if(componentModel.isActive6())
                {
                    // Sets the table and selection models only when the table model changes, so
                    // the user's row selection survives repeated events.
                    if (tributaryTable.getModel() != componentModel.getComboBoxModel()) 
                    {
                        tributaryTable.setModel(componentModel.getComboBoxModel());
                        tributaryTable.setSelectionModel
                            (componentModel.getItems2());
                    }

                    // Editors are installed and columns resized on every event, because a new
                    // table model may bring new column contents.
                    tributarySelectionHelper.installEditors
                        (componentModel, tributaryTable);
                    tributaryTable.fitRowHeight(0, true);
                    tributaryTable.autoSizeColumn(0, 0, 0, true);
                    // Column 3 is sized with an extra 10 pixels; column 0 gets no margin.
                    tributaryTable.autoSizeColumn(3, 0, 10, true);
                }
            }
        }
    }

    /**
     * Copies the state of the settings model into the line interface controls. It does nothing
     * until the settings are active.
     */
    private void updateLineFields()
    {
        // If the settings are not active then the
        // configuration options cannot currently be
        // changed, so the state of all of the
        // configuration options may be in an unknown
        // state.
        if (!settings.isActive6()) return;

        // Update the frame type settings.
        final FramingType mediaType =
            settings.getMediaType();
        FrameType frameType = settings.getFrameType();

        // For SDH, a frame type other than VC4 or VC3 leaves the radios and the frame type field
        // unchanged.
        if (mediaType == FramingType.SDH) 
        {
            if (frameType == FrameType.VC4) 
            {
                sdhVc4Radio.setSelected(true);
                // The read-only frame type on the Bus Ports tab repeats the text of the selected
                // radio, so the two tabs always agree.
                lineFrameTypeField.setText(sdhVc4Radio.getText());
            }
            else if (frameType == FrameType.VC3) 
            {
                sdhVc3Radio.setSelected(frameType == FrameType.VC3);
                lineFrameTypeField.setText(sdhVc3Radio.getText());
            }
        } 
        else 
        {
            // SONET framing
            assert mediaType == FramingType.SONET;
            sonetRadio.setSelected(true);
            lineFrameTypeField.setText(sonetRadio.getText());
        }

        // Update the clock mode settings.
        final ClockMode clockMode =
            settings.getMuxClockMode();
        recoveredClockRadio.setSelected
            (clockMode == ClockMode.RECOVERED_CLOCK);
        internalClockRadio.setSelected
            (clockMode == ClockMode.INTERNAL_REFERENCE);

        // Update the nms transport settings.
        final NmsTransport nmsTransport =
            settings.getNmsTransportMode();
        // Each radio is set from its own comparison. A value that matches none of them leaves the
        // group selection as it was, since a ButtonGroup never clears a button from
        // setSelected(false).
        noNmsRadio.setSelected(nmsTransport == NmsTransport.NONE);
        msohRadio.setSelected(nmsTransport == NmsTransport.MSOH);
        rsohRadio.setSelected(nmsTransport == NmsTransport.RSOH);

        final BigDecimal[] decimals = settings.getSignalDegradeThresholds();
        // The threshold list is rebuilt from the settings on every refresh, then the stored value
        // is selected from it. Replacing the model and selecting an item fire action events to
        // onControlAction, which writes the selection back to the settings.
        degradeThresholdCombo.setModel(new DefaultComboBoxModel(decimals));
        degradeThresholdCombo.setSelectedItem(settings.getSignalDegradeThreshold());

        // The renderer uses the format from the settings, so the threshold values show the
        // precision the settings model defines.
        thresholdRenderer.setFormat(settings.getDecimalFormat());

        transceiverField.setText(settings.getClockSource().getDescription());
    }


    private void updateTributaries(final Attributes2 changes)
    {
        if (lineModel.isActive6()) 
        {
            // If no changes are given or if the
            // changes indicate that the view table
            // has been altered then we will need to
            // refresh the tributary panel.
            if (changes == null
                || changes.get("ViewTableAltered")
                   != null) 
            {

                // Re-bind the tributary selection panel
                // to the line tributary model if it is
                // not showing the model's table.
                if(lineModel.isActive6() && !tributaryPanel.isShowingModel(lineModel.getComboBoxModel()))
                {
                    tributaryPanel.bind
                        (
                            lineModel,
                            lineModel.getItems2(),
                            lineModel.getComboBoxModel(),
                            lineModel
                        );
                }

                // Fill the rows of the tributary
                // panel's columns.
                final int columnIds[] = {0, 1, 2, 3, 4};
                final int row[] = {0, 0, 0, 0, 0};
                final int rowCount[] = {0, 0, 0, 0, 10};
                tributaryPanel.fillRows(columnIds, row, rowCount);
            }

            if (busTribTypeCombo.getModel() != lineModel.getItems()) 
            {
                busTribTypeCombo.setModel(lineModel.getItems());
            }

            // The tooltip is refreshed even when the model is unchanged, so it follows the current
            // selection.
            ValidityListCellRenderer.setToolTip
                (busTribTypeCombo, busTribTypeCombo.getSelectedItem());
        }
    }

    /**
     * The cursor state drives both the enable group's active flag and whether the tributary panel
     * is editable.
     */
    protected final void updateCursor(boolean set)
    {
        super.updateCursor(set);
        enableGroup.setActive(set);
        tributaryPanel.setEditable(set);
    }

    /**
     * Writes the selection of the control that fired
     * the event to the settings model.
     */
    static void onControlAction(final TributaryConfigPanel panel, final ActionEvent event)
    {
        final Object source = event.getSource();

        if (source == panel.sdhVc3Radio || source == panel.sdhVc4Radio || source == panel.sonetRadio)
        {
            if (panel.sdhVc3Radio.isSelected())
            {
                panel.settings.setMediaType(FramingType.SDH);
                panel.settings.setFrameType(FrameType.VC3);
            }
            else if (panel.sdhVc4Radio.isSelected())
            {
                panel.settings.setMediaType(FramingType.SDH);
                panel.settings.setFrameType(FrameType.VC4);
            }
            else
            {
                // SONET writes only the framing type; the last SDH frame type is kept in the
                // settings.
                assert panel.sonetRadio.isSelected();
                panel.settings.setMediaType(FramingType.SONET);
            }
        }
        else if (source == panel.recoveredClockRadio || source == panel.internalClockRadio)
        {
            if (panel.recoveredClockRadio.isSelected())
            {
                panel.settings.setMuxClockMode(ClockMode.RECOVERED_CLOCK);
            }
            else
            {
                assert panel.internalClockRadio.isSelected();
                panel.settings.setMuxClockMode(ClockMode.INTERNAL_REFERENCE);
            }
        }
        else if (source == panel.noNmsRadio || source == panel.rsohRadio || source == panel.msohRadio)
        {
            if (panel.noNmsRadio.isSelected())
            {
                panel.settings.setNmsTransportMode(NmsTransport.NONE);
            }
            else if (panel.msohRadio.isSelected())
            {
                panel.settings.setNmsTransportMode(NmsTransport.MSOH);
            }
            else
            {
                assert panel.rsohRadio.isSelected();
                panel.settings.setNmsTransportMode(NmsTransport.RSOH);
            }
        }
        else if (source == panel.degradeThresholdCombo)
        {
            final Object selectedItem = panel.degradeThresholdCombo.getSelectedItem();
            // The combo only holds BigDecimal values from getSignalDegradeThresholds; a null
            // selection passes the assert but is written as null.
            assert selectedItem instanceof BigDecimal;
            panel.settings.setSignalDegradeThreshold((BigDecimal) selectedItem);
        }
    }
}
