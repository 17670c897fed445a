/*
 * Condition that is active whenever the panel's left target is anything other than OFF_AUTO.
 */
package unnamed;

final class StateCheck2 implements Condition {

  private RingNodePanel state;

  StateCheck2(RingNodePanel panel) {
    state = panel;
  }

  public final boolean isActive() {
    if (state.leftTarget != InterfaceMode.OFF_AUTO) {
      return true;
    }
    return false;
  }
}
