package unnamed;

/**
 * Constants with codes 0–2, which forIndex looks up by code.
 */
public final class VlanTagMode2 extends CodedEnum {
    public static final VlanTagMode2 TRANSPARENT = new VlanTagMode2("Transparent", 0,
            Icons.vlanDoNothingIcon, "No change to VLAN IDs.");
    public static final VlanTagMode2 UNTAG_VLAN_ID = new VlanTagMode2("Untag VLAN ID", 1,
            Icons.vlanStripIcon, "The port VLAN ID is stripped off. Frames with a different VLAN ID are not affected.");
    public static final VlanTagMode2 UNTAG_FIRST_LAYER = new VlanTagMode2("Untag First Layer", 2,
            Icons.vlanRemoveIcon, "One level of VLAN ID tagging is stripped off.");
    
    /** The names the VLAN table's modes give these. */
    public static final VlanTagMode2 KEEP = TRANSPARENT;
    public static final VlanTagMode2 SET = UNTAG_VLAN_ID;
    public static final VlanTagMode2 STRIP = UNTAG_FIRST_LAYER;
    private String          description;
    private static Class    cachedClass;



    public final String getDescription(){
        return description;
    }

    private VlanTagMode2(String name, int code, ImageLoader iconLoader, String description){
        // The icon is loaded once, when the constant is built during class initialization.
        super(name, code, iconLoader.loadIcon());
        this.description = description;
    }

    /**
     * The class object is cached lazily and then used by fromCode to find the constant with this
     * code.
     */
    public static VlanTagMode2 forIndex(int idx){
        Class accessor;
        if((accessor = cachedClass) == null)
            accessor = cachedClass = (new VlanTagMode2[0]).getClass().getComponentType();
        return (VlanTagMode2)fromCode(accessor, idx);
    }
}
