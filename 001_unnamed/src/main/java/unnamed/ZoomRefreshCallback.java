package unnamed;

/**
 * On each callback, applies the owner's current value, then refreshes through the second accessor.
 */
final class ZoomRefreshCallback implements Callback2 {
  private ZoomablePanel owner;

  ZoomRefreshCallback(ZoomablePanel owner) {
    this.owner = owner;
  }

  public final void getItems2() {
    // The value is read at callback time, not stored in advance.
    ZoomablePanel.access$900(this.owner, this.owner.owner.getValue());

    ZoomablePanel.access$1000(this.owner);
  }
}
