package unnamed;

import java.util.MissingResourceException;

import wmt.common.components.VlanTagMode;

/** This class represents an ethernet interface type. */
public final class EthPortType {

    /**
     * Types built with this constructor have filter NONE, so hasFilter returns false.
     */
    private EthPortType(String key, EthernetVlanPortSet[] hardware) {
        this(key, hardware, LayerOneLinkMode.NONE);
    }

    private EthPortType(String key, EthernetVlanPortSet[] hardware, LayerOneLinkMode filter) {
        this.key = key;
        this.hardware = hardware;
        this.filter = filter;
    }
    
    public final String getLabel() {
        return Messages.getText(key);
    }

    public final String toString() {
        return Messages.getText(key);
    }
    
    public final EthernetVlanPortSet[] getHardware() {
        return hardware;
    }

    /**
     * @return the VlanTagMode associated with the specified index, or
     * <code>null</code> if no interfaces of this type use that index.
     */
    public final VlanTagMode getComponent(int index) {
        for (int i=0;i<hardware.length;i++) {
            EthernetVlanPortSet ifs = hardware[i];
            VlanTagMode result = ifs.getTagMode(index);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * @return the description associated with the specified index, or
     * <code>null</code> if no interfaces of this type use that index.
     */
    public final String getDescription(int index) {
        for (int i=0;i<hardware.length;i++) {
            EthernetVlanPortSet ifs = hardware[i];
            String result = ifs.getDescription(index);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * @return the integer value associated with the specified index, or
     * <code>null</code> if no interfaces of this type use that index.
     */
    public final Integer getIntValue(int index) {
        for (int i=0;i<hardware.length;i++) {
            EthernetVlanPortSet ifs = hardware[i];
            Integer result = ifs.getVlanId(index);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /** @return true if any interface supports the property. */
    public final boolean supportsFeature() {
        for (int i=0;i<hardware.length;i++) {
            if (hardware[i].isExplicit()) {
                return true;
            }
        }
        return false;
    }

    /** @return true if this is one of the alias types. */
    public final boolean isTransparent() {
        // The check is by identity, so transparent and vlan are not alias types even though they
        // share keys with them.
        if (this != transparentAlt && this != vlanAlt) {
            return false;
        }
        return true;
    }

    /** @return true if this is a LAG slave */
    public final boolean isLagSlave() {
        // Only the three slave types qualify; the master does not.
        if (this != lagSlave1 && this != lagSlave2 && this != lagSlave3) {
            return false;
        }
        return true;
    }

    /** @return true if this type has a Layer 1 filter. */
    public final boolean hasFilter() {
        if (filter != LayerOneLinkMode.NONE) {
            return true;
        }
        return false;
    }
    
    /** @return the Layer 1 filter, or NONE. */
    public final LayerOneLinkMode getFilter() {
        return filter;
    }

    /** @return the EthPortType associated with the provided Layer 1 filter. */
    public static EthPortType fromFilter(LayerOneLinkMode filter) {
        // NONE belongs to no LAG type, so it would just return null; with assertions enabled it
        // fails here instead.
        assert filter != LayerOneLinkMode.NONE;
        for (int i=0;i<lagTypes.length;i++) {
            EthPortType t = lagTypes[i];
            if (filter == t.filter) {
                return lagTypes[i];
            }
        }
        return null;
    }

    /** @return false for the mixed and VLAN types, true otherwise. */
    public final boolean supportsMixed() {
        // mixed, vlan and vlanAlt return false; every other type, including bridgedMixed, returns
        // true.
        if (this != mixed && this != vlan && this != vlanAlt) {
            return true;
        }
        return false;
    }

    /**
     * Get the instructions for this interface type.
     * @return instructions for the interface, or <code>null</code> if no
     *         instructions were available.
     */
    public final String getInstructions() {
        // The instructions text is optional, so a missing resource key gives null instead of an
        // exception.
        try {
            return Messages.getText(this.key+".INSTRUCTIONS");
        } catch (MissingResourceException ex) {
            return null;
        }
    }

    private final EthernetVlanPortSet[] hardware;
    private final LayerOneLinkMode filter;
    private final String key;


    /** Standard port types. */
    public static final EthPortType transparent = new EthPortType("ETH_TRANSPARENT", EthernetVlanPortSet.FULL_PORTS);
    public static final EthPortType mixed = new EthPortType("ETH_MIXED", EthernetVlanPortSet.PAIR_SETS);
    public static final EthPortType vlan = new EthPortType("ETH_VLAN", EthernetVlanPortSet.QUAD_SETS);
    public static final EthPortType bridgedMixed = new EthPortType("ETH_BRIDGED_MIXED", EthernetVlanPortSet.TAGGED_SETS);
    public static final EthPortType bridgedVlan = new EthPortType("ETH_BRIDGED_VLAN", EthernetVlanPortSet.TAGGED_EXT_SETS);

    /* Same keys as above with other port sets. */
    public static final EthPortType transparentAlt = new EthPortType("ETH_TRANSPARENT", EthernetVlanPortSet.MIXED_SETS);
    /**
     * Shares the label key with vlan but uses different port sets, so equality here is by
     * identity.
     */
    public static final EthPortType vlanAlt = new EthPortType("ETH_VLAN", EthernetVlanPortSet.MIXED_SETS_ALT);

    /* Link aggregation types. */
    public static final EthPortType lagMaster = new EthPortType("ETH_L1_LINK_AGGREGATION_MASTER", EthernetVlanPortSet.FULL_PORTS, LayerOneLinkMode.MASTER);
    public static final EthPortType lagSlave1 = new EthPortType("ETH_L1_LINK_AGGREGATION_SLAVE1", EthernetVlanPortSet.FULL_PORTS, LayerOneLinkMode.SLAVE_1);
    /**
     * Not final, and private, unlike the other slave types; these are reachable only through
     * lagTypes.
     */
    private static EthPortType lagSlave2 = new EthPortType("ETH_L1_LINK_AGGREGATION_SLAVE2", EthernetVlanPortSet.FULL_PORTS, LayerOneLinkMode.SLAVE_2);
    private static EthPortType lagSlave3 = new EthPortType("ETH_L1_LINK_AGGREGATION_SLAVE3", EthernetVlanPortSet.FULL_PORTS, LayerOneLinkMode.SLAVE_3);

    /** All types without link aggregation. */
    public static final EthPortType[] allTypes = new EthPortType[] {
        transparent,
        mixed,
        vlan,
        bridgedMixed,
        bridgedVlan,
        transparentAlt,
        vlanAlt
    };

    /** All LAG types. */
    public static final EthPortType[] lagTypes = new EthPortType[] {
        lagMaster,
        lagSlave1,
        lagSlave2,
        lagSlave3
    };

    /** The type a port has when nothing else is set: the transparent one. */
    public static final EthPortType DEFAULT = transparent;
}

/* Local Variables: */
/* mode: java */
/* c-file-style: "java" */
/* End: */
