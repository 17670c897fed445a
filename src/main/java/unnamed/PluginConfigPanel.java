/*
 * Swing panel with primary and secondary link settings, modem profiles, protection settings, path
 * settings and a sensor panel. onEvent looks up the three models named by createItems, keeps the
 * radio panel and the limits model, and binds both settings panels to them. handleEvent then
 * refreshes the parts named in the radio panel's "ModelChange" attribute and recomputes which
 * sides are enabled from presence and ODU flags kept in fields. It also reloads the coupler loss
 * spinners when the limits model is active. onEvent has to run before onActivate, handleEvent or
 * any update method, because they all read radioPanel.
 */
package unnamed;

import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;

import wmt.common.app.AppPreferences;
import wmt.common.components.ComponentKind;
import wmt.common.components.LimitPanelModel;
import wmt.common.components.RadioPanel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.ProtectionType;

public final class PluginConfigPanel extends PermissionPanel
{
  /**
   * Set by onEvent; handleEvent compares event sources to it, and handleChange passes sensor
   * selections to it.
   */
  RadioPanel radioPanel = null;

  private LimitPanelModel linkChooser = null;
  /**
   * Holds the coupler loss labels and spinners of both sides; enabled by handleEvent whenever the
   * radio panel is active.
   */
  private final ValidityGroup primaryHeader = new ValidityGroup();
  /**
   * Holds the protection type and RF license fields; enabled and activated in step with
   * primaryHeader.
   */
  final ValidityGroup secondaryHeader = new ValidityGroup();

  {
    // These two instances are created for their constructor's effect with this panel and are not
    // kept.
    new NamedIndex(this, "Primary", 0);
    new NamedIndex(this, "Secondary", 1);
  }

  /**
   * Its index 2 is the one passed to isEnabledFor and isSecondaryEnabled by every update method.
   */
  private NamedIndex supportedProfileMode = new NamedIndex(this, "Both Primary & Secondary", 2);

  private final LinkConfigPanel primarySettings = new LinkConfigPanel(this, "Primary");

  private final LinkConfigPanel secondarySettings = new LinkConfigPanel(this, "Secondary");

  private final ConstraintPanel pathSettingsPanel = new ConstraintPanel();

  private final JPanel protectionPanel = new JPanel();
  private final JPanel bottomSpacer = new FillerPanel();
  private final JLabel rfLicenseLabel = new JLabel();
  private final ResetKeyField rfLicenseField = new ResetKeyField();
  private final JPanel pathSpacer = new FillerPanel();
  private final JLabel protectionTypeLabel = new JLabel();
  private final ResetKeyField protectionTypeField = new ResetKeyField();
  private final JLabel primaryLossLabel = new JLabel();
  private final FormattedSpinner primaryLossSpinner = new FormattedSpinner();
  private final FormattedSpinner secondaryLossSpinner = new FormattedSpinner();
  private final JLabel secondaryLossLabel = new JLabel();
  private ComponentBinder2 linkSelectionModel;
  /**
   * Shared by the sensor panel and the RF license field, so edits in either are passed through the
   * same forwarder.
   */
  private final ActionSink modelListener = new ItemForwarder(this);

  /**
   * The three keys returned by createItems; onEvent fetches each model with findByModel and casts
   * it to RadioPanel, LimitPanelModel and SessionInfo in turn.
   */
  private final PermissionKey pluginCheckBox = new PermissionKey(ModelId.protectionPluginViewModel, ServerType.PROTECTION);

  private final PermissionKey linkSelector = new PermissionKey(ModelId.protectionViewModel, ServerType.PROTECTION);

  private final PermissionKey modemSelector = new PermissionKey(ModelId.terminal, ServerType.TERMINAL);

  /**
   * Set by updateProtectionType from channel availability and read by handleEvent for the
   * protected types.
   */
  private boolean primaryPresent;
  private boolean secondaryPresent;
  /**
   * Set by updateEnabledFlags from ODU presence and used by handleEvent to enable each side's
   * history and sensor group.
   */
  private boolean primaryEnabled;
  private boolean secondaryEnabled;
  PolarizationPanel sensorPanel;

  public PluginConfigPanel()
  {
    this.primaryHeader.add(this.primaryLossLabel);
    this.primaryHeader.add(this.secondaryLossLabel);
    this.primaryHeader.add(this.primaryLossSpinner);
    this.primaryHeader.add(this.secondaryLossSpinner);
    // Both groups start disabled until handleEvent finds the radio panel active.
    this.primaryHeader.setEnabled(false);
    this.secondaryHeader.add(this.protectionTypeLabel);
    this.secondaryHeader.add(this.protectionTypeField);
    this.secondaryHeader.add(this.rfLicenseLabel);
    this.secondaryHeader.add(this.rfLicenseField);
    this.secondaryHeader.setEnabled(false);
    this.sensorPanel = new PolarizationPanel(this.modelListener);
    this.sensorPanel.setVisible(false);
    // The secondary capacity controls stay hidden until updateBorders checks them against the
    // selected protection type.
    this.secondarySettings.capacityLabel.setVisible(false);
    this.secondarySettings.capacityCombo.setVisible(false);
    this.secondarySettings.modemButtons.getPanel().setEnabled(false);
    LinkConfigPanel.setPanelVisible(this.secondarySettings, false);

    setName("LinkPluginConfigView");
    this.protectionPanel.setName("linkProtectionPanel");
    this.protectionPanel.setVisible(false);
    this.protectionTypeLabel.setName(getName() + "ProtectionTypeLabel");
    this.protectionTypeField.setName(getName() + "ProtectionTypeText");
    this.rfLicenseField.setName(getName() + "RfLicenseCodeText");
    this.primaryLossLabel.setText("Coupler Loss (dB):");
    this.primaryLossLabel.setDisplayedMnemonic('L');
    this.primaryLossLabel.setLabelFor(this.primaryLossSpinner.getEditorTextField());
    this.primaryLossLabel.setName("primaryLossLabel");
    this.primaryLossSpinner.setName("primaryLossSpinner");
    this.protectionTypeField.setEditable(false);
    this.secondaryLossLabel.setText("Coupler Loss (dB):");
    this.secondaryLossLabel.setDisplayedMnemonic('o');
    this.secondaryLossLabel.setLabelFor(this.secondaryLossSpinner.getEditorTextField());
    this.secondaryLossLabel.setName("secondaryLossLabel");
    this.secondaryLossSpinner.setName("secondaryLossSpinner");
    this.protectionTypeField.setFocusable(false);
    this.protectionTypeLabel.setText("Protection Type: ");
    this.rfLicenseField.setEditable(false);
    this.rfLicenseLabel.setText("RF License Code:");
    this.rfLicenseLabel.setDisplayedMnemonic('n');
    this.rfLicenseLabel.setLabelFor(this.rfLicenseField);
    this.primarySettings.titleLabel.setText("Primary");
    this.secondarySettings.titleLabel.setText("Secondary");
    this.primarySettings.factoryMuteCheck.setMnemonic('m');
    this.secondarySettings.factoryMuteCheck.setMnemonic('v');

    applyBorder(this.primarySettings, BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Primary Settings"),

            BorderFactory.createEmptyBorder(6, 6, 3, 6)));

    applyBorder(this.secondarySettings, BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Secondary Settings"),

            BorderFactory.createEmptyBorder(3, 6, 6, 6)));

    this.sensorPanel.setVisible(false);
    JPanel protection = this.protectionPanel;
    CompoundBorder protectionBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Protection Settings"), BorderFactory.createEmptyBorder(6, 12, 6, 12));

    protection.setLayout(new GridBagLayoutManager());
    protection.setBorder(protectionBorder);
    protection.add(this.protectionTypeLabel, new GridConstraints( 0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets( 0, 0, 6, 12), 0, 0));

    protection.add(this.protectionTypeField, new GridConstraints( 1, 1, 1, 1, 0.0D, 0.0D, 17, 2, new Insets( 0, 0, 6, 0), 0, 0));

    protection.add(this.primaryLossLabel, new GridConstraints( 0, 3, 1, 1, 0.0D, 0.0D, 17, 0, new Insets( 0, 0, 6, 12), 0, 0));

    protection.add(this.primaryLossSpinner, new GridConstraints( 1, 3, 1, 1, 0.0D, 0.0D, 17, 0, new Insets( 0, 0, 6, 0), 0, 0));

    protection.add(this.secondaryLossLabel, new GridConstraints( 0, 5, 1, 1, 0.0D, 0.0D, 17, 0, new Insets( 0, 0, 6, 12), 0, 0));

    protection.add(this.secondaryLossSpinner, new GridConstraints( 1, 5, 1, 1, 0.0D, 0.0D, 17, 0, new Insets( 0, 0, 6, 0), 0, 0));

    protection.add(new FillerPanel(), new GridConstraints( 5, 5, 1, 1, 1.0D, 1.0D, 17, 1, new Insets( 0, 0, 0, 0), 0, 0));

    ConstraintPanel path = this.pathSettingsPanel;
    CompoundBorder pathBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Path Settings"), BorderFactory.createEmptyBorder(6, 12, 6, 12));

    path.setLayout(new GridBagLayoutManager());
    path.setBorder(pathBorder);
    path.add(new FillerPanel(), new LayoutParams( 0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets( 0, 0, 0, 0), 200, 0));

    path.add(this.pathSpacer, new LayoutParams( 3, 19, 1, 1, 1.0D, 1.0D, 18, 1, new Insets( 0, 0, 0, 0), 0, 0));

    // Both settings panels give their rows to the one shared path panel, primary first.
    path.layoutAll(this.primarySettings.buildRows());
    path.layoutAll(this.secondarySettings.buildRows());

    setLayout(new GridBagLayoutManager());
    add(this.primarySettings.mainPanel, new GridConstraints( 0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets( 0, 0, 6, 6), 0, 0));

    add(this.secondarySettings.mainPanel, new GridConstraints( 0, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets( 0, 0, 6, 6), 0, 0));

    add(this.primarySettings.profilePanel, new GridConstraints( 0, 2, 1, 1, 0.0D, 0.0D, 18, 1, new Insets( 0, 0, 6, 6), 0, 0));

    add(this.secondarySettings.profilePanel, new GridConstraints( 0, 3, 1, 1, 0.0D, 0.0D, 18, 1, new Insets( 0, 0, 6, 6), 0, 0));

    add(this.protectionPanel, new GridConstraints( 0, 4, 1, 1, 0.0D, 0.0D, 18, 2, new Insets( 0, 0, 6, 6), 0, 0));

    add(this.sensorPanel, new GridConstraints( 0, 5, 1, 1, 0.0D, 0.0D, 18, 2, new Insets( 0, 0, 6, 6), 0, 0));

    add(this.pathSettingsPanel, new GridConstraints( 1, 0, 1, 5, 0.0D, 0.0D, 18, 1, new Insets( 0, 0, 6, 0), 0, 0));

    add(this.bottomSpacer, new GridConstraints( 9, 9, 1, 1, 1.0D, 1.0D, 18, 1, new Insets( 0, 0, 0, 0), 0, 0));

    // Loss controls stay hidden until a linkChooser event with a coupled protection type shows
    // them.
    setLossVisible(false);
    this.secondarySettings.mainPanel.setVisible(false);
    this.rfLicenseField.addTextListener(this.modelListener);
  }

  protected final PermissionKey[] createItems()
  {
    return new PermissionKey[] { this.pluginCheckBox, this.linkSelector, this.modemSelector };
  }

  /**
   * Binds the panel to its models: the local side of the radio panel feeds primarySettings, the
   * remote side feeds secondarySettings, and the session layout feeds the path type selector.
   */
  public final void onEvent(BindingRegistry models)
  {
    RadioPanel radio = (RadioPanel)models.findByModel(this.pluginCheckBox);
    LimitPanelModel limits = (LimitPanelModel)models.findByModel(this.linkSelector);
    SessionInfo config = (SessionInfo)models.findByModel(this.modemSelector);

    Preconditions.checkNotNull(radio, limits);

    this.radioPanel = radio;

    this.linkChooser = limits;
    LinkConfigPanel.setLink(this.primarySettings, this.radioPanel.getLocalSide());
    LinkConfigPanel.setLink(this.secondarySettings, this.radioPanel.getRemoteSide());
    ComponentCache layout = config.getPanelLayout();
    PathTypeSelector selector = new PathTypeSelector(layout);
    this.primarySettings.dualOduCheck.bind(selector.getSelected(), selector.getLookup());
    this.primarySettings.bindLink(layout, this.radioPanel.getItems2());
    this.secondarySettings.bindLink(layout, this.radioPanel.describe());

    // Created only on the first call; later calls keep the binder built from the first selector's
    // lookup.
    if (this.linkSelectionModel == null) {
      this.linkSelectionModel = new ComponentBinder2(selector.getLookup(), this, this.primarySettings.dualOduCheck.getCheckBox(), this.primarySettings.dualOduLabel);
    }

    // Listeners are added only after radioPanel and linkChooser are set, which handleEvent
    // compares event sources against.
    addListener(models);
  }

  protected final void onActivate()
  {
    // hasFirstChannel() and onOk() report whether each side is usable; a side is bound only when it
    // is.
    if (this.radioPanel.hasFirstChannel()) {
      LinkConfigPanel.attachLink(this.primarySettings);
    }
    if (this.radioPanel.onOk()) {
      LinkConfigPanel.attachLink(this.secondarySettings);
    }
    LinkConfigPanel.setPanelVisible(this.primarySettings, this.radioPanel.hasFirstChannel());
    // The secondary side shows whenever it is usable and there is no primary channel; with a
    // primary channel it also needs linkSettings enabled for the selected type. Example:
    // hasFirstChannel false and onOk true shows it whatever the type is.
    LinkConfigPanel.setPanelVisible(this.secondarySettings, (this.radioPanel.onOk()) && ((!this.radioPanel.hasFirstChannel()) || (ComponentKind.linkSettings.isEnabledFor(getSelectedType()))));
  }

  protected final void onDeactivate()
  {
    // Both sides are detached even if onActivate attached only one.
    LinkConfigPanel.detachLink(this.primarySettings);
    LinkConfigPanel.detachLink(this.secondarySettings);
    super.onDeactivate();
  }

  public final void onReset()
  {
    super.onReset();
    this.secondaryHeader.revalidate();
    // Clears both sides' history and the sensor groups after the base reset.
    LinkConfigPanel.resetHistory(this.primarySettings);
    LinkConfigPanel.resetHistory(this.secondarySettings);
    this.primaryHeader.revalidate();
    this.sensorPanel.resetGroups();
  }

  public final void handleEvent(ListenerRegistry source, Attributes2 attributes)
  {
    if (source == this.radioPanel) {
      if (attributes != null && attributes.get("ModelChange") != null)
      {
        // A named change refreshes only the matching part; an event that names no change (the
        // model's own update, or the view shown) refreshes every part.
        String change = (String)attributes.get("ModelChange");
        if (change != null)
        {
          if (change.equals("Modem")) {
            // A change name not listed here refreshes no part, but the enabling logic below still
            // runs for every radio panel event.
            updateBorders(this.supportedProfileMode);
          }
          else if (change.equals("ProtectionInfo")) {
            updateProtectionType();
          }
          else if (change.equals("FowardPowerSensor")) {
            updateLabels(this.supportedProfileMode);
          }
          else if (change.equals("FadeMarginSensor")) {
            updateTypes(this.supportedProfileMode);
          }
          else if (change.equals("ODUPresence")) {
            updateEnabledFlags(this.supportedProfileMode);
          }
          else if (change.equals("Peer"))
            updateSensors();
        }
      }
      else {
        updateBorders(this.supportedProfileMode);
        updateProtectionType();
        updateLabels(this.supportedProfileMode);
        updateTypes(this.supportedProfileMode);
        updateEnabledFlags(this.supportedProfileMode);
        updateSensors();
      }
      boolean active = this.radioPanel.isActive6();
      boolean dependantsAvailable = this.radioPanel.isFirstChannelAvailable();
      boolean secondChannel = this.radioPanel.isSecondChannelAvailable();
      boolean primaryOn;

      ProtectionType type = this.radioPanel.getComboBoxModel();
      // Hot standby and space diversity use the same rule: on when active, with either side
      // present and either side's ODU enabled. Example: active, only secondaryPresent and
      // secondaryEnabled true gives primaryOn true.
      if (type.equals(ProtectionType.HOT_STANDBY))
      {
        primaryOn = (active) && ((this.primaryPresent) || (this.secondaryPresent)) && ((this.primaryEnabled) || (this.secondaryEnabled));

      }
      else if (type.equals(ProtectionType.SPACE_DIVERSITY))
      {
        primaryOn = (active) && ((this.primaryPresent) || (this.secondaryPresent)) && ((this.primaryEnabled) || (this.secondaryEnabled));

      }
      else
      {
        // Other types turn the primary on if side 0 is strictly enabled, or if the panel is active
        // with the first channel available and the primary ODU present.
        primaryOn = (this.radioPanel.isEnabledFor(0, true)) || ((active) && (dependantsAvailable) && (this.primaryEnabled));
      }

      this.secondaryHeader.setEnabled(active);
      LinkConfigPanel.setHistoryEnabled(this.primarySettings, primaryOn);
      LinkConfigPanel.setHistoryEnabled(this.secondarySettings, (active) && (secondChannel) && (this.secondaryEnabled));

      // The secondary needs all three: active, second channel available, and secondaryEnabled.
      boolean secondaryOn = (active) && (secondChannel) && (this.secondaryEnabled);
      LinkConfigPanel.setHistoryEnabled(this.primarySettings, primaryOn);
      LinkConfigPanel.setHistoryEnabled(this.secondarySettings, secondaryOn);
      this.primaryHeader.setEnabled(active);
      // Sensor group 0 follows the primary side and group 1 the secondary.
      this.sensorPanel.setGroupEnabled(primaryOn, 0);
      this.sensorPanel.setGroupEnabled(secondaryOn, 1);
      return;
    }if (source == this.linkChooser) {
      // Events from an inactive limits model leave the loss spinners and labels unchanged.
      if (this.linkChooser.isActive6())
      {
        DecimalFormat format = this.linkChooser.getComboBoxModel();
        this.primaryLossSpinner.setFormat(format);
        this.secondaryLossSpinner.setFormat(format);
        this.primaryLossSpinner.setModel(this.linkChooser.getText());
        this.secondaryLossSpinner.setModel(this.linkChooser.reset());
        // The labels are re-pointed because setModel may replace the spinner editor's child
        // component.
        this.primaryLossLabel.setLabelFor(this.primaryLossSpinner.getEditor().getComponent(0));
        this.secondaryLossLabel.setLabelFor(this.secondaryLossSpinner.getEditor().getComponent(0));
        ProtectionType type = this.linkChooser.a();
        // Losses show only for coupled types; for example HOT_STANDBY shows them, while
        // NON_PROTECTED, RING_PROTECTION and SPACE_DIVERSITY hide them.
        boolean lossVisible = (type != ProtectionType.NON_PROTECTED) && (type != ProtectionType.RING_PROTECTION) && (type != ProtectionType.SPACE_DIVERSITY);

        this.primaryLossLabel.setText(type.getPrimarySideLabel() + " Coupler Loss (dB):");
        this.secondaryLossLabel.setText(type.getSecondarySideLabel() + " Coupler Loss (dB):");
        setLossVisible(lossVisible);
      }
    }
  }

  /**
   * Updates the presence flags that handleEvent reads, so a "ProtectionInfo" change also changes
   * which sides it enables.
   */
  private void updateProtectionType()
  {
    ProtectionType type = this.radioPanel.getComboBoxModel();
    this.primaryPresent = this.radioPanel.isFirstChannelAvailable();
    this.secondaryPresent = this.radioPanel.isSecondChannelAvailable();
    this.protectionTypeField.setText(type.getLabel());
    this.primarySettings.titleLabel.setText(this.radioPanel.getStatusText(2));

    // In the unprotected case the secondary title and the protection panel are left as they were
    // and hidden, respectively.
    if (!isPlugin()) {
      this.secondarySettings.titleLabel.setText(this.radioPanel.getLabel(2));
    }

    this.protectionPanel.setVisible(!isPlugin());
  }

  /**
   * Returns NON_PROTECTED before onEvent or while inactive; otherwise it uses the combined
   * protection state, unlike isPlugin, which reads getComboBoxModel.
   */
  private ProtectionType getSelectedType() {
    return (this.radioPanel == null) || (!this.radioPanel.isActive6()) ? ProtectionType.NON_PROTECTED : this.radioPanel.getCombinedProtectionState();
  }

  private boolean isPlugin()
  {
    return this.radioPanel.getComboBoxModel().equals(ProtectionType.NON_PROTECTED);
  }

  private void setLossVisible(boolean visible)
  {
    this.primaryLossLabel.setVisible(visible);
    this.primaryLossSpinner.setVisible(visible);
    this.secondaryLossLabel.setVisible(visible);
    this.secondaryLossSpinner.setVisible(visible);
  }

  /**
   * Applies the active state to both headers, both sides' history and every sensor group.
   */
  protected final void updateCursor(boolean active)
  {
    super.updateCursor(active);
    this.secondaryHeader.setActive(active);
    LinkConfigPanel.setHistoryEditable(this.primarySettings, active);
    LinkConfigPanel.setHistoryEditable(this.secondarySettings, active);
    this.primaryHeader.setActive(active);
    this.sensorPanel.setGroupsEnabled(active);
  }

  /**
   * Side 0 check through isEnabledFor; false whenever the radio panel is inactive.
   */
  private boolean isAllowed(NamedIndex mode, boolean strict)
  {
    assert this.radioPanel != null;
    return (this.radioPanel.isActive6()) && (this.radioPanel.isEnabledFor(mode.getIndex(), strict));
  }

  /**
   * Same check for side 1 through isSecondaryEnabled.
   */
  private boolean isAllowedSecondary(NamedIndex mode, boolean strict)
  {
    assert this.radioPanel != null;
    return (this.radioPanel.isActive6()) && (this.radioPanel.isSecondaryEnabled(mode.getIndex(), strict));
  }

  /**
   * When a side is not allowed, its forward power text keeps its previous value.
   */
  private void updateLabels(NamedIndex mode)
  {
    if (isAllowed(mode, true)) {
      this.primarySettings.forwardPowerText.setText(this.radioPanel.getForwardPowerText(0));
    }
    if (isAllowedSecondary(mode, true))
      this.secondarySettings.forwardPowerText.setText(this.radioPanel.getForwardPowerText(1));
  }

  private void updateTypes(NamedIndex mode)
  {
    if (isAllowed(mode, true)) {
      this.primarySettings.fadeMarginText.setText(this.radioPanel.getFadeMarginText(0));
    }
    if (isAllowedSecondary(mode, true))
      this.secondarySettings.fadeMarginText.setText(this.radioPanel.getFadeMarginText(1));
  }

  /**
   * Primary borders are set in both branches; only an allowed primary is also refilled with
   * models. A NON_PROTECTED combined state hides the secondary profile panel; otherwise an allowed
   * secondary is refilled and given new borders.
   */
  private void updateBorders(NamedIndex mode)
  {
    if (isAllowed(mode, true)) {
      populateSettings(this.primarySettings, 0);
      CompoundBorder border = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(titleFor(this.radioPanel.getStatusText(1) + " Link Settings")), BorderFactory.createEmptyBorder(6, 6, 3, 6));

      this.primarySettings.mainPanel.setBorder(border);
      border = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(this.radioPanel.getStatusText(4) + " Modem Profile Settings"), BorderFactory.createEmptyBorder(6, 6, 3, 6));

      this.primarySettings.profilePanel.setBorder(border);
    }
    else {
      CompoundBorder linkBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(titleFor(this.radioPanel.getStatusText(1) + " Link Settings")), BorderFactory.createEmptyBorder(6, 6, 3, 6));

      this.primarySettings.mainPanel.setBorder(linkBorder);
      CompoundBorder profileBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(this.radioPanel.getStatusText(4) + " Modem Profile Settings"), BorderFactory.createEmptyBorder(6, 6, 3, 6));

      this.primarySettings.profilePanel.setBorder(profileBorder);
    }

    if (this.radioPanel.getCombinedProtectionState().equals(ProtectionType.NON_PROTECTED))
    {
      this.secondarySettings.profilePanel.setVisible(false);
    }
    else
    {
      if (isAllowedSecondary(mode, true))
      {
        populateSettings(this.secondarySettings, 1);
        CompoundBorder linkBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(titleFor(this.radioPanel.getLabel(1) + " Link Settings")), BorderFactory.createEmptyBorder(3, 6, 6, 6));

        this.secondarySettings.mainPanel.setBorder(linkBorder);
        CompoundBorder profileBorder = BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(this.radioPanel.getLabel(4) + " Modem Profile Settings"), BorderFactory.createEmptyBorder(3, 6, 6, 6));

        this.secondarySettings.profilePanel.setBorder(profileBorder);
      }

    }

    ProtectionType selectedType = getSelectedType();
    this.secondarySettings.capacityLabel.setVisible(ComponentKind.capacityCombo.isEnabledFor(selectedType));
    this.secondarySettings.capacityCombo.setVisible(ComponentKind.capacityCombo.isEnabledFor(selectedType));

    this.secondarySettings.modemButtons.getPanel().setEnabled(ComponentKind.modulationCombo.isEnabledFor(selectedType));
    boolean modulationEnabled = ComponentKind.modulationCombo.isEnabledFor(selectedType);

    // The secondary main panel shows only when its capacity combo is visible and modulation is
    // enabled for the selected type.
    this.secondarySettings.mainPanel.setVisible((this.secondarySettings.capacityCombo.isVisible()) && (modulationEnabled));
  }

  private static String titleFor(String title)
  {
    // Example: a status text of "Link" would give "Link Link Settings", which is shortened to
    // "Link Settings".
    if (title.equals("Link Link Settings")) {
      title = "Link Settings";
    }
    return title;
  }

  /**
   * Side 0 fills primarySettings and side 1 fills secondarySettings from the radio panel's
   * per-side models.
   */
  private void populateSettings(LinkConfigPanel settings, int side)
  {
    ModulationPanel2.setComboModel(settings.capacityCombo, this.radioPanel.getFrequencyModel(side));

    ModulationPanel2.setComboModel(settings.configuredProfileCombo, this.radioPanel.getAtpcModel(side));

    settings.modemButtons.updateModel(this.radioPanel.getPowerModel(side));
    boolean modemEnabled = this.radioPanel.isModemEnabled(side);
    boolean optionOn = AppPreferences.isOptionOn();
    // Example: an ATPC model of size 1 hides the configured profile combo and its label; size 2
    // shows them.
    boolean severalProfiles = this.radioPanel.getAtpcModel(side).getSize() > 1;
    // The profile panel shows if the preference option is on or the modem is enabled for this
    // side.
    settings.profilePanel.setVisible((optionOn) || (modemEnabled));
    settings.configuredProfileCombo.setVisible(severalProfiles);
    settings.configuredProfileLabel.setVisible(severalProfiles);
    showDescriptions(settings.currentProfileText, new ModemProfile[] { this.radioPanel.getModemConfig(side) });

    settings.profileMismatchLabel.setVisible(modemEnabled);
    showDescriptions(settings.supportedProfilesText, this.radioPanel.getModemConfigs(side));
  }

  /**
   * Puts one profile name per line with no trailing newline; an empty array shows "Unknown".
   * Example: names A and B give "A\nB".
   */
  private static void showDescriptions(JTextArea area, ModemProfile[] profiles) {
    StringBuffer buffer = new StringBuffer();

    for (int i = 0; i < profiles.length; i++) {
      buffer.append(profiles[i].getName());
      if (i < profiles.length - 1) {
        buffer.append("\n");
      }
    }
    area.setText(profiles.length == 0 ? "Unknown" : buffer.toString());
  }

  /**
   * Non-strict checks. A disallowed primary resets primaryEnabled to false, but a disallowed
   * secondary keeps its previous secondaryEnabled.
   */
  private void updateEnabledFlags(NamedIndex mode) {
    if (isAllowed(mode, false)) {
      this.primaryEnabled = this.radioPanel.isOduPresent(0);
    }
    else {
      this.primaryEnabled = false;
    }if (isAllowedSecondary(mode, false))
      this.secondaryEnabled = this.radioPanel.isOduPresent(1);
  }

  private void updateSensors()
  {
    this.radioPanel.populateView(this.sensorPanel);
  }

  /**
   * Only the main panel gets the border; the profile panel's border is set in updateBorders.
   */
  private static void applyBorder(LinkConfigPanel settings, CompoundBorder border)
  {
    settings.mainPanel.setBorder(border);
  }

  // Passes a selection made in the sensor panel on to the radio panel for the matching side.
  static void handleChange(PluginConfigPanel panel, ConfigChangeEvent event)
  {
    // Selections are passed on only while the panel is locked; the primary text is checked first,
    // and a source matching neither text is ignored.
    if (panel.isLocked()) {
      Object source = event.getSource();
      if (panel.sensorPanel.isPrimaryText(source)) {
        panel.radioPanel.setPeer(0, panel.sensorPanel.getText(0));
        return;
      }
      if (panel.sensorPanel.isSecondaryText(source)) {
        panel.radioPanel.setPeer(1, panel.sensorPanel.getText(1));
      }
    }
  }
}
