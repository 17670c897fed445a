/*
 * Moves the host panel's start-marker interval with the arrow keys. Plain Left or Right shifts
 * both ends by one. With Shift held only the end moves, so the interval shrinks or grows. The
 * result is clipped to the panel's current range and stored back.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class ArrowKeyMover extends KeyAdapter {
	private ZoomablePanel host;

	public ArrowKeyMover(ZoomablePanel panel) {
		this.host = panel;
	}

	public final void keyPressed(KeyEvent evt) {
		boolean shiftDown = (evt.getModifiers() & InputEvent.SHIFT_MASK) != 0;
		IntInterval loc = this.host.getStartMarker().getRange();
		switch (evt.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			if (shiftDown) {
				loc = offsetPoint(loc, 0, -1);
			} else {
				loc = offsetPoint(loc, -1, -1);
			}
			break;
		case KeyEvent.VK_RIGHT:
			if (shiftDown) {
				loc = offsetPoint(loc, 0, 1);
			} else {
				loc = offsetPoint(loc, 1, 1);
			}
			break;
		}

		// Runs for every key, so any other key just re-clips the unchanged interval and stores it
		// again.
		IntInterval newLocation = loc.clip(this.host.currentRange().getStart(), this.host.currentRange().getEnd());
		this.host.getStartMarker().setRange(newLocation);
	}

	private static IntInterval offsetPoint(IntInterval position, int dx, int dy) {
		return new IntInterval(position.getStart() + dx, position.getEnd() + dy);
	}
}
