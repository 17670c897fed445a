package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.BaseController;
import wmt.common.framework.ComparisonCondition;
import wmt.common.framework.Descriptor;

/**
 * The alarm action destinations, each with the severity condition it triggers on when it takes
 * any alarm rather than chosen ones. A destination is known with or without a condition.
 */
public final class AlarmStore extends BaseController {
    private final Set destinations = new TreeSet();
    private final Map conditions = new HashMap();

    public AlarmStore(Descriptor descriptor) {
        super(descriptor);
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
        boolean known = destinations.remove(destination);
        if (conditions.remove(destination) != null || known) {
            notifyWith(true);
        }
    }

    /**
     * Moves a destination and its condition to a new destination that is not yet known.
     */
    public final void moveItem(Destination previous, Destination destination) {
        if (previous.equals(destination) || !destinations.contains(previous)) {
            return;
        }
        destinations.remove(previous);
        destinations.add(destination);
        Object condition = conditions.remove(previous);
        if (condition != null) {
            conditions.put(destination, condition);
        }
        notifyWith(true);
    }

    /**
     * A destination can be taken only while no other entry uses it.
     */
    public final boolean canAccept(Destination destination) {
        return !destinations.contains(destination);
    }
}
