/*
 * Product plugin made of two plugins, first and second. A column's value and status come from
 * whichever source selectSource picks, children are concatenated, refresh, reset and start run on
 * both in turn, and the boolean checks combine the two with and or or. Two ObservableHolders route
 * events: one over the two parents, which is returned as this plugin's parent, and one over the
 * two plugins, which takes every listener registered here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins two plugins into one: options resolve from the first when it has a value, else the second,
 * and children list the first's entries before the second's.
 */
public final class CombinedProductPlugin implements ProductPlugin {

	private final ProductPlugin first;

	private final ProductPlugin second;

	/**
	 * Watches both parents through an ActionForwarder5 on this plugin.
	 */
	final ObservableHolder firstRouter;

	/**
	 * Watches both sources through a StatusRefresher on this plugin.
	 */
	final ObservableHolder secondRouter;

	private final Callback2 firstListener = new ActionForwarder5(this);
	private final Callback2 secondListener = new StatusRefresher(this);

	public CombinedProductPlugin(ProductPlugin first, ProductPlugin second) {
		this.first = first;
		this.second = second;
		// Router for the two parents; getParentPlugin hands this out in place of either parent.
		this.firstRouter = new ObservableHolder(new ElementListener[] {
			first.getParentPlugin(),
			second.getParentPlugin()
		}, firstListener);
		// Router over the two sources themselves; all listener registration on this composite goes
		// through it.
		this.secondRouter = new ObservableHolder(new ElementListener[] {
			this.first,
			this.second
		}, secondListener);
	}

	public final String getName() {
		// The name is always the first source's; the second's is never read.
		return this.first.getName();
	}

	/**
	 * Ready only when both are ready; the second is not asked when the first is not.
	 */
	public final boolean isReady() {
		if (!this.first.isReady()) {
			return false;
		}
		return this.second.isReady();
	}

	public final ArrayValue getOptionValue(ColumnDef columnDef) {
		// The first source is asked once in selectSource and again here when chosen; when both
		// give null, the second's null is returned.
		return this.selectSource(columnDef).getOptionValue(columnDef);
	}

	// Falls back to the second source when the first has no value for the column.
	private ProductPlugin selectSource(ColumnDef columnDef) {
		ArrayValue firstVal = this.first.getOptionValue(columnDef);
		return firstVal == null ? this.second : this.first;
	}

	/**
	 * Status comes from the same source that supplies the value, so value and status never come
	 * from different plugins.
	 */
	public final ColorProvider getOptionStatus(ColumnDef columnDef) {
		ProductPlugin source = this.selectSource(columnDef);
		return source.getOptionStatus(columnDef);
	}

	/**
	 * New list each call, so callers may change it without touching either source's own list.
	 */
	public final List getChildren() {
		ArrayList<ColumnDef> children = new ArrayList<ColumnDef>(
			this.first.getChildren());
		children.addAll(this.second.getChildren());
		return children;
	}

	public final void refresh() {
		// The first source always runs first, here and in reset and start; if it throws, the
		// second is skipped.
		this.first.refresh();
		this.second.refresh();
	}

	public final void reset() {
		this.first.reset();
		this.second.reset();
	}

	public final void start() {
		this.first.start();
		this.second.start();
	}

	/**
	 * True when either is running; the second is asked only if the first is not.
	 */
	public final boolean isRunning() {
		if (this.first.isRunning()) {
			return true;
		}
		return this.second.isRunning();
	}

	public final boolean isVisible() {
		if (this.first.isVisible()) {
			return true;
		}
		return this.second.isVisible();
	}

	public final boolean isSelected() {
		if (this.first.isSelected()) {
			return true;
		}
		return this.second.isSelected();
	}

	public final ElementListener getParentPlugin() {
		return this.firstRouter;
	}

	/**
	 * Unlike the visibility checks, this needs both sources.
	 */
	public final boolean isEnabled() {
		if (this.first.isEnabled() && this.second.isEnabled()) {
			return true;
		}
		return false;
	}

	public final void onAdded(Callback2 callback) {
		// Registration, removal and the active flag all go through secondRouter, never to the
		// sources directly.
		this.secondRouter.onAdded(callback);
	}

	public final void onRemoved(Callback2 callback) {
		this.secondRouter.onRemoved(callback);
	}

	public final void onChanged(Callback2 callback) {
		this.secondRouter.onChanged(callback);
	}

	public final boolean isActive() {
		return this.secondRouter.isActive();
	}
}
