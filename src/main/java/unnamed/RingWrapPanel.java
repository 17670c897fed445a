/*
 * Builds a Swing panel for ring wrap and unwrap settings. It has two criteria combo boxes, an
 * error-free timer section, and a check box that switches unwrapping to a time-of-day timer set
 * with an HH:mm spinner. setValue loads a settings model into the widgets, and the static handlers
 * write user changes back into it. While time-of-day unwrap is active, both combos show NORMAL and
 * are disabled. The last real combo choices are kept in wrapMode and unwrapMode, so clearing the
 * check box restores them. A sensitive wrap choice also forces the sensitive unwrap choice.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

public final class RingWrapPanel implements ComponentView {
  private UnwrapDelayPanel errorFreeTimer = new UnwrapDelayPanel("Error-Free Timer:");
  /**
   * Only these two modes are offered; time-of-day unwrap is reached through the check box, not a
   * combo.
   */
  private static RingWrapMode2[] wrapModes = {
    RingWrapMode2.NORMAL,
    RingWrapMode2.BER_10_6
  };
  /**
   * TIME_OF_DAY is not among these items, so while it is active the unwrap combo shows NORMAL
   * instead.
   */
  private static RingWrapMode[] unwrapModes = {
    RingWrapMode.NORMAL,
    RingWrapMode.BER_10_6
  };
  private JLabel wrapLabel;
  private JLabel unwrapLabel;
  private JPanel panel;
  /**
   * Widget for selecting the time of day unwrap mode.
   */
  JCheckBox delayUnwrapCheck = new JCheckBox("Delay Ring Unwrap:");
  private JLabel timeOfDayLabel = new JLabel("Time of Day Timer:");
  private JLabel radioTimeLabel = new JLabel("(24hr radio time)");
  /**
   * Starts at epoch time in the default zone. setValue replaces both the date and the editor's
   * zone when the model uses time-of-day unwrap.
   */
  DateSpinnerModel timeModel = new DateSpinnerModel(
      new wmt.common.framework.ZonedDate(new Date(0), TimeZone.getDefault()));
  private ValidatedSpinner timeSpinner = new ValidatedSpinner(timeModel);
  private JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(
      timeSpinner, "HH:mm");
  /**
   * Model for this panel.
   */
  RingWrapSettings settings;
  /**
   * Together with wrapMode, the last choices made outside time-of-day mode. onDelayUnwrapToggled
   * writes them back to the model when the check box is cleared.
   */
  RingWrapMode unwrapMode = RingWrapMode.NORMAL;
  RingWrapMode2 wrapMode = RingWrapMode2.NORMAL;
  private JLabel timingHeader;

  /**
   * Create RingWrapPanel.
   *
   */
  public RingWrapPanel() {
    MnemonicAllocator mnemonicAllocator = new MnemonicAllocator();
    panel = new LayoutPanel(new ColumnLayout());
    wrapCombo = new JComboBox(wrapModes);
    wrapCombo.setName("wrapCombo");
    MappedListCellRenderer wrapRenderer = new MappedListCellRenderer();
    wrapRenderer.setDisplayValue(RingWrapMode2.NORMAL,
        new NamedOption("Standard", RingWrapMode2.NORMAL.getDescription()));
    wrapRenderer.setDisplayValue(RingWrapMode2.BER_10_6,
        new NamedOption("Sensitive (10-6 BER)",
            RingWrapMode2.BER_10_6.getDescription()));
    MappedListCellRenderer unwrapRenderer = new MappedListCellRenderer();
    unwrapRenderer.setDisplayValue(RingWrapMode.NORMAL,
        new NamedOption("Standard", RingWrapMode.NORMAL.getDescription()));
    unwrapRenderer.setDisplayValue(RingWrapMode.BER_10_6,
        new NamedOption("Sensitive (10-6 BER)",
            RingWrapMode.BER_10_6.getDescription()));
    wrapCombo.setRenderer(wrapRenderer);
    wrapCombo.setOpaque(false);
    wrapCombo.addActionListener(new WrapComboListener(this));
    wrapLabel = new JLabel("Wrap criteria:");
    wrapLabel.setLabelFor(wrapCombo);
    mnemonicAllocator.assignLabelMnemonic(wrapLabel, 'w');
    unwrapCombo = new JComboBox(unwrapModes);
    unwrapCombo.setName("unwrapCombo");
    unwrapCombo.setRenderer(unwrapRenderer);
    unwrapCombo.setOpaque(false);
    unwrapCombo.addActionListener(new UnwrapComboListener(this));
    unwrapLabel = new JLabel("Unwrap criteria:");
    unwrapLabel.setLabelFor(unwrapCombo);
    mnemonicAllocator.assignLabelMnemonic(unwrapLabel, 'u');
    // Both combos must exist here, because their selected items are read. At this point each one
    // holds the first mode of its array, NORMAL.
    updateTooltips();

    JLabel headerLabel = new JLabel();
    headerLabel.setText("Ring wrap/unwrap settings:");
    JLabel unwrapTimingLabel = new JLabel();
    unwrapTimingLabel.setText("Unwrap timing:");
    timeSpinner.setName("timeOfDaySpinner");
    timeSpinner.setEditor(timeEditor);
    timeSpinner.addValidationListener(new UnwrapTimeSpinnerListener(this));
    delayUnwrapCheck.setName("timeOfDayCheck");
    delayUnwrapCheck.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
    mnemonicAllocator.assignCheckBoxMnemonic(delayUnwrapCheck, 'l', true);
    delayUnwrapCheck.addActionListener(new DelayUnwrapCheckListener(this));
    timeOfDayLabel.setToolTipText(null);
    timeOfDayLabel.setLabelFor(timeSpinner);
    mnemonicAllocator.assignLabelMnemonic(timeOfDayLabel, -1);
    timeSpinner.setToolTipText(null);

    errorFreeTimer.clearTooltips(null);
    errorFreeTimer.addToLayout(mnemonicAllocator);
    // Six columns leave room for the HH:mm text.
    timeEditor.getTextField().setColumns(6);
    radioTimeLabel.setFont(UiTheme.getUserTextFont());
    timingHeader = headerLabel;
    panel.add(timingHeader,
        new GridConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
    panel.add(wrapLabel,
        new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 1, 6), 0, 0));
    panel.add(wrapCombo,
        new GridConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 12), 0, 0));
    panel.add(unwrapLabel,
        new GridConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
    panel.add(unwrapCombo,
        new GridConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 12), 0, 0));
    panel.add(unwrapTimingLabel,
        new GridConstraints(2, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
    panel.add(errorFreeTimer.getPanel(),
        new GridConstraints(2, 1, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panel.add(delayUnwrapCheck,
        new GridConstraints(2, 2, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panel.add(timeOfDayLabel,
        new GridConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, new Insets(0, 24, 0, 0), 0, 0));
    panel.add(timeSpinner,
        new GridConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
    panel.add(radioTimeLabel,
        new GridConstraints(4, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
    panel.add(new SpacerPanel(),
        new GridConstraints(5, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * The casts hold because each combo is filled only from its own mode array.
   */
  final void updateTooltips() {
    wrapCombo.setToolTipText(((RingWrapMode2)wrapCombo.getSelectedItem()).getDescription());
    unwrapCombo.setToolTipText(((RingWrapMode)unwrapCombo.getSelectedItem()).getDescription());
  }

  /**
   * Selects the unwrap criteria.
   */
  JComboBox unwrapCombo;
  /**
   * Selects the wrap criteria.
   */
  JComboBox wrapCombo;

  /** {@inheritDoc} */
  public final void setValue(Object object) {
    // The object must be a RingWrapSettingsSource, otherwise the cast throws.
    settings = ((wmt.common.framework.RingWrapSettingsSource)object).getItems2();
    // The model must be stored first, because syncModes and the static handlers all read settings.
    errorFreeTimer.setPortSource(settings.getFirstRange());
    // The combos are synced before the time-of-day branch, so they already show NORMAL and are
    // disabled when that mode is active.
    syncModes();
    if (settings.getComboBoxModel() == RingWrapMode.TIME_OF_DAY) {
      delayUnwrapCheck.setSelected(true);
      timeSpinner.setEnabled(true);
      timeOfDayLabel.setEnabled(true);
      radioTimeLabel.setEnabled(true);
      wmt.common.framework.ZonedDate time = settings.getItems();
      // The spinner is touched only when the time differs. The editor's format gets the model's
      // zone before the value is set, so the time is displayed in that zone.
      if (!timeModel.getDateValue().equals(time)) {
        timeEditor.getFormat().setTimeZone(time.getZone());
        timeModel.setDateValue(time);
      }
    }
    else {
      delayUnwrapCheck.setSelected(false);
      timeSpinner.setEnabled(false);
      timeOfDayLabel.setEnabled(false);
      radioTimeLabel.setEnabled(false);
    }
    updateTooltips();
    // The model's onOk result decides whether the criteria rows and the header are shown at all;
    // the timing controls stay visible either way.
    boolean freeze = settings.onOk();
    wrapCombo.setVisible(freeze);
    wrapLabel.setVisible(freeze);
    unwrapCombo.setVisible(freeze);
    unwrapLabel.setVisible(freeze);
    timingHeader.setVisible(freeze);
  }

  /**
   * Copy values from the {@link #settings} model to the combo boxes.
   */
  final void syncModes() {
    // In time-of-day mode the combos hold NORMAL only as placeholders. wrapMode and unwrapMode are
    // left alone so the earlier choices survive.
    if (settings.getComboBoxModel() == RingWrapMode.TIME_OF_DAY) {
      wrapCombo.setSelectedItem(RingWrapMode2.NORMAL);
      unwrapCombo.setSelectedItem(RingWrapMode.NORMAL);
      wrapCombo.setEnabled(false);
      unwrapCombo.setEnabled(false);
    }
    else {
      wrapCombo.setSelectedItem(settings.getText());
      wrapCombo.setEnabled(true);
      // For example, a model with wrap BER_10_6 and unwrap NORMAL shows BER_10_6 in both combos
      // and disables the unwrap one.
      if (wrapCombo.getSelectedItem() == RingWrapMode2.BER_10_6) {
        unwrapCombo.setSelectedItem(RingWrapMode.BER_10_6);
        unwrapCombo.setEnabled(false);
      }
      else {
        unwrapCombo.setSelectedItem(settings.getComboBoxModel());
        unwrapCombo.setEnabled(true);
      }
      // These fields are refreshed here only outside time-of-day mode.
      wrapMode = (RingWrapMode2)wrapCombo.getSelectedItem();
      unwrapMode = (RingWrapMode)unwrapCombo.getSelectedItem();
    }
  }

  /** {@inheritDoc} */
  public final JComponent getComponent() {
    return panel;
  }

  /** {@inheritDoc} */
  public final void refresh() {
    timeSpinner.commitAndValidate();
  }

  /**
   * Push a combo box selection into the model.
   */
  static void onComboAction(RingWrapPanel view, ActionEvent event) {
    // A wrap combo change always reaches the model. An unwrap combo change is ignored while the
    // model is in time-of-day mode, because the combo then holds only a placeholder.
    if (event.getSource() == view.wrapCombo) {
      view.settings.setWrapMode((RingWrapMode2)view.wrapCombo.getSelectedItem());
    }
    else if (event.getSource() == view.unwrapCombo && view.settings.getComboBoxModel() != RingWrapMode.TIME_OF_DAY) {
      view.settings.setUnwrapMode((RingWrapMode)view.unwrapCombo.getSelectedItem());
    }
    // The remembered choices are updated only outside time-of-day mode, so placeholders never
    // overwrite them.
    if (view.settings.getComboBoxModel() != RingWrapMode.TIME_OF_DAY) {
      view.wrapMode = (RingWrapMode2)view.wrapCombo.getSelectedItem();
      view.unwrapMode = (RingWrapMode)view.unwrapCombo.getSelectedItem();
    }
    view.updateTooltips();
  }

  /**
   * Push the spinner's time into the model.
   */
  static void onTimeChanged(RingWrapPanel view) {
    wmt.common.framework.ZonedDate time = view.timeModel.getDateValue();
    // Passes a new ZonedDate built from the spinner's date and zone, rather than the spinner
    // model's own instance.
    view.settings.setUnwrapTimeOfDay(new wmt.common.framework.ZonedDate(time.getDate(), time.getZone()));
  }

  /**
   * Switch between time of day unwrap and the last combo box selections.
   */
  static void onDelayUnwrapToggled(RingWrapPanel view) {
    // Checking the box forces wrap NORMAL and unwrap TIME_OF_DAY. Clearing it restores the
    // remembered pair, for example BER_10_6 and BER_10_6 if those were picked last.
    if (view.delayUnwrapCheck.isSelected()) {
      view.settings.setWrapMode(RingWrapMode2.NORMAL);
      view.settings.setUnwrapMode(RingWrapMode.TIME_OF_DAY);
    }
    else {
      view.settings.setWrapMode(view.wrapMode);
      view.settings.setUnwrapMode(view.unwrapMode);
    }
    // The combos are resynced from the updated model, so checking the box disables them and
    // clearing it re-enables them.
    view.syncModes();
    // The timer controls follow the check box state directly.
    view.timeSpinner.setEnabled(view.delayUnwrapCheck.isSelected());
    view.timeOfDayLabel.setEnabled(view.delayUnwrapCheck.isSelected());
    view.radioTimeLabel.setEnabled(view.delayUnwrapCheck.isSelected());
  }
}
