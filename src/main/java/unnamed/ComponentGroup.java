/*
 * Groups a plugin's columns, each with an optional value binding and a color status, and funnels
 * their changes through one ActionChain tracker. The tracker's children are the enabled value and
 * every non-null bound value. ValueTracker bindings are also kept as tasks: refresh, reset and
 * start call connect, disconnect and resync on them, and isRunning, isVisible and isSelected poll
 * them. Readiness comes from the enabled value, and registering a listener resets the tracker when
 * it changes readiness. A done flag, set by finish and cleared by clearAll, resets the tracker
 * each time it actually changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentGroup implements ProductPlugin {

	private final String name;

	private final List children = new ArrayList();

	private final Map bindings = new HashMap();

	private final Map components = new HashMap();

	private final List tasks = new ArrayList();

	private final NamedKey context;

	private final ElementListener router;

    private final ArrayValue enabled;

	private boolean done;

    /**
     * Children are added here in two places: the enabled value in the constructor and each
     * non-null bound value in addEntry.
     */
    final ActionChain tracker = new ActionChain(new StopRequestHandler(this));

    public ComponentGroup(NamedKey context, String name, ElementListener router) {
        // Defaults the enabled value to a constant TRUE.
        this(context, name, router, new ConstantValue(Boolean.TRUE));
	}

    public ComponentGroup(NamedKey context, String name, ElementListener router, ArrayValue enabled) {
		this.context = context;
		this.router = router;
		this.name = name;
        this.tracker.addChild(enabled);
        this.enabled = enabled;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * Not ready only when the tracker is active, the enabled value is active, and that value holds
	 * false. The Boolean cast is reached only after the isActive4 check.
	 */
	public final boolean isReady() {
		if (!this.tracker.isActive()) {
			return true;
		}
		if (!this.enabled.isActive4()) {
			return true;
		}
		return (Boolean) this.enabled.getValues();
	}

	public final ArrayValue getOptionValue(ColumnDef column) {
		return (ArrayValue) this.bindings.get(column);
	}

	public final ColorProvider getOptionStatus(ColumnDef column) {
		return (ColorProvider) this.components.get(column);
	}

	/**
	 * A null value is still recorded in the bindings map but is not added to the tracker. Adding a
	 * column twice appends it to children again, while the maps keep only the latest value and
	 * status.
	 */
	public final void addEntry(ColumnDef column, ArrayValue value, ColorProvider status) {
		this.children.add(column);
		this.bindings.put(column, value);
		this.components.put(column, status);
		column.setExtent(this.context);
		if (value instanceof ValueTracker) {
			this.tasks.add((ValueTracker) value);
		}
		if (value != null) {
			this.tracker.addChild(value);
		}
	}

	public final List getChildren() {
		return this.children;
	}

	public final void onAdded(Callback2 callback) {
		// Readiness is sampled before and after registering the callback, and the tracker is reset
		// if adding the callback changed it.
		boolean ready = this.isReady();
		this.tracker.onAdded(callback);
		if (this.isReady() != ready) {
			this.tracker.reset();
		}
	}

	public final void refresh() {
		for (Object task1 : this.tasks) {
			ValueTracker task =  (ValueTracker) task1;
			task.connect();
		}
	}

	public final void reset() {
		for (Object task1 : this.tasks) {
			ValueTracker task = (ValueTracker) task1;
			task.disconnect();
		}
	}

	public final void start() {
		for (Object task1 : this.tasks) {
			ValueTracker task = (ValueTracker) task1;
			task.resync();
		}
	}

	/**
	 * Each task is listened to while it is checked (so it holds its value); the finally block stops
	 * listening even when hasValue throws, and the first task with a value stops the loop.
	 */
	public final boolean isRunning() {
		NoOpAction action = new NoOpAction();
		for (Object task1 : this.tasks) {
			ValueTracker task = (ValueTracker) task1;
			task.onAdded(action);
			try {
				if (!task.hasValue()) {
					continue;
				}
			} finally {
				task.onChanged(action);
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns true for an empty task list, and false as soon as one task is not fresh.
	 */
	public final boolean isVisible() {
		for (Object task1 : this.tasks) {
			ValueTracker task = (ValueTracker) task1;
			if (task.isFresh()) {
				continue;
			}
			return false;
		}
		return true;
	}

	public final void clearAll() {
		this.tasks.clear();
		this.components.clear();
		this.children.clear();
        // Bindings are detached from the tracker before the map is cleared. The enabled value
        // stays a child.
        for (Object binding1 : this.bindings.values()) {
            ArrayValue binding = (ArrayValue) binding1;
            this.tracker.removeChild(binding);
        }

		this.bindings.clear();
		// Clears the done flag, which resets the tracker if the flag was set.
		this.setDone(false);
	}

	public final boolean isSelected() {
		for (Object task1 : this.tasks) {
			ValueTracker task = (ValueTracker) task1;
			if (!task.isActive9()) {
				continue;
			}
			return true;
		}
		return false;
	}

	public final ElementListener getParentPlugin() {
		return this.router;
	}

	private void setDone(boolean done) {
		// No reset happens when the flag is unchanged, so repeated finish calls reset the tracker
		// only once.
		if (this.done == done) {
			return;
		}
		this.done = done;
		this.tracker.reset();
	}

	public final void finish() {
		this.setDone(true);
	}

	public final boolean isEnabled() {
		// Reports the done flag, not the enabled value.
		return this.done;
	}

	public final void onRemoved(Callback2 callback) {
		boolean ready = this.isReady();
		this.tracker.onRemoved(callback);
		if (this.isReady() != ready) {
			this.tracker.reset();
		}
	}

	public final void onChanged(Callback2 callback) {
		this.tracker.onChanged(callback);
	}

	public final boolean isActive() {
		return this.tracker.isActive();
	}
}
