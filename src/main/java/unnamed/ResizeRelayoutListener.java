/*
 * Component listener that calls TrackingPanel.access$700 on its panel whenever the watched
 * component is moved or resized. Hide and show events do nothing.
 */
package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ResizeRelayoutListener implements ComponentListener {
	private TrackingPanel panel;

	ResizeRelayoutListener(TrackingPanel panel) {
		this.panel = panel;
	}

	public final void componentHidden(ComponentEvent event) {
		;
	}

	public final void componentMoved(ComponentEvent event) {
		TrackingPanel.access$700(this.panel);
	}

	public final void componentResized(ComponentEvent event) {
		TrackingPanel.access$700(this.panel);
	}

	public final void componentShown(ComponentEvent event) {
		;
	}
}
