/*
 * Turns drags on a slider's top strip and mouse-wheel turns into level changes on a LevelSink. A
 * press arms dragging by recording dragStart, a release disarms it, and each drag converts the
 * pixel distance into whole units.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;

final class SliderMouseHandler implements MouseListener, MouseMotionListener, MouseWheelListener {

	private AxisScale slider;

	private JComponent component;

	private LevelSink target;

	private Point dragStart = null;

	public SliderMouseHandler(AxisScale slider, JComponent component, LevelSink target) {
		this.slider = slider;
		this.component = component;
		this.target = target;
	}

	public final void mousePressed(MouseEvent event) {
		this.component.requestFocusInWindow();
		if (event.isConsumed()) {
			return;
		}
		if (!this.component.isEnabled()) {
			return;
		}
		// A drag starts only for the first button, when the slider cursor exceeds 1, and when the
		// press lies within 12 pixels of the top. Focus is requested even if the press is ignored.
		if (event.getButton() != 1) {
			return;
		}
		if (this.slider.getCursor() <= 1) {
			return;
		}
		Point p = event.getPoint();
		if (p.y > 12) {
			return;
		}
		this.dragStart = event.getPoint();
		event.consume();
	}

	public final void mouseClicked(MouseEvent event) {
	}

	public final void mouseEntered(MouseEvent event) {
	}

	public final void mouseExited(MouseEvent event) {
	}

	public final void mouseReleased(MouseEvent event) {
		this.dragStart = null;
	}

	public final void mouseDragged(MouseEvent event) {
		if (this.dragStart != null) {
			float ppu = this.slider.getPixelsPerUnit();
			// With 4 pixels per unit, a start x of 100 and a mouse x of 90, move is round(2.5) = 3
			// and the start x becomes 88. The leftover pixels carry into the next drag, and
			// dragging right gives negative moves.
			int move = Math.round((float) (this.dragStart.x - event.getX()) / ppu);
			this.target.setLevel(move);
			Point point = this.dragStart;
			point.x = (int)(point.x - (float)move * ppu);
		}
	}

	public final void mouseMoved(MouseEvent event) {
	}

	public final void mouseWheelMoved(MouseWheelEvent event) {
		// A rotation of 1 gives 0.1, and a rotation of -1 gives about -0.111.
		float level = 1.0f - (float) Math.pow(0.9f, event.getWheelRotation());
		this.target.setLevelScaled(event.getX(), level);
	}
}
