/*
 * On any state change, if the minimum power exceeds the maximum, it is lowered to it: min 20, max
 * 15 gives min 15.
 */
package unnamed;

final class RangeClampListener implements StateChangeListener {
  private AtpcController owner;

  RangeClampListener(AtpcController owner2) {
    owner = owner2;
  }

  public final void onStateChanged(FlaggedEvent evt) {
    if (owner.minPower.getCurrentDecimal().compareTo(owner.maxPower.getCurrentDecimal()) > 0) {
      owner.minPower.setValue(owner.maxPower.getValue());
    }
  }
}
