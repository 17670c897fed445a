package unnamed;

import java.awt.Point;

/**
 * Forwards pointer tap, release, cancel and move events to the owning zoomable panel.
 */
final class MouseHandler implements PointerListener {
    private ZoomablePanel owner;

    private MouseHandler(ZoomablePanel owner, byte marker) {
      this.owner = owner;
    }

    public final void onTap() {
      ZoomablePanel.access$1100(this.owner);
    }

    public final void onRelease() {
      ZoomablePanel.access$1200(this.owner);
    }

    public final void onCancel() {
      this.owner.updateScrollState();
    }

    public final void onMove(Point point) {
      ZoomablePanel.access$1400(this.owner, point);
    }

    MouseHandler(ZoomablePanel owner) {
        this(owner, (byte) 0);
    }
}
