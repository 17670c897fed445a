/*
 * A callback that copies a description's value into the label each time getItems2 is called.
 */
package unnamed;

/**
 * Shows the description source's value in the label's description line; an inactive source or a
 * missing value leaves the line empty.
 */
final class DescriptionBinding implements Callback2 {
  private final NamedIconLabel label;
  private final Adjustable description;

  DescriptionBinding(NamedIconLabel label, Adjustable description) {
    this.label = label;
    this.description = description;
  }

  public final void getItems2() {
    // The value is read only while the source is active, so getValue is never called on an
    // inactive source.
    Object value = this.description.isActive4() ? this.description.getValue() : null;
    this.label.disabledLabel.setText(value == null ? "" : value.toString());
  }
}
