/*
 * Builds and manages the Swing controls for one link's configuration: Tx power, ATPC, dual ODU,
 * capacity, modulation and modem profile fields. The constructor creates and lays out the
 * controls, leaving the grouped rows disabled and several parts hidden. bindLink and attachLink
 * tie the controls to models from the component cache and the ChannelBundle in link; detachLink
 * undoes attachLink's listener and bindings while bound is true. The visible, atpcEnabled and
 * dualOduActive flags feed refreshVisibility, which decides which rows show; refreshAtpcState
 * reloads the last two flags from the bundle.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

public final class LinkConfigPanel {

	/**
	 * Groups the row components plus mainPanel and profilePanel so they can be enabled, activated
	 * and revalidated together; it starts disabled.
	 */
	final ValidityGroup history;
	final JLabel titleLabel;
	private final ToggleablePanel checkPanel;
	final LabeledCheckBox atpcCheck;
	final FormattedSpinner txPowerSpinner;
	final LimitedTextField forwardPowerText;
	final FormattedSpinner maxTxPowerSpinner;
	final FormattedSpinner minTxPowerSpinner;
	final FormattedSpinner targetFadeMarginSpinner;
	final JComboBox capacityCombo;
	final ModulationPanel2 modemButtons;
	private final LabeledComboField linkModeControl;
	final JLabel capacityLabel;
	final JLabel dualOduLabel;
	private final JLabel currentProfileLabel;
	final JTextArea currentProfileText;
	final JLabel configuredProfileLabel;
	final JComboBox configuredProfileCombo;
	final JLabel profileMismatchLabel;
	private final JLabel supportedProfilesLabel;
	final JTextArea supportedProfilesText;
	final ToggleablePanel mainPanel;
	final ToggleablePanel profilePanel;
	final LimitedTextField fadeMarginText;
	final FocusCheckBox factoryMuteCheck;
	final ModelBindingManager binder;
	final LinkPluginConfigView state;
	/**
	 * Master visibility flag: refreshVisibility ANDs each row's visibility with it.
	 */
	boolean visible;
	/**
	 * Sticky: once the factory mute policy has been seen true, this stays true and keeps the mute
	 * box visible.
	 */
	private boolean muteShown;
	/**
	 * When true, the max and min Tx power, target fade margin and fade margin fields show in place
	 * of the single Tx power spinner.
	 */
	boolean dualOduActive;
	boolean atpcEnabled;
	final LabeledCheckBox dualOduCheck;
	final StateChangeListener updateListener;
	/**
	 * Set by attachLink and cleared by detachLink, so a second detachLink in a row does nothing.
	 */
	boolean bound;
	final ComponentBinder listeners;
	final Callback2 changeListener;
	/**
	 * True when assertions are off; attachLink and detachLink then skip the loaded-link check.
	 */
	static boolean assertionsDisabled;
	PluginConfigPanel linkContext;
	wmt.common.components.ChannelBundle link;
	private static Class cachedClass;

	// assertion status is taken from PluginConfigPanel
	static {
		Class cls = cachedClass;
		if(cls == null) {
			cls =new PluginConfigPanel[0].getClass().getComponentType();
			cachedClass = cls;
		}
		assertionsDisabled = !cls.desiredAssertionStatus();
	}

	/**
	 * The suffix is placed inside the component names so several panels can be told apart; for
	 * example, suffix "2" names mainPanel "LinkPluginConfigView2LinkPanel".
	 */
	public LinkConfigPanel(PluginConfigPanel context, String suffix) {
		linkContext = context;
		link = new wmt.common.components.ChannelBundle();
		titleLabel = new JLabel();
		checkPanel = new ToggleablePanel(new BorderLayout());
		atpcCheck = new LabeledCheckBox("Enable", null);
		txPowerSpinner = new FormattedSpinner();
		forwardPowerText = new LimitedTextField();
		maxTxPowerSpinner = new FormattedSpinner();
		minTxPowerSpinner = new FormattedSpinner();
		targetFadeMarginSpinner = new FormattedSpinner();
		capacityCombo = new JComboBox();
		modemButtons = new ModulationPanel2();
		linkModeControl = new LabeledComboField(Messages.getText("LINK_AM_OPERATION_MODE"));
		capacityLabel = new JLabel();
		dualOduLabel = new JLabel();
		currentProfileLabel = new JLabel();
		currentProfileText = new JTextArea();
		configuredProfileLabel = new JLabel();
		configuredProfileCombo = new JComboBox();
		profileMismatchLabel = new JLabel();
		supportedProfilesLabel = new JLabel();
		supportedProfilesText = new JTextArea();
		mainPanel = new ToggleablePanel();
		profilePanel = new ToggleablePanel(new ColumnLayout());
		fadeMarginText = new LimitedTextField();
		factoryMuteCheck = new FocusCheckBox();
		binder = new ModelBindingManager();
		visible = true;
		muteShown = false;
		dualOduCheck = new LabeledCheckBox("Enable", null);
		// Both listeners receive this panel. attachLink attaches updateListener to the mute policy
		// and changeListener to the ATPC values.
		updateListener = new RefreshOnEventListener(this);
		bound = false;
		listeners = new ComponentBinder();
		changeListener = new LinkConfigRefresher(this);
		linkModeControl.hideComponents(false);
		state = new LinkPluginConfigView(suffix);
		
		LinkConfigPanel lwc = this;
		String s4 = suffix;
		lwc.mainPanel.setName((new StringBuffer()).append("LinkPluginConfigView").append(s4).append("LinkPanel").toString());
		lwc.capacityCombo.setName((new StringBuffer()).append("LinkPluginConfigViewCapacity").append(s4).append("Combo").toString());
		lwc.configuredProfileCombo.setName((new StringBuffer()).append("LinkPluginConfigViewModemConfiguredProfile").append(s4).append("Combo").toString());
		lwc.configuredProfileLabel.setName((new StringBuffer()).append("LinkPluginConfigViewModemConfiguredProfile").append(s4).append("Label").toString());
		lwc.currentProfileLabel.setName((new StringBuffer()).append("LinkPluginConfigViewModemCurrentProfile").append(s4).append("Label").toString());
		lwc.currentProfileText.setName((new StringBuffer()).append("LinkPluginConfigViewModemCurrentProfile").append(s4).append("Text").toString());
		lwc.profileMismatchLabel.setName((new StringBuffer()).append("LinkPluginConfigViewModemProfileMismatchWarning").append(s4).append("Label").toString());
		lwc.atpcCheck.getCheckBox().setName((new StringBuffer()).append("LinkPluginConfigViewUseAtpc").append(s4).append("Check").toString());
		lwc.txPowerSpinner.setName((new StringBuffer()).append("LinkPluginConfigViewTxPower").append(s4).append("Spinner").toString());
		lwc.maxTxPowerSpinner.setName((new StringBuffer()).append("LinkPluginConfigViewMaxTxPower").append(s4).append("Spinner").toString());
		lwc.minTxPowerSpinner.setName((new StringBuffer()).append("LinkPluginConfigViewMinTxPower").append(s4).append("Spinner").toString());
		lwc.targetFadeMarginSpinner.setName((new StringBuffer()).append("LinkPluginConfigViewTargetFadeMargin").append(s4).append("Spinner").toString());
		lwc.fadeMarginText.setName((new StringBuffer()).append("LinkPluginConfigViewFadeMargin").append(s4).append("Text").toString());
		lwc.forwardPowerText.setName((new StringBuffer()).append("LinkPluginConfigViewForwardPower").append(s4).append("Text").toString());
		// This must run after state and the controls are assigned, because buildRows reads
		// state.getRows() and the row components.
		history = createValidityGroup();
		factoryMuteCheck.setText("Remove Mute");
		forwardPowerText.setForeground(UiTheme.getColor("LiveDataValues"));
		forwardPowerText.setFocusable(false);
		forwardPowerText.setEditable(false);
		forwardPowerText.setToolTipText("Detected Tx power reading.");
		fadeMarginText.setForeground(UiTheme.getColor("LiveDataValues"));
		fadeMarginText.setFocusable(false);
		fadeMarginText.setEditable(false);
		// The ATPC checkbox sits inside checkPanel, and refreshVisibility shows or hides
		// checkPanel as a whole.
		checkPanel.add(atpcCheck.getCheckBox(), "Center");
		mainPanel.setLayout(new ColumnLayout());
		mainPanel.add(dualOduLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 6, 6, 6), 0, 0));
		mainPanel.add(dualOduCheck.getCheckBox(), new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 6, 6), 0, 0));
		mainPanel.add(capacityLabel, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 6, 6, 6), 0, 0));
		mainPanel.add(capacityCombo, new LayoutParams(1, 1, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 6), 0, 0));
		mainPanel.add(modemButtons.getLabel(), (new GridBagHelper(0, 2)).alignCenter().stretch(false, true, true, true).build());
		mainPanel.add(modemButtons.getPanel(), (new GridBagHelper(1, 2)).alignCenter().growVertical().stretch(false, false, true, true).build());
		mainPanel.add(linkModeControl.getLabel(), (new GridBagHelper(0, 3)).alignCenter().stretch(false, true, true, true).build());
		mainPanel.add(linkModeControl.getCombo(), (new GridBagHelper(1, 3)).alignCenter().stretch(false, false, true, true).growVertical().build());
		mainPanel.add(new SpacerPanel(), new LayoutParams(10, 10, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
		profilePanel.add(configuredProfileLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 6, 6, 6), 0, 0));
		profilePanel.add(configuredProfileCombo, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 6), 0, 0));
		profilePanel.add(currentProfileLabel, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 6, 6, 6), 0, 0));
		profilePanel.add(currentProfileText, new LayoutParams(1, 1, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 6), 0, 0));
		profilePanel.add(profileMismatchLabel, new LayoutParams(0, 2, 2, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 6), 0, 0));
		profilePanel.add(supportedProfilesLabel, new LayoutParams(0, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 6, 6, 6), 0, 0));
		profilePanel.add(supportedProfilesText, new LayoutParams(1, 3, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 6), 0, 0));
		profilePanel.add(new SpacerPanel(), (new GridBagHelper(10, 10)).growBoth().build());
		supportedProfilesLabel.setText("Supported Remote Profiles:");
		styleTextField(supportedProfilesText);
		currentProfileLabel.setText("Current Modem Profile:");
		styleTextField(currentProfileText);
		profileMismatchLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
		profileMismatchLabel.setText("Local and remote modem profiles do not match.");
		profileMismatchLabel.setFont(UiTheme.getUserTextFont());
		profileMismatchLabel.setVisible(false);
		configuredProfileLabel.setDisplayedMnemonic('N');
		configuredProfileLabel.setLabelFor(configuredProfileCombo);
		configuredProfileLabel.setText("Configured Modem Profile:");
		configuredProfileCombo.setFont(UiTheme.getUserTextFont());
		configuredProfileCombo.setEditable(false);
		modemButtons.getPanel().setEnabled(false);
		modemButtons.getLabel().setEnabled(false);
		capacityLabel.setLabelFor(capacityCombo);
		capacityLabel.setText("Capacity:");
		capacityLabel.setDisplayedMnemonic('Y');
		capacityLabel.setEnabled(false);
		capacityCombo.setEnabled(false);
		ModulationPanel2.styleCombo(capacityCombo);
		dualOduLabel.setLabelFor(dualOduCheck.getCheckBox());
		dualOduLabel.setText("Dual ODU Protection");
		dualOduLabel.setDisplayedMnemonic('O');
		dualOduCheck.assignMnemonic(new MnemonicAllocator(), 79);
		dualOduLabel.setVisible(false);
		dualOduCheck.getCheckBox().setVisible(false);
		// The capacity combo starts with one placeholder entry that has an empty key and blank
		// display text.
		DefaultComboBoxModel defaultcomboboxmodel = new DefaultComboBoxModel();
		defaultcomboboxmodel.addElement(new MenuEntry("", "           ", new wmt.common.framework.AlarmSet()));
		capacityCombo.setModel(defaultcomboboxmodel);
		// The profile panel, mismatch warning and dual ODU controls all start hidden.
		profilePanel.setVisible(false);
	}

	/**
	 * Makes a text component a read-only, unfocusable display with an empty titled border and the
	 * live-data colour.
	 */
	private static void styleTextField(JTextComponent component) {
		component.setBorder(BorderFactory.createTitledBorder(""));
		component.setOpaque(false);
		component.setFocusable(false);
		component.setEditable(false);
		component.setForeground(UiTheme.getColor("LiveDataValues"));
	}

	/**
	 * Collects the components of the buildRows rows, then the two panels, into a group that begins
	 * disabled until setHistoryEnabled changes it.
	 */
	private ValidityGroup createValidityGroup() {
		ValidityGroup group = new ValidityGroup();
		for(FieldLayout row: (List<FieldLayout>) buildRows())
			group.add(row.getComponent());

		group.add(mainPanel);
		group.add(profilePanel);
		group.setEnabled(false);
		return group;
	}

	/**
	 * Does nothing until the bundle is loaded. If the policy state goes from true to false,
	 * muteShown stays true, so the box stays visible while visible is true.
	 */
	final void refreshMuteVisibility() {
		if(!link.isLoaded())
			return;
		boolean flag = link.getSecondary().getPolicy().isState();
		muteShown |= flag;
		factoryMuteCheck.setVisible(visible && (flag || muteShown));
	}

	/**
	 * Only the ATPC panel depends on atpcEnabled. For example, with visible true and dualOduActive
	 * false, txPowerSpinner shows while the max, min and target fade margin spinners and the fade
	 * margin text are hidden.
	 */
	final void refreshVisibility() {
		for(Iterator iterator = buildRows().iterator(); iterator.hasNext();) {
			FieldLayout ey = (FieldLayout)iterator.next();
			ey.getComponent().setVisible(visible);
		}

		for(Iterator iterator1 = state.getRows().iterator(); iterator1.hasNext();) {
			FieldLayout ey1 = (FieldLayout)iterator1.next();
			ey1.getComponent().setVisible(visible);
		}

		titleLabel.setVisible(visible);
		forwardPowerText.setVisible(visible);
		checkPanel.setVisible(visible && atpcEnabled);
		txPowerSpinner.setVisible(visible && !dualOduActive);
		maxTxPowerSpinner.setVisible(visible && dualOduActive);
		minTxPowerSpinner.setVisible(visible && dualOduActive);
		targetFadeMarginSpinner.setVisible(visible && dualOduActive);
		fadeMarginText.setVisible(visible && dualOduActive);
		refreshMuteVisibility();
	}

	/**
	 * Returns a new list on each call: the title row, then the view's rows, then the fixed mute,
	 * ATPC, power and fade margin rows.
	 */
	final List buildRows() {
		ArrayList arraylist = new ArrayList();
		arraylist.add(new FieldLayout("", titleLabel));
		arraylist.addAll(state.getRows());
		ImageIcon imageicon = Icons.information24Icon.loadIcon(this, false);
		arraylist.add(new FieldLayout("Factory Tx Mute:", 0, factoryMuteCheck, 2, new Insets(0, 6, 6, 0), imageicon));
		arraylist.add(new FieldLayout("Use ATPC:", 65, checkPanel));
		arraylist.add(new FieldLayout("Tx Power (dBm):", 80, txPowerSpinner));
		arraylist.add(new FieldLayout("Target Remote Fade Margin (dB):", 71, targetFadeMarginSpinner));
		arraylist.add(new FieldLayout("Remote Fade Margin (dB):", 0, fadeMarginText));
		arraylist.add(new FieldLayout("Max Tx Power (dBm):", 87, maxTxPowerSpinner));
		arraylist.add(new FieldLayout("Min Tx Power (dBm):", 79, minTxPowerSpinner));
		arraylist.add(new FieldLayout("Detected Tx Power (dBm):", 0, forwardPowerText));
		return arraylist;
	}

	/**
	 * A null node leaves everything unbound. The operation-mode combo lists the ADAPTIVE_MODE
	 * constants and is tied to the amConfigOperationMode value through an IntegerValueConverter.
	 */
	public final void bindLink(ComponentCache cache, ConfigNode node) {
		if(node == null)
			return;
		modemButtons.setValues(cache, node);
		DataSource registrar = new DataSource(cache.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.amConfigOperationMode)), new IntegerValueConverter(ModulationMode.ADAPTIVE_MODE));
		LabeledComboField limenumbercontrol = linkModeControl;
		EnumBinding enumbinding = ModulationMode.ADAPTIVE_MODE;
		limenumbercontrol.bind(new EnumValueList(enumbinding.getConstants()), registrar);
	}

	/**
	 * Precondition: panel.link is loaded. Binds the Tx power, ATPC, fade and mute controls to the
	 * bundle's models and marks the panel bound. It then refreshes mute visibility and the view so
	 * they show current values at once.
	 */
	static void attachLink(LinkConfigPanel panel) {
		if(!assertionsDisabled && !panel.link.isLoaded())
			throw new AssertionError();
		panel.bound = true;
		panel.state.setModel(panel.link.getPrimary());
		panel.binder.bind(panel.txPowerSpinner, panel.link.getSecondary().getOptions());
		AtpcController settings = panel.link.getRange();
		ArrayValue atpc = settings.getFadeSourceData();
		ArrayValue atpcControl = settings.getAltSourceData();
		// atpcCheck is bound to the fade source data, together with the alternate source converted
		// by FlagValueConverter.
		panel.atpcCheck.bind(atpc, new DataSource(atpcControl, new FlagValueConverter()));
		panel.binder.bind(panel.minTxPowerSpinner, settings.getComboBoxModel());
		panel.binder.bind(panel.maxTxPowerSpinner, settings.getMaxPowerSetting());
		panel.binder.bind(panel.targetFadeMarginSpinner, settings.getFadeMarginSetting());
		// A change to the fade source or the first range triggers changeListener; these are the
		// two values that refreshAtpcState reads.
		panel.listeners.bind(new ArrayValue[] {settings.getFadeSourceData(), settings.getFirstRange()}, panel.linkContext, panel.changeListener);
		BooleanModel profile = panel.link.getSecondary().getPolicy();
		panel.binder.bind(panel.factoryMuteCheck, profile);
		// detachLink removes this listener again, so each attachLink should be paired with a
		// detachLink.
		profile.addListener(panel.updateListener);
		panel.refreshMuteVisibility();
		panel.state.refresh();
	}

	static void setPanelVisible(LinkConfigPanel panel, boolean visible) {
		panel.visible = visible;
		panel.refreshVisibility();
	}

	/**
	 * Acts only while bound: it removes the mute listener, releases the binder's bindings and
	 * unbinds the view.
	 */
	static void detachLink(LinkConfigPanel panel) {
		if(panel.bound) {
			if(!assertionsDisabled && !panel.link.isLoaded())
				throw new AssertionError();
			BooleanModel profile = panel.link.getSecondary().getPolicy();
			profile.removeListener(panel.updateListener);
			panel.binder.unbindAll();
			panel.state.unbind();
			panel.bound = false;
		}
	}

	/**
	 * Only swaps the reference; attachLink and refreshAtpcState read the new bundle the next time
	 * they run.
	 */
	static void setLink(LinkConfigPanel panel, wmt.common.components.ChannelBundle link) {
		panel.link = link;
	}

	/**
	 * Revalidates the context's secondary header first, then the grouped rows.
	 */
	static void resetHistory(LinkConfigPanel panel) {
		panel.linkContext.secondaryHeader.revalidate();
		panel.history.revalidate();
	}

	/**
	 * Active state and enabled state are separate switches on the group, and each applies to every
	 * grouped row.
	 */
	static void setHistoryEditable(LinkConfigPanel panel, boolean editable) {
		panel.history.setActive(editable);
	}

	static void setHistoryEnabled(LinkConfigPanel panel, boolean enabled) {
		panel.history.setEnabled(enabled);
	}

	/**
	 * Skipped unless the bundle is valid. The first range gives atpcEnabled and the fade source
	 * data gives dualOduActive; both values must be Boolean, and visibility refreshes only after
	 * both are updated.
	 */
	static void refreshAtpcState(LinkConfigPanel panel) {
		if(panel.link.isValid()) {
			panel.atpcEnabled = (Boolean) panel.link.getRange().getFirstRange().getValues();
			panel.dualOduActive = (Boolean) panel.link.getRange().getFadeSourceData().getValues();
			panel.refreshVisibility();
		}
	}
}
