/*
 * A placeholder connection for an address whose component is not known. It reports no capacity, a
 * zero rate, an unknown price, no valid port index, no requirements and no blocking, and it allows
 * every route. Its type and texts are fixed in the constructor from the section kind and the
 * address's ContextId, and equality uses only the address and the type.
 */
package wmt.common.framework;

import java.math.BigDecimal;

import unnamed.EthernetSpeed2;

public final class UnknownCircuitConnectable extends Connection2
{
    private ConnectionType type;
    private Named address;
    private String label;
    /**
     * description and displayName hold the same text in every branch, so getDescription and
     * getShortName return the same value.
     */
    private String displayName;
    private String description;

    /**
     * TRIBUTARY maps to STANDARD and WAYSIDE maps to WAYSIDE; any other kind, null included, maps
     * to AUXILIARY.
     */
    public UnknownCircuitConnectable(Named address, SectionKind kind)
    {
        this.address = address;
        if (kind == SectionKind.TRIBUTARY) {
            this.type = ConnectionType.STANDARD;
        } else if (kind == SectionKind.WAYSIDE) {
            this.type = ConnectionType.WAYSIDE;
        } else {
            this.type = ConnectionType.AUXILIARY;
        }
        ContextId id;
        // Ring is checked before protection, so an id that is both gets the ring text. Otherwise
        // the slot number fills all three texts: number 3 gives SLOT 3 and Unknown Component 3.
        if ((id = ContextId.of(this.address)).isRing()) {
            this.label = "RING ?";
            this.description = "Unknown Ring";
            this.displayName = "Unknown Ring";
        } else if (id.isProtection()) {
            this.label = "LINK/DATA ?";
            this.description = "Unknown Protection";
            this.displayName = "Unknown Protection";
        } else {
            this.label = ("SLOT " + id.getNumber());
            this.description = ("Unknown Component " + id.getNumber());
            this.displayName = ("Unknown Component " + id.getNumber());
        }
    }

    public final ConnectionType getSpec()
    {
        return type;
    }

    public final CapacityType getPrice()
    {
        return CapacityType.UNKNOWN;
    }

    public final int getCapacity()
    {
        return 0;
    }

    /**
     * Every port number gives its own text: 2 gives Unknown Port 2.
     */
    public final String getLabel(int port)
    {
        return "Unknown Port " + port;
    }

    public final boolean isValidIndex(int index)
    {
        return false;
    }

    public final CardType getStatus()
    {
        return CardType.NONE;
    }

    public final String getDescription()
    {
        return displayName;
    }

    public final String getDirectionName()
    {
        return label;
    }

    public final String getShortName()
    {
        return description;
    }

    /**
     * This placeholder sorts before any other kind of connection; two placeholders are ordered by
     * their address names as strings.
     */
    public final int compareCapacity(Connection2 other)
    {
        if (!(other instanceof UnknownCircuitConnectable)) {
            return -1;
        }
        UnknownCircuitConnectable that = (UnknownCircuitConnectable)other;
        return this.address.getName().compareTo(that.address.getName());
    }

    public final BigDecimal getRate()
    {
        return BigDecimal.valueOf(0L);
    }

    public final boolean isBlocked()
    {
        return false;
    }

    public final boolean matches(String name, SectionKind kind)
    {
        return (this.address.equals(name)) && (this.type.getCategory() == kind);
    }

    public final boolean allowsRoute(EthernetSpeed2 speed)
    {
        return true;
    }

    public final Named getRenderer()
    {
        return address;
    }

    public final String toString()
    {
        return "UnknownCircuitConnectable " + address;
    }

    public final boolean isReversed()
    {
        return true;
    }


    public final Displayable[] getRequirements()
    {
        return new Displayable[0];
    }

    /**
     * The label texts are left out because they are derived from the address.
     */
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        UnknownCircuitConnectable that = (UnknownCircuitConnectable)o;

        if (!this.address.equals(that.address)) return false;
        if (!this.type.equals(that.type)) return false;

        return true;
    }

    public final int hashCode()
    {
        int result = this.type.hashCode();
        result = 29 * result + this.address.hashCode();
        return result;
    }

    public final int getAdjustedIndex(int index)
    {
        return index;
    }

    /**
     * Both ids are the address name.
     */
    public final String getParentId()
    {
        return this.address.getName();
    }

    public final String getNodeId()
    {
        return this.address.getName();
    }
}
