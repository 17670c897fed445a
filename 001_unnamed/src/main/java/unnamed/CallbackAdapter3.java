package unnamed;

/**
 * Forwards the callback to its target's onCallback.
 */
final class CallbackAdapter3 implements Callback2 {
  private CallbackTarget owner;

  CallbackAdapter3(CallbackTarget panel) {
    owner = panel;
  }

  public final void getItems2() {
    owner.onCallback();
  }
}
