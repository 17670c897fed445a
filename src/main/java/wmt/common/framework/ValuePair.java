/*
 * Tracks two component slots for a status table row and whether the pair is active. The pair is
 * active when the slots differ, or when the owning table is restricted and the row is disabled.
 * Every setter recomputes the active flag.
 */
package wmt.common.framework;

import unnamed.Preconditions;

final class ValuePair {
    private LocationStatusTable owner;
    private PhysicalComponent first;
    private PhysicalComponent second;
    private boolean enabled;
    private boolean active;

    ValuePair(LocationStatusTable owner)
    {
        this.owner = owner;
        this.first = null;
        this.second = null;
        this.enabled = true;
        this.active = false;
    }

    public final PhysicalComponent getFirst()
    {
        return first;
    }

    /**
     * Returns whether the first slot changed, not whether the active flag changed.
     */
    public final boolean setFirst(PhysicalComponent newConnection)
    {
        boolean changed = !Preconditions.equal(first, newConnection);
        this.first = newConnection;
        update();
        return changed;
    }

    public final PhysicalComponent getSecond()
    {
        return second;
    }

    public final boolean setSecond(PhysicalComponent newConnection)
    {
        boolean changed = !Preconditions.equal(second, newConnection);
        this.second = newConnection;
        update();
        return changed;
    }

    public final PhysicalComponent getCurrent()
    {
        return first;
    }

    public final boolean isActive()
    {
        return active;
    }

    private boolean update()
    {
        // Reduces to !resolved || (owner.restricted && !enabled); for example, equal slots in a
        // restricted table with enabled false give active true. owner.restricted is read only
        // here, so a change to it takes effect at the next setter call.
        boolean newActive = !(isResolved() && (owner.restricted ? isResolved() && enabled : isResolved()));
        boolean changed = active != newActive;
        this.active = newActive;
        return changed;
    }

    public final boolean isResolved()
    {
        return Preconditions.equal(first, second);
    }

    /**
     * Copies the second slot into the first, which leaves the pair resolved.
     */
    public final boolean assignSecond()
    {
        return setFirst(this.second);
    }

    public final boolean setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return update();
    }
}
