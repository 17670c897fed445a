/*
 * Describes the terminal's internal NMS end as a ProtectedPole with no mutable state. Every query
 * returns a constant tied to ContextId.IDU, CardType.IDU, or the AUXILIARY connection and capacity
 * types. Ordering against other ends is left to the other end's compareCapacity. Matching by name
 * compares against the IDU context's name and the auxiliary category.
 */
package unnamed;

import java.math.BigDecimal;

import wmt.common.framework.CapacityType;
import wmt.common.framework.CardType;
import wmt.common.framework.Connection2;
import wmt.common.framework.ConnectionType;
import wmt.common.framework.ContextId;
import wmt.common.framework.Displayable;
import wmt.common.framework.Named;
import wmt.common.framework.ProtectedPole;
import wmt.common.framework.SectionKind;

/**
 * The terminal's own NMS end, named "idu": the auxiliary circuits that carry management data from
 * the aux ports end here. The circuit model numbers its ports from 1 as it hands them out, so any
 * port from 1 up is valid, and the model, not the user, lays out its circuits.
 */
final class InternalPort extends ProtectedPole
{
    private final ContextId id = ContextId.IDU;

    public final ConnectionType getSpec()
    {
        return ConnectionType.AUXILIARY;
    }

    public final CapacityType getPrice()
    {
        return CapacityType.AUXILIARY;
    }

    /**
     * The NMS ports have no upper bound; the model numbers them as circuits arrive.
     */
    public final int getCapacity()
    {
        return Integer.MAX_VALUE;
    }

    public final String getLabel(int port)
    {
        return "NMS port " + port;
    }

    public final boolean isValidIndex(int index)
    {
        // Any index from 1 upward is accepted, for example 1 or 500; 0 and negative values are
        // not.
        return index >= 1;
    }

    public final CardType getStatus()
    {
        return CardType.IDU;
    }

    public final String getDescription()
    {
        return CardType.IDU.getText() + " NMS";
    }

    public final String getDirectionName()
    {
        return id.getDisplayName();
    }

    public final String getShortName()
    {
        return CardType.IDU.getText();
    }

    /**
     * Sorts the other way round from how the other end sorts against this one.
     */
    public final int compareCapacity(Connection2 other)
    {
        // Two InternalPorts compare equal. For any other end, the result is the negation of that
        // end's comparison against this one, so the two directions agree.
        if (other instanceof InternalPort) {
            return 0;
        }
        return -other.compareCapacity(this);
    }

    /**
     * Management data rides in the overhead, so the end takes no bus capacity.
     */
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
        // Both parts must match: the IDU context's name paired with any kind other than the
        // auxiliary category gives false.
        return id.getName().equals(name) && kind == getSpec().getCategory();
    }

    /**
     * The NMS is carried in every circuit mode.
     */
    public final boolean allowsRoute(EthernetSpeed2 speed)
    {
        return true;
    }

    public final Named getRenderer()
    {
        return id;
    }

    public final boolean isReversed()
    {
        return false;
    }

    public final Displayable[] getRequirements()
    {
        // Returns a new empty array on each call: this end lists no requirements.
        return new Displayable[0];
    }

    public final int getAdjustedIndex(int index)
    {
        // Port numbers are used unchanged, with no offset applied.
        return index;
    }

    public final String getParentId()
    {
        // The parent id and the node id are the same string, the IDU context's name.
        return id.getName();
    }

    public final String getNodeId()
    {
        return id.getName();
    }

    public final String toString()
    {
        return "InternalPort " + id;
    }
}
