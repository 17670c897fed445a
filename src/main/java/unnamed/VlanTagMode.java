/*
 * Enumerates four VLAN tagging modes with codes 0 to 3, each with a display name, an icon and a
 * description. Four aliases name the same instances, and fromIndex finds a mode by its code.
 */
package unnamed;

public final class VlanTagMode extends CodedEnum {

    public static final VlanTagMode TRANSPARENT = new VlanTagMode("Transparent", 0, Icons.vlanDoNothingIcon, "No change to VLAN IDs.");
    public static final VlanTagMode DROP_UNTAGGED = new VlanTagMode("Drop Untagged Frame", 1, Icons.vlanDropNonVlanIcon, "Frames that have no VLAN tags are dropped.");
    public static final VlanTagMode TAG_UNTAGGED = new VlanTagMode("Tag Untagged Frame", 2, Icons.vlanInsertIcon, "Untagged frames are tagged with the port VLAN ID.");
    public static final VlanTagMode TAG_ALL = new VlanTagMode("Tag All", 3, Icons.vlanAddIcon, "Frames have an extra port VLAN ID tag added even if they were already tagged or untagged.");
    /** The names the VLAN table's modes give these. */
    public static final VlanTagMode NONE = TRANSPARENT;
    /**
     * The aliases are the same objects, not copies, so == and code comparisons treat, for example,
     * DOT1Q and TAG_UNTAGGED as one mode.
     */
    public static final VlanTagMode DROP_NON_VLAN = DROP_UNTAGGED;
    public static final VlanTagMode DOT1Q = TAG_UNTAGGED;
    public static final VlanTagMode QINQ = TAG_ALL;

    private VlanTagMode(String name, int code, ImageLoader loader, String description) {
        // The icon is loaded once, when the constant is created, and handed to the base class.
        super(name, code, loader.loadIcon());
        this.description = description;
    }

    /**
     * Code 2, for example, belongs to TAG_UNTAGGED, which is also DOT1Q.
     */
    public static VlanTagMode fromIndex(int i) {
        return (VlanTagMode) CodedEnum.fromCode(VlanTagMode.class, i);
    }

    private String description;

    public String getDescription() {
        return this.description;
    }
}
