/*
 * Callback that sets the zoomable panel's view end from its owner's size and then refreshes its
 * markers.
 */
package unnamed;

final class ZoomRefreshCallback implements Callback2 {
  private ZoomablePanel owner;

  ZoomRefreshCallback(ZoomablePanel owner) {
    this.owner = owner;
  }

  public final void getItems2() {
    ZoomablePanel.updateViewEnd(this.owner, this.owner.owner.size());

    ZoomablePanel.refreshMarkers(this.owner);
  }
}
