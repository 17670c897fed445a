/*
 * Holds one value with its own listeners, and attaches to a set of source units only while it has
 * listeners. Sources are registered as unit and callback pairs. When the first listener arrives,
 * each unit gets its callback plus a shared proxy, each distinct callback runs once, and any
 * stored value is pushed out. Removing the last listener detaches all units. Attach and
 * listener-add steps run inside UpdateBatcher batches.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ObservableHolder implements ArrayValue, PropertyNotifier {
    private final PrioritizedMultiMap listenerSet;
    /**
     * Current value; null means none, and isActive4 and clearValue depend on that.
     */
    private Object values;
    ValidationErrors state;
    /**
     * Shared SelectionUpdater attached to every unit beside its own callback and removed along
     * with it.
     */
    private final Callback2 proxy;
    /**
     * Null until entries are set; the attach and detach helpers do nothing while it is null.
     */
    private ScopedPair[] entries;
    public ObservableHolder() {
        super();
        this.listenerSet = new PrioritizedMultiMap();
        this.state = ValidationErrors.EMPTY;
        this.proxy = UpdateBatcher.getInstance().wrap(new SelectionUpdater(this));
    }
    public ObservableHolder(final ElementListener o, final Callback2 pc) {
        this(new ElementListener[] { o }, pc);
    }
    public ObservableHolder(final ElementListener[] array, final Callback2 pc) {
        super();
        this.listenerSet = new PrioritizedMultiMap();
        this.state = ValidationErrors.EMPTY;
        this.proxy = UpdateBatcher.getInstance().wrap(new SelectionUpdater(this));
        this.setEntries(array, pc);
    }
    public final void addEntry(final ElementListener o, final Callback2 pc) {
        this.setEntries(new ElementListener[] { o }, pc);
    }
    public final void addEntries(final Callback2 pc, final ElementListener... elements) {
        this.setEntries(elements, pc);
    }
    public final void setEntries(final ElementListener[] array, final Callback2 pc) {
        final Callback2 callback = pc;
        final ElementListener[] elements = array;
        final ScopedPair[] pairs = new ScopedPair[array.length];
        for (int a = 0; a < elements.length; ++a) {
            pairs[a] = new ScopedPair(elements[a], callback);
        }
        this.updateEntries(pairs);
    }
    
    /**
     * Detaches the old units before replacing them, then reattaches the new ones in the current
     * priority mode, so each unit set is detached before it is replaced.
     */
    public final void updateEntries(final ScopedPair... entries) {
        if (this.isActive()) {
            this.detachListeners();
        }
        this.entries = entries;
        for (int a = 0; a < this.entries.length; ++a) {
            assert this.entries[a].getUnit() != null;
            assert this.entries[a].getCallback() != null;
        }
        if (this.isActive()) {
            this.toggleListeners(this.listenerSet.hasTopPriority());
        }
    }
    
    public final Object getValues() {
        if (!this.isActive()) {
            assert false : "You must add listeners to be able to get updates";
        }
        return this.values;
    }
    
    public final boolean isActive4() {
        if (this.isActive() && this.values != null) {
            return true;
        }
        return false;
    }
    
    public final boolean setValues(final Object values) {
        assert values != null;
        // Equal values are ignored: setting the same value twice returns false the second time and
        // fires nothing.
        if (!values.equals(this.values)) {
            this.values = values;
            this.fireChanged();
            return true;
        }
        return false;
    }
    
    public final void fireChanged() {
        this.listenerSet.forEach(new RefreshTrigger());
    }
    
    public final void onAdded(final Callback2 pc) {
        this.updateListener(0, pc);
    }
    
    public final void onRemoved(final Callback2 pc) {
        this.updateListener(1, pc);
    }
    
    /**
     * Direction 0 comes from onAdded and 1 from onRemoved; both add a wrapped listener and differ
     * only in how the units are attached.
     */
    private void updateListener(final int direction, final Callback2 pc) {
        final boolean wasActive = this.isActive();
        final boolean nonNull = this.values != null;
        UpdateBatcher.beginBatch();
        try {
            // First listener: attach to the units, calling onRemoved on them for direction 1 and
            // onAdded otherwise.
            if (!wasActive) {
                this.toggleListeners(direction == 1);
            }
            else if (direction == 1 && !this.listenerSet.hasTopPriority()) {
                this.detachListeners();
                this.toggleListeners(true);
            }
            this.listenerSet.add(direction, UpdateBatcher.getInstance().wrap(pc));
            // A newly active holder that has a stored value fires so the new listener sees it at
            // once.
            if (!wasActive && nonNull) {
                this.fireChanged();
            }
        }
        finally {
            // The finally closes the batch even if registration throws, which keeps begin and end
            // paired.
            UpdateBatcher.endBatch();
        }
    }
    
    private void toggleListeners(final boolean remove) {
        if (this.entries == null) {
            return;
        }
        try {
            UpdateBatcher.beginBatch();
            for (int a = 0; a < this.entries.length; ++a) {
                final ScopedPair entry;
                // Each unit also gets the proxy through onAdded whatever the mode.
                final Callback2 pc = (entry = this.entries[a]).getCallback();
                if (remove) {
                    entry.getUnit().onRemoved(pc);
                }
                else {
                    entry.getUnit().onAdded(pc);
                }
                entry.getUnit().onAdded(this.proxy);
            }
            final ScopedPair[] array = this.entries;
            final Set set = new HashSet();
            for (int i = 0; i < array.length; ++i) {
                final Callback2 callback = array[i].getCallback();
                // each distinct callback runs once
                if (!set.contains(callback)) {
                    set.add(callback);
                    // Runs inside the batch, so updates caused by these callbacks are grouped.
                    callback.getItems2();
                }
            }
        }
        finally {
            UpdateBatcher.endBatch();
        }
    }
    
    public final void onChanged(final Callback2 pc) {
        // The set stores wrapped callbacks, so pc is wrapped the same way before removal.
        final Callback2 wrap = UpdateBatcher.getInstance().wrap(pc);
        final boolean hasTopPriority = this.listenerSet.hasTopPriority();
        this.listenerSet.remove2(wrap);
        if (!this.isActive()) {
            this.detachListeners();
        }
        else if (hasTopPriority != this.listenerSet.hasTopPriority()) {
            this.detachListeners();
            this.toggleListeners(false);
        }
    }
    
    private void detachListeners() {
        if (this.entries == null) {
            return;
        }
        for (int a = 0; a < this.entries.length; ++a) {
            final ScopedPair entry;
            (entry = this.entries[a]).getUnit().onChanged(entry.getCallback());
            entry.getUnit().onChanged(this.proxy);
        }
    }
    
    public final boolean isActive() {
        if (this.listenerSet.size() != 0) {
            return true;
        }
        return false;
    }
    
    public final void clearValue() {
        if (this.values != null) {
            this.values = null;
            this.fireChanged();
        }
    }
    
    public final boolean isReady() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Merges the snapshots of units that are StatusSource; other units add nothing, and with no
     * entries the result is EMPTY.
     */
    public final ValidationErrors getSnapshot() {
        ValidationErrors validationErrors = ValidationErrors.EMPTY;
        if (this.entries != null) {
            for (int a = 0; a < this.entries.length; ++a) {
                final ElementListener unit;
                if ((unit = this.entries[a].getUnit()) instanceof StatusSource) {
                    validationErrors = validationErrors.merge(((StatusSource)unit).getSnapshot());
                }
            }
        }
        return validationErrors;
    }
    
    /**
     * Reads entries directly, so they must be set first; returns true when no StatusSource unit
     * reports isActive4 false.
     */
    public final boolean allSatisfied() {
        for (int a = 0; a < this.entries.length; ++a) {
            final ElementListener unit;
            if ((unit = this.entries[a].getUnit()) instanceof StatusSource && !((StatusSource)unit).isActive4()) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Reads entries directly, so they must be set first; returns false unless some StatusSource
     * unit reports isReady true.
     */
    public final boolean anyTrue() {
        for (int a = 0; a < this.entries.length; ++a) {
            final ElementListener unit;
            if ((unit = this.entries[a].getUnit()) instanceof StatusSource && ((StatusSource)unit).isReady()) {
                return true;
            }
        }
        return false;
    }

	public final String getLabel() {
		return null;
	}
    
    public final Object[] getChildren() {
        final ElementListener[] result = new ElementListener[(this.entries == null) ? 0 : this.entries.length];
        for (int a = 0; a < result.length; ++a) {
            result[a] = this.entries[a].getUnit();
        }
        return result;
    }
}
