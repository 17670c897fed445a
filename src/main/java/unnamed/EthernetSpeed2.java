/*
 * Codes the circuit capacity types as a coded enum with codes 0 to 5. Each value's label is built
 * from the type's megabits for one circuit. Lookups by code go through CodedEnum.fromCode, and
 * CIRCUIT_TYPE_SETTING ties the circuitTypeSetting key to this class.
 */
package unnamed;

import wmt.common.framework.CapacityType;

public final class EthernetSpeed2 extends CodedEnum {

    public static final EthernetSpeed2 E1 = new EthernetSpeed2(CapacityType.E1, 1);
    public static final EthernetSpeed2 E3 = new EthernetSpeed2(CapacityType.E3, 2);
    public static final EthernetSpeed2 DS1 = new EthernetSpeed2(CapacityType.DS1, 3);
    public static final EthernetSpeed2 DS3 = new EthernetSpeed2(CapacityType.DS3, 4);
    public static final EthernetSpeed2 STM1_OC3 = new EthernetSpeed2(CapacityType.STM1_OC3, 5);
    /**
     * STM1 is an alias of STM1_OC3, not a separate instance, so both share code 5 and compare
     * equal with ==.
     */
    public static final EthernetSpeed2 STM1 = STM1_OC3;
    /** A value that names no speed; code 0 is not one of the lookup codes. */
    public static final EthernetSpeed2 UNKNOWN = new EthernetSpeed2(CapacityType.UNKNOWN, 0);
    public static final EthernetSpeed2 DEFAULT = E1;

    private EthernetSpeed2(CapacityType type, int code) {
        // The label is the megabits for a count of one, followed by the ETH_MBPS text, then the
        // type's label and the word capable in brackets.
        super(type.getMegabitsFor(1).doubleValue() + Messages.getText("ETH_MBPS") + " (" + type.getLabel() + " " + "capable" + ")", code);
        this.type = type;
    }

    public static EthernetSpeed2 fromIndex(int i) {
        return (EthernetSpeed2) CodedEnum.fromCode(EthernetSpeed2.class, i);
    }

    /**
     * Same lookup as fromIndex under another name.
     */
    public static EthernetSpeed2 forCode(int i) {
        return fromIndex(i);
    }
    private final CapacityType type;

    public CapacityType getType() {
        return this.type;
    }
    /**
     * Returns the same object as getType.
     */
    public CapacityType getCapacity() {
        return this.type;
    }

    public int getSpeedFor(int i) {
        // Both speed methods delegate to the capacity type with circuit count i. getSpeedFor
        // returns the type's count value and getSpeedValue returns its bits.
        return this.type.getCountFor(i);
    }

    public long getSpeedValue(int i) {
        return this.type.getBitsFor(i);
    }

    public static final EnumBinding CIRCUIT_TYPE_SETTING = new KeyedLookup("circuitTypeSetting", EthernetSpeed2.class);

    /** The circuit standards as the unit's circuit type stores them: ETSI is E1 based, ANSI DS1 based. */
    public static final EthernetSpeed2 ETSI = E1;
    public static final EthernetSpeed2 ANSI = DS1;
}
