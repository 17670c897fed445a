/*
 * Keeps three collections keyed by Destination: the known destinations in sorted order, the
 * any-alarm conditions, and the alarm descriptors read for each row. Reading from the terminal
 * runs refreshTributaries, then applyCondition once per row, which resolves alarm indexes through
 * the catalog. Edits go through setCondition, deactivate, addItem, removeItem and moveItem, which
 * call notifyWith(true) only when something actually changed. canAccept lets callers test a
 * destination before adding it or moving to it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.BaseController;
import wmt.common.framework.ComparisonCondition;
import wmt.common.framework.Descriptor;
import wmt.common.framework.EventDescriptor;

/**
 * The alarm action destinations, each with the severity condition it triggers on when it takes
 * any alarm rather than chosen ones. A destination is known with or without a condition. As a
 * tributary handler it holds the terminal's event action rows, read and written by RowSource; the
 * alarms of a row are kept so that writing the rows back keeps them.
 */
public final class AlarmStore extends BaseController implements TributaryHandler {
    /**
     * A TreeSet, so Destination needs a natural ordering, and iteration runs in that order rather
     * than insertion order.
     */
    private final Set destinations = new TreeSet();
    private final Map conditions = new HashMap();
    private final Map alarms = new HashMap();
    private final wmt.common.components.EventCatalog catalog;

    public AlarmStore(Descriptor descriptor, wmt.common.components.EventCatalog catalog) {
        super(descriptor);
        Preconditions.checkNotNull(catalog);
        this.catalog = catalog;
        // The catalog must also be a ConnectionHandler, or this cast throws ClassCastException.
        addDependant((wmt.common.framework.ConnectionHandler) catalog);
    }

    /** Forgets every row before the rows are read again. */
    public final void refreshTributaries() {
        // This method itself sends no notification.
        destinations.clear();
        conditions.clear();
        alarms.clear();
    }

    /** A row read from the terminal: its destination, its alarms by index and its condition. */
    public final void applyCondition(Destination destination, int[] indexes, ComparisonCondition condition) {
        // Every index is resolved before anything is stored, so an unknown index such as 99 throws
        // and leaves the store as it was.
        EventDescriptor[] definitions = new EventDescriptor[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            definitions[i] = catalog.getByIndex(indexes[i]);
            if (definitions[i] == null) {
                throw new IllegalArgumentException("Invalid alarm definition: " + indexes[i]);
            }
        }
        destinations.add(destination);
        alarms.put(destination, definitions);
        // A null condition leaves any condition stored earlier for this destination in place.
        if (condition != null) {
            conditions.put(destination, condition);
        }
    }

    /**
     * Iterates all known destinations, with or without a condition, in sorted order.
     */
    public final Iterator conditions() {
        return destinations.iterator();
    }

    public final EventDescriptor[] descriptorsFor(Destination destination) {
        EventDescriptor[] definitions = (EventDescriptor[]) alarms.get(destination);
        // Never null: an unknown destination gets a new empty array.
        return definitions != null ? definitions : new EventDescriptor[0];
    }

    public final ComparisonCondition conditionFor(Destination destination) {
        return getCondition(destination);
    }

    public final Set getDestinations() {
        return Collections.unmodifiableSet(destinations);
    }

    /**
     * Null when the destination triggers on chosen alarms only.
     */
    public final ComparisonCondition getCondition(Destination destination) {
        return (ComparisonCondition) conditions.get(destination);
    }

    public final void setCondition(Destination destination, ComparisonCondition condition) {
        destinations.add(destination);
        // Notifies when put returns a different object, compared by identity: setting the same
        // condition object again is silent, while an equal but distinct one notifies.
        if (conditions.put(destination, condition) != condition) {
            notifyWith(true);
        }
    }

    /**
     * Drops the destination's condition; the destination stays known.
     */
    public final void deactivate(Destination destination) {
        if (conditions.remove(destination) != null) {
            notifyWith(true);
        }
    }

    public final void addItem(Destination destination) {
        if (destinations.add(destination)) {
            notifyWith(true);
        }
    }

    public final void removeItem(Destination destination) {
        // conditions.remove comes first in the test below so it always runs; placed after known,
        // the || would skip it.
        boolean known = destinations.remove(destination);
        alarms.remove(destination);
        if (conditions.remove(destination) != null || known) {
            notifyWith(true);
        }
    }

    /**
     * Moves a destination and its condition to a new destination that is not yet known.
     */
    public final void moveItem(Destination previous, Destination destination) {
        // The method does not itself check canAccept; where destination is already known, its
        // condition and alarms are replaced only when previous has them.
        if (previous.equals(destination) || !destinations.contains(previous)) {
            return;
        }
        destinations.remove(previous);
        destinations.add(destination);
        Object condition = conditions.remove(previous);
        if (condition != null) {
            conditions.put(destination, condition);
        }
        Object read = alarms.remove(previous);
        if (read != null) {
            alarms.put(destination, read);
        }
        // Notifies even when previous had no condition.
        notifyWith(true);
    }

    /**
     * A destination can be taken only while no other entry uses it.
     */
    public final boolean canAccept(Destination destination) {
        return !destinations.contains(destination);
    }
}
