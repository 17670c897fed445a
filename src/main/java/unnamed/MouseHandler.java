/*
 * Forwards pointer callbacks to a ZoomablePanel. A tap calls stopRangeRefresh, release calls
 * clearLastPoint, a move passes its point to updateLastPoint, and cancel calls updateScrollState.
 * The owner is its only state.
 */
package unnamed;

import java.awt.Point;

final class MouseHandler implements PointerListener {
    private ZoomablePanel owner;

    private MouseHandler(ZoomablePanel owner, byte marker) {
      this.owner = owner;
    }

    public final void onTap() {
      ZoomablePanel.stopRangeRefresh(this.owner);
    }

    public final void onRelease() {
      ZoomablePanel.clearLastPoint(this.owner);
    }

    public final void onCancel() {
      this.owner.updateScrollState();
    }

    public final void onMove(Point point) {
      ZoomablePanel.updateLastPoint(this.owner, point);
    }

    MouseHandler(ZoomablePanel owner) {
        this(owner, (byte) 0);
    }
}
