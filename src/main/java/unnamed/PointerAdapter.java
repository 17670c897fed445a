/*
 * Adapts AWT mouse callbacks on a chart to a PointerListener, one call per event, and keeps no
 * state beyond that listener.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

/**
 * Turns the mouse events of a chart into the stages of a pointer gesture: a press is a tap, leaving
 * the chart a release, a wheel turn a cancel, and moving or dragging a move.
 */
final class PointerAdapter extends MouseAdapter
{
    /**
     * Receives every gesture stage; releases, clicks and entries are not forwarded, because
     * MouseAdapter leaves those methods empty.
     */
    private final PointerListener listener;

    PointerAdapter(PointerListener listener)
    {
        this.listener = listener;
    }

    public final void mousePressed(MouseEvent event)
    {
        listener.onTap();
    }

    public final void mouseExited(MouseEvent event)
    {
        listener.onRelease();
    }

    public final void mouseWheelMoved(MouseWheelEvent event)
    {
        listener.onCancel();
    }

    public final void mouseMoved(MouseEvent event)
    {
        // A move carries the pointer's position in the chart component's coordinates, whether or
        // not a button is held.
        listener.onMove(event.getPoint());
    }

    public final void mouseDragged(MouseEvent event)
    {
        listener.onMove(event.getPoint());
    }
}
