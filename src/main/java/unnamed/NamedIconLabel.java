/*
 * Panel showing an optional icon, an optional custom name, the base name and a second-row label
 * that can carry a description popup. Whenever a name changes, refreshName rebuilds the base name
 * text. That text gets a leading dash only while the custom name label is visible and holds text.
 * setHighlighted switches the three text labels between secondary theme fonts and the user text
 * font.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;

public final class NamedIconLabel extends ToggleablePanel {
  private final JLabel iconLabel;
  int preferredWidth;
  private final JLabel customNameLabel;
  private JLabel nameLabel;
  JLabel disabledLabel;
  private String name;
  private ComponentBinder popupHelper;

  public NamedIconLabel() {
    super(new ColumnLayout());
    this.iconLabel = new JLabel();
    // Starts at Integer.MAX_VALUE until setWidth supplies a real width.
    this.preferredWidth = 2147483647;
    this.customNameLabel = new ClampedWidthLabel(this);
    this.nameLabel = new JLabel();
    this.disabledLabel = new JLabel();
    // Re-applies the current foreground so the labels built above pick it up.
    this.setForeground(this.getForeground());
    this.iconLabel.setName("iconLabel");
    this.iconLabel.setOpaque(false);
    // Stays hidden until setIcon receives a non-null icon.
    this.iconLabel.setVisible(false);
    this.customNameLabel.setName("customNameLabel");
    this.customNameLabel.setOpaque(false);
    this.nameLabel.setName("nameLabel");
    this.nameLabel.setOpaque(false);
    this.disabledLabel.setName("disabledLabel");
    this.disabledLabel.setOpaque(false);
    this.setOpaque(false);
    this.add(this.iconLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(0, 0, 0, 6), 0, 0));
    this.add(this.customNameLabel, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(0, 0, 0, 3), 0, 0));
    this.add(this.nameLabel, new LayoutParams(2, 0, 1, 1, 0.0D, 0.0D, 17, 1, new Insets(0, 0, 0, 0), 0, 0));
    this.add(new SpacerPanel(), (new GridBagHelper(3, 0)).fillHorizontal().build());
    this.add(this.disabledLabel, new LayoutParams(1, 1, 2, 1, 0.0D, 0.0D, 17, 1, new Insets(0, 0, 0, 0), 0, 0));
    // Sets the non-highlighted fonts as the starting state.
    this.setHighlighted(false);
    this.popupHelper = new ComponentBinder();
  }

  public NamedIconLabel(String customName, String name) {
    this();
    this.setCustomName(customName);
    this.setBaseName(name);
  }

  public final void setWidth(int width) {
    this.preferredWidth = width;
  }

  public final void setIcon(Icon icon) {
    this.iconLabel.setVisible(icon != null);
    this.iconLabel.setIcon(icon);
  }

  public final void setCustomName(String s) {
    this.customNameLabel.setVisible(true);
    // An empty string is shown as "Unnamed"; null is passed through, and refreshName treats it
    // like having no custom name.
    this.customNameLabel.setText(s != null && s.length() == 0 ? "Unnamed" : s);
    this.refreshName();
  }

  public final void setBaseName(String name) {
    this.name = name;
    this.refreshName();
  }

  /**
   * For example, custom name "Pump" and base name "Port 3" show as "Pump" and "- Port 3"; with the
   * custom label hidden, the base name shows as "Port 3".
   */
  private void refreshName() {
    if (!(this.customNameLabel.getText() != null && this.customNameLabel.isVisible()))
      this.nameLabel.setText(this.name);
    else
      this.nameLabel.setText(new StringBuffer().append("- ").append(this.name).toString());

  }

  public final void clearCustomName() {
    // The text stays on the hidden label; only its visibility affects refreshName here.
    this.customNameLabel.setVisible(false);
    this.refreshName();
  }

  public final void setForeground(Color color) {
    super.setForeground(color);
    // The labels are still null while the superclass constructor runs, so a call arriving from
    // there would throw; the catch covers that case.
    try {
      this.nameLabel.setForeground(color);
      this.disabledLabel.setForeground(color);
      this.customNameLabel.setForeground(color);
    } catch (NullPointerException npe) {
    }
  }

  public final void setHighlighted(boolean highlighted) {
    if (highlighted) {
      this.nameLabel.setFont(UiTheme.getDialogPlain11Secondary());
      this.disabledLabel.setFont(UiTheme.getDialogPlain11Secondary());
      this.customNameLabel.setFont(UiTheme.getDialogBold11Secondary());
    } else {
      this.nameLabel.setFont(UiTheme.getUserTextFont());
      this.disabledLabel.setFont(UiTheme.getUserTextFont());
      // Style 1 is Font.BOLD, so the custom name stays bold in both states.
      this.customNameLabel.setFont(UiTheme.getUserTextFont().deriveFont(1));
    }
  }

  public final void setDescription(Adjustable world) {
    // A null argument leaves any earlier binding in place.
    if (world != null)
      this.popupHelper.bind(world, this.disabledLabel, new DescriptionBinding(this, world));
  }
}
