/*
 * A Callback2 adapter: each getItems2 call makes the MacAddressTablePanel given at construction
 * run refreshLayout.
 */
package unnamed;

/**
 * Forwards the callback to its target's onCallback.
 */
final class MacAddressLayoutCallback implements Callback2 {
  private MacAddressTablePanel owner;

  MacAddressLayoutCallback(MacAddressTablePanel panel) {
    owner = panel;
  }

  public final void getItems2() {
    owner.refreshLayout();
  }
}
