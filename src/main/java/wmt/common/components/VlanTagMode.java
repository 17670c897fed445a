/*
 * Defines a fixed set of labelled VLAN settings, each pairing a tag type with an egress mode, and
 * maps each pair back to its setting. Every constructor call registers the new setting in
 * VLAN_MODES, so lookup can also find settings that have no public constant.
 */
package wmt.common.components;

import java.util.HashMap;

import unnamed.VlanEgressMode;

public final class VlanTagMode {

    /**
     * Declared before the constants so it exists when their constructors register them.
     */
    private static final HashMap VLAN_MODES = new HashMap();
    public static final VlanTagMode DO_NOTHING = new VlanTagMode("Do Nothing", unnamed.VlanTagMode.NONE, VlanEgressMode.KEEP);
    public static final VlanTagMode QINQ = new VlanTagMode("Q-in-Q", unnamed.VlanTagMode.QINQ, VlanEgressMode.STRIP);
    public static final VlanTagMode DOT1Q = new VlanTagMode("802.1Q", unnamed.VlanTagMode.DOT1Q, VlanEgressMode.SET);
    public static final VlanTagMode DROP_NON_VLAN;
    private final String label;
    private final unnamed.VlanTagMode tagType;
    private final VlanEgressMode tagMode;

    private VlanTagMode(String label, unnamed.VlanTagMode tagType, VlanEgressMode tagMode) {
        this.label = label;
        this.tagType = tagType;
        this.tagMode = tagMode;
        // Keys depend on ValuePair equality; a later setting with an equal pair would replace the
        // earlier one.
        VLAN_MODES.put(new ValuePair(this.tagType, this.tagMode), this);
    }

    public final String toString() {
        return label;
    }

    public final unnamed.VlanTagMode getTagType() {
        return tagType;
    }

    public final VlanEgressMode getTagMode() {
        return tagMode;
    }

    public static VlanTagMode lookup(unnamed.VlanTagMode tableMode, VlanEgressMode tagMode) {
        ValuePair pair = new ValuePair(tableMode, tagMode);
        // Unknown pairs fall back to DO_NOTHING. For example, (NONE, STRIP) is not registered and
        // yields DO_NOTHING, while (QINQ, KEEP) yields the "Add Tag" setting.
        if(!VLAN_MODES.containsKey(pair)) {
            return DO_NOTHING;
        } else {
            return (VlanTagMode)VLAN_MODES.get(pair);
        }
    }

    static {
        // These two are kept only in the map, so only lookup returns them; this block runs after
        // the constants above.
        new VlanTagMode("Add Tag", unnamed.VlanTagMode.QINQ, VlanEgressMode.KEEP);
        new VlanTagMode("Tag and Remove All", unnamed.VlanTagMode.DOT1Q, VlanEgressMode.STRIP);
        DROP_NON_VLAN = new VlanTagMode("Drop non-VLAN Frames", unnamed.VlanTagMode.DROP_NON_VLAN, VlanEgressMode.KEEP);
    }
}
