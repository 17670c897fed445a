/*
 * Defines the MUX mode constants as a coded enumeration, each with a display name, an integer code
 * and an optional capacity family. fromIndex maps a code back to its constant, and
 * isCompatibleWith treats NONE and the 3xE3/DS3 mode as interchangeable.
 */
package unnamed;

public final class MuxMode extends CodedEnum {

    /**
     * Lazily holds MuxMode's Class, obtained as the component type of an empty MuxMode array, for
     * use by modeType and fromIndex.
     */
    private static Class enumClass;
    public static final EnumBinding modeType = new EnumBinding("MUX mode",
            enumClass != null ? enumClass : (enumClass = (new MuxMode[] {}).getClass()
                    .getComponentType()));
    public static final MuxMode NONE = new MuxMode("None", 0);
    private static MuxMode DS3_3XE3 = new MuxMode("3xE3/DS3", 1);

    // Registered with the enum but not referenced by name.
    static {
        new MuxMode("E13/M13 Multiplexer", 2);
        new MuxMode("E3 Transparent (34Mbps)", 3);
    }

    /**
     * Codes 4 and 5 carry the STM1_OC3 family; all other modes have a null family.
     */
    public static final MuxMode E1_WAYSIDE = new MuxMode("E1 Wayside", 4,
            wmt.common.framework.CapacityType.STM1_OC3);

    static {
        new MuxMode("Unused", 5,
                wmt.common.framework.CapacityType.STM1_OC3);
        new MuxMode("DS3 Ethernet", 6);
    }

    private final wmt.common.framework.CapacityType family;

    private MuxMode(final String name, final int value) {
        this(name, value, null);
    }

    private MuxMode(final String name, final int value,
            final wmt.common.framework.CapacityType family) {
        super(name, value);
        this.family = family;
    }

    public static MuxMode fromIndex(final int i) {
        return (MuxMode) fromCode(enumClass != null ? enumClass : (enumClass = (new MuxMode[] {})
                .getClass().getComponentType()), i);
    }

    public final boolean isCompatibleWith(final MuxMode other) {
        // For example, NONE paired with 3xE3/DS3 is compatible in either order, while NONE paired
        // with E1 Wayside is not.
        return equals(other) || (this == NONE && is3xE3(other))
                || (is3xE3(this) && other == NONE);
    }

    private static boolean is3xE3(final MuxMode mode) {
        return mode == DS3_3XE3;
    }

    public final wmt.common.framework.CapacityType getFamily() {
        return family;
    }
}
