/*
 * Callback that copies the values of the first active array value into the target's delegate, or
 * clears the delegate when none is active. For example, given inactive, active A and active B, A's
 * values are set and B is never examined.
 */
package unnamed;

final class FirstEnabledTask implements Callback2 {
  private ArrayValue[] values;
  private DelegatingValue target;

  FirstEnabledTask(DelegatingValue target, ArrayValue[] values) {
    this.target = target;
    this.values = values;
  }

  public final void getItems2() {
    ArrayValue[] items;
    for (int i = 0, length = (items = this.values).length; i < length; i ++) {
      ArrayValue value;
      if ((value = items[i]).isActive4()) {
        // Set value using this Value
        this.target.delegate.setValues(value.getValues());
        return;
      }
    }
    this.target.delegate.clearValue();
  }
}
