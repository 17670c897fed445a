package wmt.common.components;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import unnamed.ColumnLayout;
import unnamed.LayoutParams;
import unnamed.LimitedTextField;
import unnamed.OspfArea;
import unnamed.OspfAreaType;
import unnamed.Preconditions;
import unnamed.SpacerPanel;
import unnamed.ToggleablePanel;

/**
 * <code>OspfAreaPanel</code> provides an interface for configuring the OSPF area.
 */
final class OspfAreaPanel extends ToggleablePanel {
  /** Checkbox to enable this area. */
  private JCheckBox enableCheckBox = new JCheckBox("Enable OSPF Area");
  /** Field for entering the area. */
  LimitedTextField areaField = new LimitedTextField();
  /** Area type label. */
  private JLabel modeLabel = new JLabel("Area Mode");
  /** Combo box of area types. */
  JComboBox modeCombo = new JComboBox(new DefaultComboBoxModel());
  /** Whether the controls may be enabled at all. */
  private boolean areaEnabled = false;
  /** Owning panel. */
  final InterfaceConfigPanel owner;

  /**
   * Constructs a new OspfAreaPanel that is a child of the given InterfaceConfigPanel.
   * 
   * @param parent Parent panel.
   */
  public OspfAreaPanel(InterfaceConfigPanel parent) {
    super(new ColumnLayout());
    this.owner = parent;
    // 15 characters fits the longest dotted area, such as 255.255.255.255.
    this.areaField.setMaxLength(15);
    this.areaField.setColumns(9);
    this.areaField.setMinimumSize(this.areaField.getPreferredSize());
    this.enableCheckBox.setMnemonic('r');
    String tooltip = 
        "<html>The OSPF area is four numbers from 0 to 255 separated by dots.<br>"
      + "The value 0.0.0.0 is not allowed.</html>";
    this.modeLabel.setLabelFor(this.modeCombo);
    this.modeLabel.setDisplayedMnemonic('r');
    this.enableCheckBox.setToolTipText(tooltip);
    this.areaField.setToolTipText(tooltip);
    this.enableCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
    this.add(this.enableCheckBox, new LayoutParams(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    this.add(this.areaField, new LayoutParams(2, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 6, 0, 0), 0, 0));
    this.add(this.modeLabel, new LayoutParams(3, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 6, 0, 0), 0, 0));
    this.add(this.modeCombo, new LayoutParams(4, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 6, 0, 0), 0, 0));
    this.add(new SpacerPanel(), new LayoutParams(5, 3, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    // Each text change re-validates the field and may push the area to the line model.
    this.areaField.addTextListener(new PresenterListener(this));
    this.areaField.addFocusListener(new NumericFocusHandler(this, parent));
    this.enableCheckBox.addActionListener(new OwnerActionListener(this));
    // The field is flagged from the start, before any area has been shown.
    this.areaField.markFlagged(true);
    this.modeCombo.addActionListener(new ComboSelectionListener(this, parent));
  }

  /**
   * Sets whether the controls may be enabled, then refreshes them.
   * 
   * @param enabled Whether the controls may be enabled.
   */
  public final void setAreaEnabled(boolean enabled) {
    this.areaEnabled = enabled;
    // Enabling is updated before validation, so the field colour is set after the controls' state.
    this.updateEnabledState();
    this.validateField();
  }

  /**
   * Parses the area field. A parsable, non-zero area is passed to the owner's line model and shown in black;
   * anything else is shown in red.
   */
  final void validateField() {
    // The colour stays red both for a parse error and for the all-zero area.
    Color color = Color.red;
    try {
      OspfArea area;
      if (!(area = OspfArea.parse(this.areaField.getText())).isZero()) {
        // Only a valid, non-zero area reaches the line model; invalid text leaves the last good
        // area there.
        this.owner.lineModel.setSelection(area, true);
        color = Color.black;
      }
    }
    catch (Exception e) {}
    this.areaField.setForeground(color);
  }

  /**
   * Passes the checkbox state to the owner's line model and enables the controls accordingly.
   */
  final void updateEnabledState() {
    boolean selected = this.enableCheckBox.isSelected();
    // The checkbox state reaches the line model even when areaEnabled is false.
    this.owner.lineModel.updatePending(selected, true);
    this.setChildEnabled(this.enableCheckBox, this.areaEnabled);
    // The field, label and combo need both the checkbox and areaEnabled.
    this.setChildEnabled(this.areaField, selected && this.areaEnabled);
    this.setChildEnabled(this.modeLabel, selected && this.areaEnabled);
    this.setChildEnabled(this.modeCombo, selected && this.areaEnabled);
  }

  /**
   * Shows the given area. The field text is replaced only if it does not already parse to the same area.
   * 
   * @param area Area to show; must not be null.
   */
  public final void setArea(OspfArea area) {
    Preconditions.requireAll(area);
    // The checkbox follows the line model rather than the given area.
    this.enableCheckBox.setSelected(this.owner.lineModel.onOk());
    try {
      // Skipping equal text keeps the user's formatting and avoids firing the text listener for no
      // change.
      if (!OspfArea.parse(this.areaField.getText()).equals(area)) {
        this.areaField.setText(area.toString());
      }
    }
    catch (NumberFormatException e) {
      this.areaField.setText(area.toString());
    }
    this.updateEnabledState();
    this.validateField();
  }

  /**
   * Sets the ComboBoxModel that's used in the drop list of the combo box.
   * 
   * @param model To display.
   */
  public final void setModel(ComboBoxModel model) {
    this.modeCombo.setModel(model);
  }

  /**
   * Selects the given item in the combo box.
   * 
   * @param type The area type to select.
   */
  public final void setSelectedMode(OspfAreaType type) {
    this.modeCombo.setSelectedItem(type);
  }
}
