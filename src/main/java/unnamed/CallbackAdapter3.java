package unnamed;

/**
 * Forwards the callback to its target's onCallback.
 */
final class CallbackAdapter3 implements Callback2 {
  private MacAddressTablePanel owner;

  CallbackAdapter3(MacAddressTablePanel panel) {
    owner = panel;
  }

  public final void getItems2() {
    owner.refreshLayout();
  }
}
