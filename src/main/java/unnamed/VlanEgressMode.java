/*
 * Defines three VLAN egress modes as CodedEnum constants. Each carries a display name, a code, an
 * icon and a description, and three aliases name the same objects. forIndex maps a code back to
 * its constant through the CodedEnum lookup keyed by this class.
 */
package unnamed;

/**
 * Constants with codes 0–2, which forIndex looks up by code.
 */
public final class VlanEgressMode extends CodedEnum {
    public static final VlanEgressMode TRANSPARENT = new VlanEgressMode("Transparent", 0,
            Icons.vlanDoNothingIcon, "No change to VLAN IDs.");
    public static final VlanEgressMode UNTAG_VLAN_ID = new VlanEgressMode("Untag VLAN ID", 1,
            Icons.vlanStripIcon, "The port VLAN ID is stripped off. Frames with a different VLAN ID are not affected.");
    public static final VlanEgressMode UNTAG_FIRST_LAYER = new VlanEgressMode("Untag First Layer", 2,
            Icons.vlanRemoveIcon, "One level of VLAN ID tagging is stripped off.");
    
    /** The names the VLAN table's modes give these. */
    public static final VlanEgressMode KEEP = TRANSPARENT;
    /**
     * These are aliases, not new constants: SET is the same object as UNTAG_VLAN_ID, so code 1
     * still resolves to UNTAG_VLAN_ID.
     */
    public static final VlanEgressMode SET = UNTAG_VLAN_ID;
    public static final VlanEgressMode STRIP = UNTAG_FIRST_LAYER;
    private String          description;
    /**
     * Written without synchronization; any thread that finds it null computes the same Class
     * object, so a race only repeats the work.
     */
    private static Class    cachedClass;



    public final String getDescription(){
        return description;
    }

    private VlanEgressMode(String name, int code, ImageLoader iconLoader, String description){
        // The icon is loaded once, when the constant is built during class initialization.
        super(name, code, iconLoader.loadIcon());
        this.description = description;
    }

    /**
     * The class object is cached lazily and then used by fromCode to find the constant with this
     * code.
     */
    public static VlanEgressMode forIndex(int idx){
        Class accessor;
        if((accessor = cachedClass) == null)
            accessor = cachedClass = (new VlanEgressMode[0]).getClass().getComponentType();
        // Resolves through the shared CodedEnum table, so forIndex(2) returns UNTAG_FIRST_LAYER.
        return (VlanEgressMode)fromCode(accessor, idx);
    }
}
