/*
 * An immutable pair of a terminal type and a location option. Every query is passed to one of the
 * two, so callers can ask about the terminal without holding either object.
 */
package unnamed;

import wmt.common.framework.PhysicalLocation;

/**
 * What the program knows of the connected terminal: its chassis type and its module (location)
 * type.
 */
public final class TerminalBinding {

    private final TerminalType terminalType;
    private final BooleanOption locationType;

    public TerminalBinding(TerminalType terminalType, BooleanOption locationType) {
        // The queries below use both fields without checking them again.
        Checks.notNull(terminalType, locationType);
        this.terminalType = terminalType;
        this.locationType = locationType;
    }

    public final TerminalType getTerminalType() {
        return terminalType;
    }

    public final BooleanOption getLocationType() {
        return locationType;
    }

    /**
     * True for an indoor unit.
     */
    public final boolean isActive() {
        return terminalType.isSpecial();
    }

    /**
     * True when the module type carries its own circuits.
     */
    public final boolean isConnected() {
        return locationType.isAllowed();
    }

    public final boolean hasLocation() {
        return locationType.isVisible();
    }

    /**
     * True when the module type asks for nothing beyond the standard set-up.
     */
    public final boolean isNone() {
        // Always the opposite of isLineFacing, because both read isRequired.
        return !locationType.isRequired();
    }

    public final boolean isLineFacing() {
        return locationType.isRequired();
    }

    /** The slot locations of the terminal's chassis. */
    public final PhysicalLocation[] getLocations() {
        return terminalType.getSlots();
    }

    /**
     * The slot location that the name stands for (such as "slot3" or "odu3"), or null.
     */
    public final PhysicalLocation findLocation(String name) {
        // Scans the slots in order. If several slots match the name, the first wins; no match
        // returns null.
        PhysicalLocation[] slots = terminalType.getSlots();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].matchesName(name)) {
                return slots[i];
            }
        }
        return null;
    }

    public String toString() {
        // Joins the terminal type's name and the location option's name with a single space.
        return terminalType.getName() + " " + locationType.getName();
    }
}
