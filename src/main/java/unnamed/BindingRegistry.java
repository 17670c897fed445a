/*
 * Keeps an ordered registry of reporters keyed by a model identifier and an optional view. Two
 * lists grow together: bindings holds each registered handler once, and entries holds the matching
 * BindingKey triples, so both keep insertion order and equal length. Lookups scan entries and
 * return the first match. Equality and hashing depend only on the handler list, and toString shows
 * the entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BindingRegistry {

    /**
     * Handlers in registration order; none appears twice because register checks for it before
     * adding.
     */
    private final List bindings = new ArrayList();
    /**
     * BindingKey triples of model, view and handler, index-aligned with bindings.
     */
    private final List entries = new ArrayList();

    public final void register(final ModelIdentifier modelIdentifier, final wmt.common.framework.Element2 view,
            final wmt.common.framework.ActivityReporter handler) {
        if (handler == null) {
            System.out.println("modelIdentifier = " + modelIdentifier);
        }

        Preconditions.checkNotNull(modelIdentifier, handler);

        final BindingKey key = new BindingKey(this, modelIdentifier, view,
                handler);
        // A new entry is ignored if its handler is already registered, even under another model,
        // or if an equal key exists; both lists are appended together so they stay aligned.
        if (!bindings.contains(handler) && !entries.contains(key)) {
            bindings.add(handler);
            entries.add(key);
        }
    }

    public final void registerAll(final BindingRegistry source) {
        if (source == null) {
            throw new NullPointerException();
        }
        // Reads the source's entries by index; passing this registry as its own source ends
        // without growth, because every handler is already present.
        for (int i = 0; i < source.entries.size(); i++) {
            final BindingKey key = (BindingKey) source.entries.get(i);
            register(key.getKey(), key.getValue(), key.getHandler());
        }
    }

    public final wmt.common.framework.ActivityReporter findByModel(
            final ModelIdentifier modelIdentifier) {
        if (modelIdentifier == null) {
            throw new NullPointerException();
        }
        wmt.common.framework.ActivityReporter tracker = null;
        // Scans in insertion order, so when several entries share a model the earliest registered
        // handler wins; returns null when nothing matches.
        for (int i = 0; i < entries.size(); i++) {
            final BindingKey key = (BindingKey) entries.get(i);
            if (key.getKey().equals(modelIdentifier)) {
                tracker = key.getHandler();
                break;
            }
        }

        return tracker;
    }

    public final wmt.common.framework.ActivityReporter getModel(final ModelIdentifier modelIdentifier) {
        return findByModel(modelIdentifier);
    }

    public final wmt.common.framework.ActivityReporter get(final ModelIdentifier modelIdentifier) {
        return findByModel(modelIdentifier);
    }

    public final wmt.common.framework.ActivityReporter get(final ModelIdentifier modelIdentifier,
            final wmt.common.framework.Element2 view) {
        return findByModelAndView(modelIdentifier, view);
    }

    public final void addAll(final BindingRegistry source) {
        registerAll(source);
    }

    /**
     * Also matches the view; a null view stored in an entry matches only a null view.
     */
    public final wmt.common.framework.ActivityReporter findByModelAndView(
            final ModelIdentifier modelIdentifier, final wmt.common.framework.Element2 view) {
        if (modelIdentifier == null) {
            throw new NullPointerException();
        }
        wmt.common.framework.ActivityReporter tracker = null;
        for (int i = 0; i < entries.size(); i++) {
            final BindingKey key = (BindingKey) entries.get(i);
            // Unlike findByModel, an entry with the right model but a different view is skipped,
            // and the scan continues to later entries.
            if (key.getKey().equals(modelIdentifier)
                    && (key.getValue() == null ? view == null : key.getValue().equals(view))) {
                tracker = key.getHandler();
                break;
            }
        }

        return tracker;
    }

    public final wmt.common.framework.ActivityReporter[] getReporters() {
        return toArray();
    }

    public final wmt.common.framework.ActivityReporter[] toArray() {
        final wmt.common.framework.ActivityReporter bindings[] = new wmt.common.framework.ActivityReporter[this.bindings.size()];
        return (wmt.common.framework.ActivityReporter[]) this.bindings.toArray(bindings);
    }

    public final boolean allValid() {
        // An empty registry counts as all valid; the first handler whose isActive6 is false ends
        // the scan.
        for (final Iterator iterator = bindings.iterator(); iterator.hasNext();) {
            final wmt.common.framework.ActivityReporter tracker = (wmt.common.framework.ActivityReporter) iterator.next();
            if (!tracker.isActive6()) {
                return false;
            }
        }

        return true;
    }

    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BindingRegistry)) {
            return false;
        } else {
            final BindingRegistry bindings = (BindingRegistry) obj;
            // Compares handler lists only, in order, so registries with the same handlers under
            // different models or views are equal.
            return this.bindings.equals(bindings.bindings);
        }
    }

    public final int hashCode() {
        return bindings.hashCode();
    }

    public final String toString() {
        return entries.toString();
    }
}
