/*
 * Shows a card's clock source protection state and lets the user lock the clock to one source. The
 * constructor builds two titled sections, status and locking, puts their widgets into two
 * ValidityGroups and disables both. onEvent looks up the settings holder for statusKey and
 * subscribes to it; handleEvent then enables the groups from that holder's state and, for the
 * holder's own events, updates the source LEDs and colours, the switch count, the selected lock
 * radio and the availability label. applyLockSource turns a radio action into the matching
 * ComponentMode and writes it to the holder. onEvent has to run before handleEvent or
 * applyLockSource, since both read the holder it stores.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import wmt.common.components.ComponentMode;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.sensormodels.NpcTdmClockSource;

/**
 * Data panel type.
 */
public final class ClockSourcePanel extends AbstractModelPanel {

    // Class constants
    private static final ModelIdentifier statusKey = new ModelIdentifier(ModelId.npcFaultViewModel, ServerType.LOCAL_ONLY);
    /**
     * The one model this panel depends on; createItems returns this same array on every call.
     */
    private static final ModelIdentifier[] statusKeys = new ModelIdentifier[] {statusKey};
    
    // Member data
    private final ValidityGroup enabledController = new ValidityGroup();
    /**
     * Holds the two status labels, which are enabled whenever the holder reports isActive6; the
     * control group above also needs reset to be true.
     */
    private final ValidityGroup labelController = new ValidityGroup();    
    /**
     * Settings holder found in onEvent; it is null until then and is read by handleEvent and
     * applyLockSource.
     */
    wmt.common.components.SensorSettingsHolder sensorConfig;

    /**
     * Empty panels used only as fillers that soak up spare space in the grid layouts.
     */
    private final JPanel lockFiller = new JPanel();
    private final JPanel protectionFiller = new JPanel();
    private final JPanel protectionPanel = new JPanel();
    private final JPanel lockingPanel = new JPanel();
    private final JLabel protectionStatusLabel = new JLabel();
    private final JLabel currentSourceLabel = new JLabel();
    private final JLabel nccOnlineLabel = new JLabel();
    private final JLabel npcOnlineLabel = new JLabel();
    private final JLabel switchCountLabel = new JLabel();
    private final JTextField switchCountField = new JTextField();
    private final JLabel lockSourceLabel = new JLabel();
    final JRadioButton autoLockRadio = new JRadioButton();
    final JRadioButton nccLockRadio = new JRadioButton();
    final JRadioButton npcLockRadio = new JRadioButton();
    private final ButtonGroup lockGroup = new ButtonGroup();
    private final JPanel bottomFiller = new JPanel();
    private final JLabel protectionAvailableLabel = new JLabel();
    /**
     * Panel LED icons: the current source's label gets liveIcon and the other label gets offIcon.
     */
    private final ImageIcon liveIcon = Icons.loadIcon(this, "led_panel_live.gif");
    private final ImageIcon offIcon = Icons.loadIcon(this, "led_panel_off.gif");

    public ClockSourcePanel() {
        // Group all the labelled components for any general enable/disable control
        labelController.add(protectionStatusLabel);
        // And the additional label for the protection icon and info
        labelController.add(protectionAvailableLabel);
        
        // Group all the controls for any general enable/disable control
        enabledController.add(currentSourceLabel);
        // Every widget in this group is enabled only when the holder is both active and online, as
        // set in handleEvent.
        enabledController.add(nccOnlineLabel);
        enabledController.add(npcOnlineLabel);
        enabledController.add(switchCountLabel);
        enabledController.add(switchCountField);
        enabledController.add(lockSourceLabel);
        enabledController.add(autoLockRadio);
        enabledController.add(nccLockRadio);
        enabledController.add(npcLockRadio);
        
        // Disable everything until we know that the card supports the protection configuration
        enabledController.setEnabled(false);
        labelController.setEnabled(false);

        // Set up the protection panel and controls - status etc
        protectionPanel.setLayout(new ColumnLayout());
        // A titled border wraps an empty border of 6 pixels top and bottom and 12 at the sides, so
        // the contents sit padded inside the title frame.
        protectionPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Clock Source Protection"), 
            BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        lockingPanel.setLayout(new ColumnLayout());
        lockingPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Clock Source Locking"), 
            BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        
        // Mnemonics follow label names
        protectionStatusLabel.setText("Protection Status:");
        // Starts as "Protection Unavailable" with the cross icon; handleEvent replaces it once the
        // holder reports.
        updateProtectionStatus(false);
        protectionAvailableLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        protectionAvailableLabel.setName("protectionAvailableStatusLabel");
        protectionAvailableLabel.setFont(UiTheme.getUserTextFont());
        currentSourceLabel.setText("Current Source:");
        currentSourceLabel.setName("onlineLabel");
        nccOnlineLabel.setText("Node Controller Card (NCC)");
        nccOnlineLabel.setIcon(offIcon);
        nccOnlineLabel.setName("nccOnlineLabel");
        nccOnlineLabel.setFont(UiTheme.getUserTextFont());
        npcOnlineLabel.setText("Node Protection Card (NPC) plug-in");
        npcOnlineLabel.setIcon(offIcon);
        npcOnlineLabel.setName("npcOnlineLabel");
        npcOnlineLabel.setFont(UiTheme.getUserTextFont());
        switchCountLabel.setText("Source Switch Count:");
        switchCountLabel.setName("switchCountLabel");
        // Read-only, because the count only changes through handleEvent.
        switchCountField.setEditable(false);
        switchCountField.setName("switchCountText");
        switchCountField.setForeground(UiTheme.getColor("LiveDataValues"));
        switchCountField.setColumns(5);
        lockSourceLabel.setText("Lock Source:");
        lockSourceLabel.setName("manualLabel");
        
        // Set up the action handler for the radio buttons and add to the group
        final Border radioBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);
        // One listener serves all three radios; applyLockSource tells them apart by the event
        // source.
        final ActionListener handler = new OwnerActionListener(this);
        // Auto is the default selection, the same one handleEvent falls back to when the mode is
        // not a consistent pairing.
        autoLockRadio.setSelected(true);
        autoLockRadio.setText("Auto / Lock Off");
        autoLockRadio.setName("autoManualOnlineRadio");
        autoLockRadio.setBorder(radioBorder);
        autoLockRadio.setMnemonic(KeyEvent.VK_A);
        autoLockRadio.addActionListener(handler);
        nccLockRadio.setText("Node Controller Card (NCC)");
        nccLockRadio.setName("nccManualOnlineRadio");
        nccLockRadio.setBorder(radioBorder);
        nccLockRadio.setMnemonic(KeyEvent.VK_N);
        nccLockRadio.addActionListener(handler);
        npcLockRadio.setText("Node Protection Card (NPC) plug-in");
        npcLockRadio.setName("npcManualOnlineRadio");
        npcLockRadio.setBorder(radioBorder);
        npcLockRadio.setMnemonic(KeyEvent.VK_P);
        npcLockRadio.addActionListener(handler);
        // The ButtonGroup keeps only one of the three radios selected at a time.
        lockGroup.add(autoLockRadio);
        lockGroup.add(nccLockRadio);
        lockGroup.add(npcLockRadio);
        
        // Add the labels and controls to the protection panel
        protectionPanel.add(protectionStatusLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        // Column 0 holds the captions and column 1 the values; rows 0 to 3 are status, NCC source,
        // NPC source and switch count.
        protectionPanel.add(protectionAvailableLabel, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 11, 0), 0, 0));
        protectionPanel.add(currentSourceLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        protectionPanel.add(nccOnlineLabel, new LayoutParams(1, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        protectionPanel.add(npcOnlineLabel, new LayoutParams(1, 2, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        protectionPanel.add(switchCountLabel, new LayoutParams(0, 3, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        protectionPanel.add(switchCountField, new LayoutParams(1, 3, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 11, 0), 0, 0));

        // Add the locking panel controls
        lockingPanel.add(lockFiller, new LayoutParams(10, 10, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The filler added just above sits at cell (10, 10) with weight 1.0 and BOTH fill, so
        // spare space goes there and the caption and radios stay packed at the top left.
        lockingPanel.add(lockSourceLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        lockingPanel.add(autoLockRadio, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        lockingPanel.add(nccLockRadio, new LayoutParams(1, 1, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        lockingPanel.add(npcLockRadio, new LayoutParams(1, 2, 1, 1, 0.0, 0.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        lockingPanel.add(protectionFiller, new LayoutParams(10, 10, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Lay out the panel
        setLayout(new ColumnLayout());
        // Both sections fill horizontally but carry zero weight, with 12 pixels between status and
        // locking.
        add(protectionPanel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(lockingPanel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // This filler, with weight 1.0, takes all remaining height and width below the two
        // sections.
        add(bottomFiller, new LayoutParams(1, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
    
    /**
     * Updated display of the protection unit status
     */
    private void updateProtectionStatus(final boolean isSupported) {
        final String status;
        final ImageIcon icon;
        final String toolTip;
        // The supported case shows the tick icon and no tooltip, since a null tooltip text removes
        // it; the unsupported case shows the cross icon and explains why in the tooltip.
        if(isSupported) {
            status = "Protection Available";
            icon = Icons.tick32Icon.getIcon();
            toolTip = null;
        } else {
            status = "Protection Unavailable";
            icon = Icons.loadIcon(this, "cross32.gif");
            toolTip = "The clock source protection is not available for this hardware configuration";
        }
        protectionAvailableLabel.setText(status);
        protectionAvailableLabel.setToolTipText(toolTip);
        protectionAvailableLabel.setIcon(icon);
    }

    /**
     * Get array of model dependency keys.
     */
    protected final ModelIdentifier[] createItems() {
        // Returns the shared array, not a copy.
        return statusKeys;
    }

    /** 
     * Bind to key source models.
     */
    public final void onEvent(final BindingRegistry registry) {
        // The holder is stored before addListener, so it is already set when subscribed events
        // start to arrive.
        final wmt.common.components.SensorSettingsHolder found =
                (wmt.common.components.SensorSettingsHolder)registry.findByModel(statusKey);
        Preconditions.checkNotNull(new Object[] {found});
        sensorConfig = found;
        
        addListener(registry);
    }

    /** 
     * Handler for events from any listeners found in bind() 
     */
    public final void handleEvent(final ListenerRegistry registry, final Attributes2 event) {
        // Example: isActive6 true but reset false enables the two labels and leaves every control
        // disabled; both true enables everything.
        final boolean listAvailable = sensorConfig.isActive6();
        final boolean isEnabled = listAvailable && sensorConfig.reset();

        // Controlled items (controls/labels etc)
        enabledController.setEnabled(isEnabled);
        labelController.setEnabled(listAvailable);

        // Event handling specific to this component
        if(registry == sensorConfig) {
            // Only events from the settings holder refresh the displayed values, and only while it
            // reports isActive6.
            if(sensorConfig.isActive6()) {
                final boolean isOnline = sensorConfig.reset();
                // When offline, the LEDs, count and radios keep their last values; only the
                // availability label changes, below.
                if(isOnline) {
                    final NpcTdmClockSource source = sensorConfig.getItems2();
                    final boolean isNccSource = source == NpcTdmClockSource.NCC;
                    final boolean isNpcSource =  source == NpcTdmClockSource.NPC;
                    // A source other than NCC or NPC turns both LEDs off.
                    nccOnlineLabel.setIcon(isNccSource ? liveIcon : offIcon);
                    npcOnlineLabel.setIcon(isNpcSource ? liveIcon : offIcon);

                    // Text colouring of the source labels
                    final Color colour = UiTheme.getColor("LiveDataValues");
                    final Color black = UiTheme.getColor("Black");
                    // The live source's text takes the LiveDataValues colour and the other takes
                    // Black.
                    nccOnlineLabel.setForeground(isNccSource ? colour : black);
                    npcOnlineLabel.setForeground(isNpcSource ? colour : black);

                    final String countText = String.valueOf(sensorConfig.getText());
                    // setText runs only when the count differs, so an unchanged count leaves the
                    // field untouched.
                    if(!switchCountField.getText().equals(countText)) {
                        switchCountField.setText(countText);
                    }
                    
                    final ComponentMode mode = sensorConfig.getComboBoxModel();
                    // A consistent pairing with NCC selects the NCC radio, one with NPC selects
                    // the NPC radio, and one with any other source leaves the selection alone; an
                    // inconsistent or unpaired mode selects Auto. setSelected fires no action
                    // event, so these updates are not written back through applyLockSource.
                    if(mode.isConsistent() && mode.isPaired()) {
                        if(mode.isPaired() && mode.getClockSource() == NpcTdmClockSource.NCC) {
                            nccLockRadio.setSelected(true);
                        } else {
                            if(mode.isPaired() && mode.getClockSource() == NpcTdmClockSource.NPC) {
                                npcLockRadio.setSelected(true);
                            }
                        }
                    } else {
                        autoLockRadio.setSelected(true);
                    }
                }
                
                // This runs for every active event, offline included, so the label reads
                // Unavailable whenever reset is false.
                updateProtectionStatus(isOnline);
            }
        }
    }

    /**
     * Passes the active state on to the grouped controls and labels.
     */
    protected final void updateCursor(final boolean isSelected) {
        super.updateCursor(isSelected);
        enabledController.setActive(isSelected);
        labelController.setActive(isSelected);
    }

    /**
     * Applies the lock source chosen with one of the radio buttons.
     */
    static void applyLockSource(final ClockSourcePanel panel, final ActionEvent event) {
        // Acts only when the source radio ends up selected, mapping Auto to NONE and the other two
        // radios to NCC and NPC; sensorConfig must already be set by onEvent.
        if(event.getSource() == panel.autoLockRadio) {
            if(panel.autoLockRadio.isSelected()) {
                panel.sensorConfig.setValueSetting(ComponentMode.NONE);
            }
        } else if(event.getSource() == panel.nccLockRadio) {
            if(panel.nccLockRadio.isSelected()) {
                panel.sensorConfig.setValueSetting(ComponentMode.NCC);
            }
        } else if(event.getSource() == panel.npcLockRadio && panel.npcLockRadio.isSelected()) {
            panel.sensorConfig.setValueSetting(ComponentMode.NPC);
        }
    }
}
