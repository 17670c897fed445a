/*
 * Routes mouse events from null or Element2 sources to a ContextMenu. Popup triggers open the
 * menu, and double left presses call handleClick while the handler is enabled.
 */
package unnamed;

import java.awt.event.MouseEvent;
import wmt.common.framework.Element2;
import wmt.common.framework.FrameworkMarker;

public final class MouseActivationHandler implements MouseActionHandler {
	private ContextMenu handler;
	private boolean enabled;
	public MouseActivationHandler() {
		this.enabled = true;
	}
	public MouseActivationHandler(ContextMenu handler) {
		this.enabled = true;
		this.handler = handler;
	}
	public final void setHandler(ContextMenu handler) {
		this.handler = handler;
	}
	public final void handle(FrameworkMarker s, MouseEvent e, ReferenceMap menuContext) {
		// With assertions enabled, a missing handler fails here; otherwise the event is ignored.
		if (this.handler == null) {
			assert false;
			return;
		}
		if (e.isConsumed()) {
			return;
		}
		if (s == null || s instanceof Element2) {
			Element2 element = (Element2) s;
			if (e.isPopupTrigger()) {
				this.handler.showMenu(e, element, menuContext);
			} else if (this.enabled && e.getID() == 501 && e.getButton() == 1 && e.getClickCount() >= 2) {
				this.handler.handleClick(e, element);
			}
		}
	}
	public final void disable(boolean b) {
		this.enabled = false;
	}
}
