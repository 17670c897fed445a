/*
 * Keeps a set of callbacks in a PrioritizedMultiMap and ties its own activity to whether that set
 * is empty. Adding the first callback through onAdded registers an internal StateWatcher with the
 * primary source and runs it once. Removing the last one through onChanged passes both watchers to
 * the sources' onChanged and drops the secondary. setSources must run first, since it creates the
 * watchers these paths use.
 */
package unnamed;

public final class CompositeSource implements ElementListener {

    final PrioritizedMultiMap pending = new PrioritizedMultiMap();
    StatusSource primary;
    StatusSource secondary;
    boolean active;
    Callback2 onEmpty;
    Callback2 onNonEmpty;
    private Callback2 listener;

    public final void setSources(StatusSource primary, Callback2 onEmpty) {
        this.primary = primary;
        this.onEmpty = onEmpty;
        listener = new StateWatcher(this);
        onNonEmpty = new NonEmptyWatcher(this);
    }

    public final void setSecondary(StatusSource secondary) {
        this.secondary = secondary;
        assert active;
        this.secondary.onAdded(onNonEmpty);
    }

    private void notifyPrimary() {
        primary.onAdded(listener);
    }

    public final void onAdded(Callback2 callback) {
        boolean wasActive = isActive();
        // onAdded files callbacks under priority 0 and onRemoved under priority 1, and both count
        // toward isActive.
        pending.add(0, callback);
        // if we were not active and just became active
        if (!wasActive && isActive()) {
            // then register with the primary source
            notifyPrimary();
            // and trigger an initial notification
            listener.getItems2();
        }
    }

    public final void onRemoved(Callback2 callback) {
        boolean wasActive = isActive();
        pending.add(1, callback);
        // Unlike onAdded, this path registers with the primary source but does not run the watcher
        // at once.
        if (!wasActive && isActive()) {
            notifyPrimary();
        }
    }

    public final void onChanged(Callback2 callback) {
        boolean wasActive = isActive();
        pending.remove2(callback);
        if (wasActive && !isActive()) {
            if (primary != null) {
                primary.onChanged(listener);
            }
            if (secondary != null) {
                secondary.onChanged(onNonEmpty);
            }
            this.active = false;
            this.secondary = null;
        }
    }

    public final boolean isActive() {
        if (pending.size() > 0) {
            return true;
        }
        return false;
    }

    public final boolean isConnected() {
        // True only when both sources are set and each of them reports isActive4.
        if (secondary != null && secondary.isActive4() && primary != null && primary.isActive4()) {
            return true;
        }
        return false;
    }

    /**
     * Tells every pending callback that the combined state may have changed.
     */
    final void update() {
        pending.forEach(new RefreshTrigger());
    }

    public final ValidationErrors getSources() {
        // The secondary comes first in the array passed to combine, and either entry may be null
        // here, for example after onChanged cleared the secondary.
        return SourceFactory.combine(new StatusSource[] { secondary, primary });
    }

}
