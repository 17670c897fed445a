/*
 * Immutable value describing one component of the licensed capacity model, with every field set
 * once in the constructor. Only the location must be non-null. getLicensePair builds a LicensePair
 * from the two licence fields on each call, and equals and hashCode let entries be compared and
 * used as hash keys.
 */
package unnamed;

import wmt.common.framework.PhysicalLocation;

/**
 * One component of the licensed capacity model: its location, whether its capacity is overridden
 * and the capacity and modulation it is set to, and the licence (capacity and modulation) it
 * takes. An entry made for a component the terminal did not list has no capacity and no licence.
 */
public final class ComponentEntry {

    private final PhysicalLocation location;

    private final boolean overridden;

    private final ModemCapacity capacity;

    private final Modulation modulation;

    private final ModemCapacity licenseCapacity;

    private final Modulation licenseModulation;

    public ComponentEntry(PhysicalLocation location, boolean overridden, ModemCapacity capacity,
            Modulation modulation, ModemCapacity licenseCapacity, Modulation licenseModulation) {
        // Location is the only field checked because equals and hashCode dereference it without a
        // test. Every other field may be null, as in an entry for an unlisted component.
        Preconditions.checkNotNull(location);
        this.location = location;
        this.overridden = overridden;
        this.capacity = capacity;
        this.modulation = modulation;
        this.licenseCapacity = licenseCapacity;
        this.licenseModulation = licenseModulation;
    }

    public final PhysicalLocation getLocation() {
        return this.location;
    }

    /**
     * True when the component's capacity is set by an override; it then counts in the model's
     * weight.
     */
    public final boolean isSelected() {
        return this.overridden;
    }

    public final boolean isOverridden() {
        return this.overridden;
    }

    public final ModemCapacity getCapacity() {
        return this.capacity;
    }

    /**
     * The capacity the override puts in place of the licensed one.
     */
    public final ModemCapacity getOverrideType() {
        return this.capacity;
    }

    public final Modulation getModulation() {
        return this.modulation;
    }

    /**
     * The licence this component takes, or null when the entry names none.
     */
    public final LicensePair getLicensePair() {
        // Both halves are needed, so an entry holding only a licence capacity or only a licence
        // modulation reports no licence. A new pair object is built on every call.
        if (this.licenseCapacity == null || this.licenseModulation == null) {
            return null;
        }
        return new LicensePair(this.licenseCapacity, this.licenseModulation);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentEntry)) {
            return false;
        }
        ComponentEntry other = (ComponentEntry) obj;
        // All six fields take part in the comparison, and same handles the nullable ones, so two
        // entries that both lack a licence can still be equal.
        return this.location.equals(other.location) && this.overridden == other.overridden
                && same(this.capacity, other.capacity) && same(this.modulation, other.modulation)
                && same(this.licenseCapacity, other.licenseCapacity)
                && same(this.licenseModulation, other.licenseModulation);
    }

    public int hashCode() {
        // Only location, the override flag and the two capacities are hashed. Equal entries still
        // get equal hashes because equals checks all of these and more. For example, two entries
        // differing only in modulation share a hash but are not equal.
        int hash = this.location.hashCode();
        hash = hash * 31 + (this.overridden ? 1 : 0);
        hash = hash * 31 + (this.capacity == null ? 0 : this.capacity.hashCode());
        return hash * 31 + (this.licenseCapacity == null ? 0 : this.licenseCapacity.hashCode());
    }

    /**
     * Null-safe equality: two nulls match, a null never matches a non-null, and otherwise
     * a.equals(b) decides.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
