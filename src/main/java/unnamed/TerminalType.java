/*
 * Describes the fixed set of terminal chassis kinds as four shared instances, each with a name, a
 * description, an event OID and counts of positions, fans and radios. of() picks one of the four
 * by whether the family is an indoor unit and by the total position count, and isSpecial derives
 * the indoor flag from the event OID's prefix. Slot locations come from each subclass through
 * createSlots. They are built once, under the instance lock, on first use and handed out as
 * copies, and getSlot searches such a copy by kind and index.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SlotType;

/**
 * A kind of terminal chassis: its numbered positions (option slots, then fans) and the slot
 * locations it holds. Indoor units (IDU) are the special kind, with one ODU per slot.
 */
public abstract class TerminalType {

    public static final TerminalType SMALL = new IntelligentNodeUnitType();
    public static final TerminalType LARGE = new NodeUnitExpandedType();
    public static final TerminalType MULTI = new IndoorUnitType2();
    public static final TerminalType BRANCH = new IndoorUnitType();

    /**
     * Search order for of(): the first type whose indoor flag and position count both match wins,
     * so a later type sharing both with an earlier one would never be returned.
     */
    private static final TerminalType[] TYPES = { SMALL, LARGE, MULTI, BRANCH };

    private final String name;
    private final String description;
    private final EventOID eventOid;
    private final int positionCount;
    private final int fanCount;
    private final int radioCount;
    /** Built on first use: the slot constants of PhysicalLocation refer back to these types. */
    private PhysicalLocation[] slots;

    protected TerminalType(String name, String description, EventOID eventOid, int positionCount,
            int fanCount, int radioCount) {
        this.name = name;
        this.description = description;
        this.eventOid = eventOid;
        this.positionCount = positionCount;
        this.fanCount = fanCount;
        this.radioCount = radioCount;
    }

    protected abstract PhysicalLocation[] createSlots();

    /**
     * The terminal type of a family with the given number of slots, fans included. A family that
     * allows it (the indoor units) picks among the special types.
     */
    public static TerminalType of(BooleanOption family, int slotCount) {
        for (int i = 0; i < TYPES.length; i++) {
            // positionCount counts option slots and fans together; for example an indoor family
            // asking for 4 gets the first special type whose positionCount is 4.
            if (TYPES[i].isSpecial() == family.isAllowed() && TYPES[i].positionCount == slotCount) {
                return TYPES[i];
            }
        }
        // No match throws rather than returning null, so callers of of() need no null check.
        throw new IllegalArgumentException("No " + family.getName() + " terminal with " + slotCount + " slots");
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final EventOID getEventOid() {
        return eventOid;
    }

    /**
     * Indoor units, whose event OIDs lie under the IDU prefix.
     */
    public final boolean isSpecial() {
        // The trailing dot makes this a whole-segment match: an OID that only begins with the
        // prefix's characters, without the separator after them, does not count.
        return eventOid.getDotString().startsWith(EventOID.IDU_PREFIX + ".");
    }

    /** The number of option slots, numbered before the fans. */
    public final int getSpareCount() {
        // Example: positionCount 6 with fanCount 2 gives 4 option slots.
        return positionCount - fanCount;
    }

    /** The number of fan slots. */
    public final int getSlotCount() {
        return fanCount;
    }

    public final int getRadioCount() {
        return radioCount;
    }

    public final synchronized PhysicalLocation[] getSlots() {
        if (slots == null) {
            slots = createSlots();
        }
        // The copy keeps the cached array intact when callers change the returned one; the
        // PhysicalLocation elements themselves are shared.
        return (PhysicalLocation[]) slots.clone();
    }

    /**
     * The location of the given kind and index, or null when this type has none.
     */
    public final PhysicalLocation getSlot(SlotType kind, int index) {
        // Each call copies the array through getSlots, and the linear scan returns the first
        // location matching both kind and index.
        PhysicalLocation[] all = getSlots();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getKind() == kind && all[i].getIndex() == index) {
                return all[i];
            }
        }
        return null;
    }

    public String toString() {
        // Displays use the description rather than the name.
        return description;
    }
}
