/*
 * Component listener that passes its ViewPanel to the callback each time the watched component is
 * hidden; the panel and the listener are asserted non-null.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class VisibilityListener extends ComponentAdapter {
	
	private ViewPanel item = null;
	
	private Listener callback = null;
	
	public VisibilityListener(final WindowAttachmentView w, final ViewPanel w2,
	                          final Listener listener) {
		super();
		Assert.assertNotNull(w2);
		Assert.assertNotNull(listener);
		this.item = w2;
		this.callback = listener;
	}
	
	public final void componentHidden(final ComponentEvent componentEvent) {
		this.callback.onEvent(this.item);
	}
}
