/*
 * Tracks a status pair for each physical location and records which locations changed since the
 * last clear. Callers set the location list first, because every lookup of an unknown location
 * throws. Later status arrays update the first or second value of each known location. Any update,
 * flag change or refresh that reports a change adds the location to the pending set. Consumers
 * read the pending set and the two change flags, then call clearPending to reset all three
 * together.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Preconditions;
import wmt.common.app.AppPreferences;

public final class LocationStatusTable
{
    private final Map statuses = new HashMap();
    private final Set pendingLocations = new HashSet();
    private boolean changed = false;
    private boolean secondaryChanged = false;
    final boolean restricted;

    public LocationStatusTable()
    {
        restricted = !AppPreferences.isOduAlwaysReady();
    }

    public void setLocations(PhysicalLocation[] locations)
    {
        Preconditions.requireNonNull(locations, false);

        // A live view of the map's keys, so changes made to it below also change the map.
        Set old = statuses.keySet();
        Set current = new HashSet(Arrays.asList(locations));

        // Locations in the new list but not yet in the table are marked pending before they are
        // added.
        Set toAddMark = new HashSet(current);
        toAddMark.removeAll(old);
        PhysicalLocation location;

        for (Iterator toAddMarkIterator = toAddMark.iterator(); toAddMarkIterator.hasNext(); markPending(location))
        {
            location = (PhysicalLocation) toAddMarkIterator.next();
        }

        // Through the key view this drops map entries for locations no longer listed; for example,
        // table {A,B} with new list {B,C} keeps only B.
        old.retainAll(current);

        // What remains are the new locations, here C, and each gets a fresh pair.
        current.removeAll(old);
        PhysicalLocation additionPhysicalLocation;
        for (Iterator currentIterator = current.iterator(); currentIterator.hasNext(); statuses.put(additionPhysicalLocation, new ValuePair(this)))
        {
            additionPhysicalLocation = (PhysicalLocation) currentIterator.next();
        }
    }

    private void markPending(PhysicalLocation location)
    {
        pendingLocations.add(location);
    }

    public PhysicalLocation[] getLocations()
    {
        List list = new ArrayList(statuses.keySet());
        Collections.sort(list);
        return (PhysicalLocation[]) (PhysicalLocation[]) list.toArray(new PhysicalLocation[list.size()]);
    }

    public PhysicalComponent getStatus(PhysicalLocation location)
    {
        ValuePair result = lookupEntry(location);
        return result.getFirst();
    }

    private ValuePair lookupEntry(PhysicalLocation location)
    {
        Preconditions.requireNonNull(location);
        // Every public accessor goes through here, so a location not given to setLocations causes
        // IllegalArgumentException rather than a null result.
        ValuePair result = (ValuePair) statuses.get(location);
        if (result == null)
        {
            throw new IllegalArgumentException("Unknown location " + location);
        }
        else
        {
            return result;
        }
    }

    public void applyStatuses(PhysicalComponent[] statuses)
    {
        Preconditions.requireNonNull(statuses, false);
        PhysicalComponent currentStatus;

        // Only locations already in the table are visited, and statuses for other locations are
        // ignored. A known location with no matching status gets null passed on.
        for (Iterator locations = this.statuses.keySet().iterator(); locations.hasNext();)
        {
            PhysicalLocation location = (PhysicalLocation) locations.next();
            currentStatus = findStatusFor(statuses, location);
            ValuePair pair = lookupEntry(location);
            if (pair.setFirst(currentStatus))
            {
                markPending(location);
                changed = true;
            }
        }
    }

    private static PhysicalComponent findStatusFor(PhysicalComponent[] statuses, PhysicalLocation location)
    {
        for (int i = 0; i < statuses.length; i++)
        {
            // Matches by the same instance, not by equals, and returns the first hit.
            if (statuses[i].getAddress() == location)
            {
                return statuses[i];
            }
        }
        return null;
    }

    public PhysicalComponent getSecondaryStatus(PhysicalLocation location)
    {
        ValuePair result = lookupEntry(location);
        return result.getSecond();
    }

    public void applySecondaryStatuses(PhysicalComponent[] statuses)
    {
        PhysicalComponent currentStatus;

        for (Iterator locations = this.statuses.keySet().iterator(); locations.hasNext();)
        {
            PhysicalLocation location = (PhysicalLocation) locations.next();
            currentStatus = findStatusFor(statuses, location);
            ValuePair pair = lookupEntry(location);
            if (pair.setSecond(currentStatus))
            {
                markPending(location);
                secondaryChanged = true;
            }
        }
    }

    public PhysicalComponent getTertiaryStatus(PhysicalLocation location)
    {
        ValuePair result = lookupEntry(location);
        return result.getCurrent();
    }

    public boolean isFirstFlagSet(PhysicalLocation location)
    {
        return lookupEntry(location).isActive();
    }

    public boolean isSecondFlagSet(PhysicalLocation location)
    {
        return lookupEntry(location).isResolved();
    }

    public boolean setFlag(PhysicalLocation location, boolean shouldSwap)
    {
        ValuePair pair = lookupEntry(location);
        // The location is marked pending only when the pair reports a change, and the return value
        // passes that result on.
        if (pair.setEnabled(shouldSwap))
        {
            markPending(location);
            return true;
        }
        else
        {
            return false;
        }
    }

    public void refreshLocation(PhysicalLocation location)
    {
        // The counterpart, when there is one, is refreshed before the location itself, so both
        // become pending on a change.
        PhysicalLocation counterpart = location.toCounterpart();
        if (counterpart != null)
        {
            refreshEntry(counterpart);
        }
        refreshEntry(location);
    }

    private void refreshEntry(PhysicalLocation location)
    {
        ValuePair entry = lookupEntry(location);

        // A change here sets the primary change flag, not the secondary one.
        if (entry.assignSecond())
        {
            markPending(location);
            changed = true;
        }
    }

    public boolean hasPending()
    {
        if (!pendingLocations.isEmpty())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public Set getPendingLocations()
    {
        // A copy, so clearing or editing it leaves the table's pending set untouched.
        return new HashSet(pendingLocations);
    }

    public void clearPending()
    {
        pendingLocations.clear();
        changed = false;
        secondaryChanged = false;
    }

    public boolean isChanged()
    {
        return changed;
    }

    public boolean isSecondaryChanged()
    {
        return secondaryChanged;
    }
}
