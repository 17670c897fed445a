package unnamed;

/**
 * Coded enumeration of how a port tags the VLAN frames it passes on.
 */
public final class VlanTagType extends CodedEnum {
    public static final VlanTagType NONE = new VlanTagType("None", 0);
    public static final VlanTagType DOT1Q = new VlanTagType("802.1Q", 1);
    public static final VlanTagType QINQ = new VlanTagType("Q-in-Q", 2);
    public static final VlanTagType DROP_NON_VLAN = new VlanTagType("Drop non-VLAN", 3);

    private VlanTagType(final String name, final int code) {
        super(name, code);
    }

    public static VlanTagType fromCode(final int code) {
        return (VlanTagType) fromCode(VlanTagType.class, code);
    }
}
