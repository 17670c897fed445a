package unnamed;

/**
 * Keeps the minimum power no greater than the maximum by lowering the minimum to match.
 */
final class RangeClampListener implements ValueListener {
  private OwnerState owner;

  RangeClampListener(OwnerState owner2) {
    owner = owner2;
  }

  public final void onStateChanged(ValueEvent evt) {
    if (owner.minPower.getValue().compareTo(owner.maxPower.getValue()) > 0) {
      owner.minPower.setValue(owner.maxPower.getValue());
    }
  }
}
