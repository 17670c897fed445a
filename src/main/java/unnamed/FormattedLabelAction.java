/*
 * Callback that keeps a labelled component's label in step with a counter: it resets the label
 * while the counter is inactive, otherwise enables it and shows the formatted counter value.
 */
package unnamed;

final class FormattedLabelAction implements Callback2 {
  FormattedLabelAction(LabelledComponent component, ArrayValue counter) {
    labelled = component;
    this.counter = counter;
  }
  
  public final void getItems2() {
    if (!counter.isActive4()) {
      labelled.resetLabel();
    } else {
      // The label is enabled before its text is set, so a label left disabled by resetLabel shows
      // again once the counter becomes active.
      labelled.panel.setChildEnabled(labelled.label, true);
      labelled.label.setText(labelled.format.format(counter.getValues()));
    }
  }
  
  private LabelledComponent labelled;
  private ArrayValue counter;
}
