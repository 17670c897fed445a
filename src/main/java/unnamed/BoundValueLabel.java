/*
 * Formats a bound value into a JLabel. The public constructor builds the label through two private
 * constructors, then binds it so that ArrayLabelUpdater rewrites the text whenever the table's
 * value changes.
 */
package unnamed;

import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Label that shows "..." and stays disabled until the bound table value updates it.
 */
public final class BoundValueLabel implements SettingsSource2 {

  /**
   * Package-private so that ArrayLabelUpdater can write to the label and read the format directly.
   */
  final JLabel label = new JLabel();
  final Format format;
  private final ComponentBinder binder = new ComponentBinder();

  public BoundValueLabel(ArrayValue table) {
    // The tooltip is always null on this path, because the chained constructors pass null.
    this((String) null);
    binder.bind(table, label, new ArrayLabelUpdater(this, table));
  }

  private BoundValueLabel(String toolTipText) {
    // A StringFormat is always the format on this path.
    this(new StringFormat(), null);
  }

  private BoundValueLabel(
      Format cellText,
      String toolTipText) {
    this.format = cellText;
    label.setName("label");
    label.setToolTipText(toolTipText);
    // Starts in the placeholder state before any binding takes place.
    resetLabel();
  }

  public final JComponent getComponent() {
    return label;
  }

  /**
   * Also called by ArrayLabelUpdater whenever the value turns inactive.
   */
  final void resetLabel() {
    label.setEnabled(false);
    label.setText("...");
  }

}
