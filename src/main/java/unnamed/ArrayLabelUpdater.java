/*
 * Callback that a BoundValueLabel's binder runs when the bound value changes; it writes straight
 * into the owner's label and format fields rather than through methods.
 */
package unnamed;

/**
 * An inactive value puts the label back to its placeholder; otherwise the label is enabled and
 * shows the formatted value.
 */
final class ArrayLabelUpdater implements Callback2 {
  private BoundValueLabel owner;
  private ArrayValue value;

  ArrayLabelUpdater(BoundValueLabel owner, ArrayValue value) {
    this.owner = owner;
    this.value = value;
  }

  public final void getItems2() {
    if (!value.isActive4()) {
      owner.resetLabel();
    } else {
      owner.label.setEnabled(true);
      owner.label.setText(owner.format.format(value.getValues()));
    }
  }
}
