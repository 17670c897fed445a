/*
 * Swing panel that edits how an interface-settings model is addressed: either one IP address with
 * mask, OSPF and RIP options, or a per-interface table. onEvent first fetches the interface model
 * and a DHCP status model from the registry, using the two identifiers returned by createItems.
 * handleEvent then copies model state into the widgets, and actionPerformed and onChange write
 * user edits back to the model. Two ValidityGroups switch the addressing widgets and the XP4
 * checkbox on or off together, following the model's active flag.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import wmt.common.app.BrandingConfig;
import wmt.common.components.InterfaceConfigPanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class InterfaceAddressingPanel extends AbstractModelPanel implements ActionListener, ActionSink {
	/**
	 * Stays null until onEvent runs, and handleEvent, onActivate, onChange and actionPerformed all
	 * dereference it, so onEvent must come first.
	 */
	private InterfaceConfigPanel model6 = null;
	private final ColumnEditorRegistry tableHelper = new ColumnEditorRegistry();
	/**
	 * Covers every addressing widget so that handleEvent can enable or disable them in one call;
	 * handleEvent can still override individual members through setComponentEnabled.
	 */
	private final ValidityGroup enabler = new ValidityGroup();
	/**
	 * Must be declared before statusPanel, because field initializers run in textual order and
	 * statusPanel's initializer receives this allocator, so both share one set of mnemonics.
	 */
	private MnemonicAllocator layout = new MnemonicAllocator();
	private final DhcpServerPanel2 statusPanel = new DhcpServerPanel2(this.layout);
	/**
	 * Kept apart from enabler so the XP4 checkbox can stay enabled while the single-address
	 * widgets are disabled.
	 */
	private final ValidityGroup xp4Enabler = new ValidityGroup();
	private final JRadioButton singleIpRadio = new JRadioButton();
	private final JRadioButton interfaceRadio = new JRadioButton();
	private final EventPanel ipAddressField = new EventPanel(PanelHost.IP_ADDRESS);
	private final EventPanel subnetMaskField = new EventPanel(PanelHost.SUBNET_MASK);
	private final AnimatedLabel ipAddressLabel = new AnimatedLabel();
	private final AnimatedLabel subnetMaskLabel = new AnimatedLabel();
	private final AnimatedLabel ospfLabel = new AnimatedLabel();
	private final FocusCheckBox ospfCheckBox = new FocusCheckBox();
	private final AnimatedLabel ripModeLabel = new AnimatedLabel();
	private final JRadioButton ripDisableRadio = new JRadioButton();
	private final JRadioButton ripV1Radio = new JRadioButton();
	private final JRadioButton ripV2Radio = new JRadioButton();
	private final ButtonGroup ripButtonGroup = new ButtonGroup();
	private final DelegatingScrollPane interfaceScrollPane = new DelegatingScrollPane();
	private final AutoSizeTable interfaceTable = new AutoSizeTable();
	/**
	 * Empty placeholder models, installed on the table in single-address mode so that it no longer
	 * shows the model's per-interface rows.
	 */
	private final TableModel tableModel = new DefaultTableModel();
	private ListSelectionModel selectionModel = new DefaultListSelectionModel();
	private ToggleablePanel centerPanel = new ToggleablePanel(new BorderLayout());
	private final FocusCheckBox xp4CheckBox = new FocusCheckBox();

	private static final ModelIdentifier modelKey;
	private static final ModelIdentifier statusKey;

	private static final ModelIdentifier[] keys;
	
	private static boolean assertionsDisabled;
	private static Class componentType;

	public InterfaceAddressingPanel() {
		InterfaceAddressingPanel self = this;
		self.enabler.add(self.singleIpRadio);
		self.enabler.add(self.interfaceRadio);
		self.enabler.add(self.ipAddressLabel);
		self.enabler.add(self.subnetMaskLabel);
		self.enabler.add(self.ipAddressField);
		self.enabler.add(self.subnetMaskField);
		self.enabler.add(self.interfaceTable);
		self.enabler.add(self.interfaceScrollPane);
		self.enabler.add(self.ospfLabel);
		self.enabler.add(self.ospfCheckBox);
		self.enabler.add(self.ripModeLabel);
		self.enabler.add(self.ripDisableRadio);
		self.enabler.add(self.ripV1Radio);
		self.enabler.add(self.ripV2Radio);
		self.enabler.add(self.centerPanel);
		self.enabler.add(self.statusPanel);
		// Both groups start disabled and are enabled only once handleEvent sees an active model.
		self.enabler.setEnabled(false);
		self.xp4Enabler.add(self.xp4CheckBox);
		self.xp4Enabler.setEnabled(false);
		// mnemonics are given as key codes
		self.singleIpRadio.setText("Use Single IP Address");
		self.layout.assignRadioButtonMnemonic(self.singleIpRadio, 83);
		self.singleIpRadio.addActionListener(self);
		self.singleIpRadio.setName("SingleIpAddressingRadio");
		self.interfaceRadio.setText("Use Interface Addressing (Advanced)");
		self.layout.assignRadioButtonMnemonic(self.interfaceRadio, 78);
		self.interfaceRadio.addActionListener(self);
		self.interfaceRadio.setName("MultipleAddressingRadio");
		ButtonGroup group = new ButtonGroup();
		group.add(self.singleIpRadio);
		group.add(self.interfaceRadio);
		self.layout.assignLabelMnemonic(self.ipAddressLabel, 65);
		// Linking each label to its field lets the label's mnemonic move focus to that field.
		self.ipAddressLabel.setLabelFor(self.ipAddressField);
		self.ipAddressLabel.setText("IP Address: ");
		self.layout.assignLabelMnemonic(self.subnetMaskLabel, 77);
		self.subnetMaskLabel.setLabelFor(self.subnetMaskField);
		self.subnetMaskLabel.setText("Subnet Mask:");
		// Edits in these fields reach onChange, which writes the address into the model.
		self.ipAddressField.addChangeListener(self);
		self.ipAddressField.setName("SingleIpAddressField");
		self.subnetMaskField.addChangeListener(self);
		self.subnetMaskField.setName("SingleSubnetMaskField");
		self.ospfLabel.setText("OSPF:");
		self.ospfCheckBox.setText("Enable OSPF");
		self.ospfCheckBox.setName("SingleOspfCheckBox");
		self.ospfCheckBox.addStateListener(self);
		self.ospfCheckBox.setDisplayedMnemonicIndex(5);
		self.layout.assignCheckBoxMnemonic(self.ospfCheckBox, 79, true);
		self.ospfCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		self.ripModeLabel.setText("RIP Mode:");
		self.ripButtonGroup.add(self.ripDisableRadio);
		self.ripButtonGroup.add(self.ripV1Radio);
		self.ripButtonGroup.add(self.ripV2Radio);
		self.ripDisableRadio.setText("Disable");
		self.ripDisableRadio.setName("SingleDisableRipRadio");
		self.ripDisableRadio.addActionListener(self);
		self.ripDisableRadio.setMnemonic('L');
		self.ripDisableRadio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		self.ripV1Radio.setText("RIPv1");
		self.ripV1Radio.setName("SingleVersionOneRipRadio");
		self.ripV1Radio.addActionListener(self);
		self.ripV1Radio.setMnemonic('1');
		self.ripV1Radio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		self.ripV2Radio.setText("RIPv2");
		self.ripV2Radio.setName("SingleVersionTwoRipRadio");
		self.ripV2Radio.addActionListener(self);
		self.ripV2Radio.setMnemonic('2');
		self.ripV2Radio.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		self.xp4CheckBox.setText("Enable XP4 Compatibility (Reduced MTU)");
		self.xp4CheckBox.setName("SingleXp4MtuCheckBox");
		self.xp4CheckBox.addStateListener(self);
		self.xp4CheckBox.setDisplayedMnemonicIndex(6);
		self.xp4CheckBox.setMnemonic('X');
		self.xp4CheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
		self.interfaceScrollPane.setPreferredSize(new Dimension(60, 60));
		self.interfaceScrollPane.getViewport().add(self.interfaceTable);
		self.interfaceTable.setName("InterfaceAddressingTable");
		JPanel addressPanel;
		(addressPanel = new JPanel(new ColumnLayout())).add(this.ipAddressLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
		addressPanel.add(this.ipAddressField, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 0), 0, 0));
		addressPanel.add(this.subnetMaskLabel, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
		addressPanel.add(this.subnetMaskField, new LayoutParams(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 6, 0, 0), 0, 0));
		addressPanel.add(new SpacerPanel(), new LayoutParams(2, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 6, 0, 0), 0, 0));
		JPanel ospfPanel;
		(ospfPanel = new JPanel(new ColumnLayout())).add(this.ospfLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 6), 0, 0));
		ospfPanel.add(this.ospfCheckBox, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 0, 6), 0, 0));
		JPanel ripPanel;
		(ripPanel = new JPanel(new ColumnLayout())).add(this.ripModeLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 6, 6), 0, 0));
		ripPanel.add(this.ripDisableRadio, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 6, 6, 6), 0, 0));
		ripPanel.add(this.ripV1Radio, new LayoutParams(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 6), 0, 0));
		ripPanel.add(this.ripV2Radio, new LayoutParams(3, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
		ripPanel.add(new SpacerPanel(), new LayoutParams(4, 3, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
		self.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		self.setLayout(new ColumnLayout());
		self.add(self.singleIpRadio, new LayoutParams(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
		// The address block sits in column 0 and spans rows 1 and 2, while the OSPF and RIP blocks
		// are stacked beside it in column 2, rows 1 and 2.
		self.add(addressPanel, new LayoutParams(0, 1, 1, 2, 0.0D, 0.0D, 18, 0, new Insets(0, 12, 6, 12), 0, 0));
		self.add(ospfPanel, new LayoutParams(2, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 24, 0, 0), 0, 0));
		self.add(ripPanel, new LayoutParams(2, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 24, 0, 6), 0, 0));
		self.add(self.interfaceRadio, new LayoutParams(0, 4, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 5, 0), 0, 0));
		self.add(self.interfaceScrollPane, new LayoutParams(0, 6, 6, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 12, 0, 0), 0, 0));
		self.add(self.statusPanel, new LayoutParams(0, 7, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 6, 0, 0), 0, 0));
		self.add(self.xp4CheckBox, new LayoutParams(0, 8, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 6, 0, 0), 0, 0));
		self.add(self.centerPanel, new LayoutParams(0, 9, 6, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 6, 0, 0), 0, 0));
	}

	/**
	 * Returns both model identifiers, so that the models onEvent later looks up by these keys are
	 * available in the registry.
	 */
	protected final ModelIdentifier[] createItems() {
		return keys;
	}

	/**
	 * The casts throw ClassCastException if the registry holds a model of another type under
	 * either key. addListener is called last, so events arrive only after both models are set.
	 */
	public final void onEvent(BindingRegistry registry) {
		this.model6 = (InterfaceConfigPanel)registry.findByModel(modelKey);
		this.statusPanel.setModel((DhcpServerPanel)registry.findByModel(statusKey));
		this.addListener(registry);
	}

	/**
	 * Re-evaluates both groups after the base reset so that widget enablement matches the groups'
	 * current state again.
	 */
	public final void onReset() {
		super.onReset();
		this.enabler.revalidate();
		this.xp4Enabler.revalidate();
	}

	/**
	 * Enablement follows the model's active flag on every event, but widget values are refreshed
	 * only when the event comes from the interface model and that model is active. The status
	 * panel is notified in every case.
	 */
	public final void handleEvent(ListenerRegistry source, Attributes2 attributes) {
		InterfaceAddressingPanel self;
		boolean active = (self = this).model6.isActive6();
		self.enabler.setEnabled(active);
		self.xp4Enabler.setEnabled(active);
		if (source == self.model6) {
			InterfaceAddressingPanel panel;
			if ((panel = this).model6.isActive6()) {
				boolean singleAddress;
				// The boolean returned by model6.reset() picks the mode: true selects
				// single-address mode, false selects the interface table.
				if (singleAddress = panel.model6.reset()) {
					// setSelected does not fire an ActionEvent, so updating the radios from the
					// model here does not loop back into actionPerformed.
					panel.singleIpRadio.setSelected(true);
					panel.interfaceTable.setSelectionModel(panel.selectionModel);
					panel.interfaceTable.setModel(panel.tableModel);
					panel.ospfCheckBox.setSelected(panel.model6.onOk());
					// Compares string forms of the RIP setting. Any value other than DISABLED or
					// V1, including an unknown one, selects the RIPv2 radio.
					if (panel.model6.getItems().toString().equals(RipVersion.DISABLED.toString())) {
						panel.ripDisableRadio.setSelected(true);
					} else if (panel.model6.getItems().toString().equals(RipVersion.V1.toString())) {
						panel.ripV1Radio.setSelected(true);
					} else {
						panel.ripV2Radio.setSelected(true);
					}
				} else {
					panel.interfaceRadio.setSelected(true);
					// The table model is replaced only when it differs, so repeated events do not
					// reinstall the editors and re-measure columns 1 to 4 each time.
					if (panel.interfaceTable.getModel() != panel.model6.getComboBoxModel()) {
						panel.interfaceTable.setModel(panel.model6.getComboBoxModel());
						panel.interfaceTable.setSelectionModel(panel.model6.getItems2());
						panel.tableHelper.installEditors(panel.model6, panel.interfaceTable);
						panel.interfaceTable.autoSizeColumn(1, 0, 5, true);
						panel.interfaceTable.autoSizeColumn(2, 0, 5, true);
						panel.interfaceTable.autoSizeColumn(3, 0, 5, true);
						panel.interfaceTable.autoSizeColumn(4, 0, 5, true);
						panel.interfaceTable.fitRowHeight(0, true);
					}
				}

				// Runs in both modes. The XP4 checkbox is shown only when branding allows it, and
				// it is always enabled here, whereas the address, OSPF and RIP widgets are enabled
				// only in single-address mode.
				panel.xp4CheckBox.setSelected(panel.model6.hasAllDependantsAvailable());
				panel.xp4CheckBox.setVisible(BrandingConfig.isShowXp4Mode());
				panel.enabler.setComponentEnabled(panel.ipAddressLabel, singleAddress);
				panel.enabler.setComponentEnabled(panel.subnetMaskLabel, singleAddress);
				panel.enabler.setComponentEnabled(panel.ipAddressField, singleAddress);
				panel.enabler.setComponentEnabled(panel.subnetMaskField, singleAddress);
				panel.enabler.setComponentEnabled(panel.ospfLabel, singleAddress);
				panel.enabler.setComponentEnabled(panel.ospfCheckBox, singleAddress);
				panel.enabler.setComponentEnabled(panel.ripModeLabel, singleAddress);
				panel.enabler.setComponentEnabled(panel.ripDisableRadio, singleAddress);
				panel.enabler.setComponentEnabled(panel.ripV1Radio, singleAddress);
				panel.enabler.setComponentEnabled(panel.ripV2Radio, singleAddress);
				panel.xp4Enabler.setComponentEnabled(panel.xp4CheckBox, true);
				// The IP and mask fields are reloaded from the model on every model event, even in
				// interface mode, where they are disabled.
				panel.ipAddressField.setAddress(panel.model6.getFirstRange());
				panel.subnetMaskField.setAddress(panel.model6.describe());
			}
		}

		this.statusPanel.onModelChanged(source);
	}

	/**
	 * Puts the model's current editor component into the center panel in place of any earlier
	 * child. revalidate and repaint are needed because Swing does not re-lay out a container by
	 * itself after its children change.
	 */
	public final void onActivate() {
		this.centerPanel.removeAll();
		this.centerPanel.add(this.model6.getEditorComponent(), "Center");
		this.centerPanel.repaint();
		this.centerPanel.revalidate();
	}

	/**
	 * Passes the active flag to both groups in addition to the base behavior.
	 */
	protected final void updateCursor(boolean enabled) {
		super.updateCursor(enabled);
		this.enabler.setActive(enabled);
		this.xp4Enabler.setActive(enabled);
	}

	/**
	 * Passes the OSPF checkbox state to model6.setRipEnabled, then re-sends the RIP radio choice,
	 * so that both settings reach the model together.
	 */
	private void applyOspfSetting() {
		this.model6.setRipEnabled(this.ospfCheckBox.isSelected());
		this.applyRipVersion();
	}

	/**
	 * If no RIP radio is selected, the model's mode is left unchanged.
	 */
	private void applyRipVersion() {
		if (this.ripDisableRadio.isSelected()) {
			this.model6.setMode(RipVersion.DISABLED);
		} else if (this.ripV1Radio.isSelected()) {
			this.model6.setMode(RipVersion.V1);
		} else if (this.ripV2Radio.isSelected()) {
			this.model6.setMode(RipVersion.V2);
		}
	}

	/**
	 * With assertions enabled, a change event that arrives while the model is inactive throws
	 * AssertionError. The source is matched by identity, and events from any other source are
	 * ignored.
	 */
	public final void onChange(ConfigChangeEvent event) {
		if (!assertionsDisabled && !this.model6.isActive6()) {
			throw new AssertionError();
		} else {
			if (event.getSource() == this.ipAddressField) {
				this.model6.setDefaultRoute(this.ipAddressField.getAddress());
			} else if (event.getSource() == this.subnetMaskField) {
				this.model6.setRouteOne(this.subnetMaskField.getAddress());
			} else if (event.getSource() == this.ospfCheckBox) {
				this.applyOspfSetting();
			} else if (event.getSource() == this.xp4CheckBox) {
				this.model6.setXp4Enabled(this.xp4CheckBox.isSelected());
			}

		}
	}

	/**
	 * Choosing single-address mode also pushes the current OSPF and RIP widget state into the
	 * model, while choosing interface mode only clears the flag. Each RIP radio re-reads the whole
	 * group, so all three take the same path.
	 */
	public final void actionPerformed(ActionEvent event) {
		if (!assertionsDisabled && !this.model6.isActive6()) {
			throw new AssertionError();
		} else {
			if (event.getSource() == this.singleIpRadio) {
				this.model6.setActive(true);
				this.applyOspfSetting();
			} else if (event.getSource() == this.interfaceRadio) {
				this.model6.setActive(false);
			} else if (event.getSource() == this.ripDisableRadio) {
				this.applyRipVersion();
			} else if (event.getSource() == this.ripV1Radio) {
				this.applyRipVersion();
			} else if (event.getSource() == this.ripV2Radio) {
				this.applyRipVersion();
			}

		}
	}

	static {
		// Reads this class's assertion status once, which decides whether the AssertionError
		// checks in onChange and actionPerformed run. Both model keys use the TERMINAL server
		// type.
		Class type = componentType;
		if (type == null) {
			type = new InterfaceAddressingPanel[0].getClass().getComponentType();
			componentType = type;
		}

		assertionsDisabled = !type.desiredAssertionStatus();
		modelKey = new ModelIdentifier(ModelId.INTERFACE_SETTINGS_PANEL, ServerType.TERMINAL);
		statusKey = new ModelIdentifier(ModelId.DHCP_SERVER_PANEL, ServerType.TERMINAL);
		keys = new ModelIdentifier[]{modelKey, statusKey};
	}
}
