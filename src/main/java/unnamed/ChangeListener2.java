package unnamed;

/**
 * Keeps the maximum power no less than the minimum by raising the maximum to match.
 */
final class ChangeListener2 implements StateChangeListener {
  private AtpcController owner;

  ChangeListener2(AtpcController owner) {
    this.owner = owner;
  }

  public final void onStateChanged(FlaggedEvent evt) {
    if (owner.minPower.getCurrentDecimal().compareTo(owner.maxPower.getCurrentDecimal()) > 0) {
      owner.maxPower.setValue(owner.minPower.getCurrentDecimal());
    }
  }
}
