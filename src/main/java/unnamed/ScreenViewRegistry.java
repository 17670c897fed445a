/*
 * Builds ViewPanels lazily from a ViewFactory and keeps them in a HashMap keyed by name, so each
 * view is normally created once and then reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import wmt.common.app.ViewFactory;

/**
 * Caches views by name and creates each one on demand from the factory.
 */
public final class ScreenViewRegistry {
	
	private final HashMap cache;
	
	private final ViewFactory source;
	
	public ScreenViewRegistry(final ViewFactory source) {
		this.cache = new HashMap();
		Preconditions.checkNotNull(source);
		this.source = source;
	}
	
	public final ViewPanel findItem(final ScreenIdentifier mc) {
		final String text = mc.getName();
		ViewPanel w = (ViewPanel) this.cache.get(text);
		if (w == null) {
			w = this.source.createView(text);
			// A null view from the factory is not cached, so the factory is asked again on the
			// next lookup of that name.
			if (w != null) {
				// Caches under the view's own text, not the requested name. If the two differ, the
				// lookup will miss and create the view again next time.
				this.cache.put(w.getText(), w);
			}
		}
		return w;
	}
	
	/**
	 * Returns only views that have already been created and cached.
	 */
	public final List getEditableItems() {
		final List list = new ArrayList();
		// HashMap order is unspecified, so the returned list has no fixed order.
		for (final ViewPanel obj : (Collection<ViewPanel>) this.cache.values()) {
			if (obj instanceof HelpfulView && ((HelpfulView) obj).isAvailable()) {
				list.add(obj);
			}
		}
		return list;
	}
}
