/*
 * Shared labeled item for an unknown status, with fixed name and text. Its icon is loaded once,
 * when the single instance is created.
 */
package unnamed;

import javax.swing.Icon;

public final class UnknownStatus implements LabeledItem {
  public static UnknownStatus instance = new UnknownStatus();
  private Icon icon;

  private UnknownStatus() {
    ImageLoader loader = Icons.probMismatchIcon;

    this.icon = loader.loadIcon(this, false);
  }

  public final String getName2() {
    return "Unknown";
  }

  public final String getText() {
    return "Unknown Status";
  }

  public final Icon getIcon() {
    return this.icon;
  }
}
