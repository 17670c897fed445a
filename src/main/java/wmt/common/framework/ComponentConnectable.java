/*
 * Answers every Connection2 query for one owner and connection type by delegating: the port count,
 * names, readiness and rates come from the measurable view; status, labels and renderer come from
 * the owner; ratio and category come from the type. Nothing is cached, so the answers follow
 * changes in the owner. The parent and node ids are both the renderer's name, and equality rests
 * only on owner and type.
 */
package wmt.common.framework;

import java.math.BigDecimal;

import unnamed.CompositeNamer;
import unnamed.EthernetSpeed2;
import unnamed.Preconditions;

/**
 * The connectable end that a terminal module or a logical component offers for one connection
 * type. Its ports (numbered from 1) are counted, named and rated through the owner's measurable
 * view of that type, so every answer reflects the owner at call time.
 */
public final class ComponentConnectable extends Connection2
{
    private final ConnectionType type;
    private final Element2 owner;
    private final Measurable view;

    public ComponentConnectable(ConnectionType type, Element2 owner, Measurable view)
    {
        Preconditions.checkNotNull(type, owner, view);
        this.type = type;
        this.owner = owner;
        this.view = view;
    }

    public final ConnectionType getSpec()
    {
        return type;
    }

    /**
     * The capacity type of the owner's ports: a link's or a logical component's first range.
     */
    public final CapacityType getPrice()
    {
        // An owner that is a TerminalContext answers directly; any other owner is cast to
        // LinkComponent, so an owner of neither type throws ClassCastException.
        if (owner instanceof TerminalContext) {
            return ((TerminalContext)owner).getFirstRange();
        }
        return ((LinkComponent)owner).getFirstRange();
    }

    public final int getCapacity()
    {
        return view.getCount();
    }

    public final String getLabel(int port)
    {
        return getPortName(port);
    }

    public final String getPortName(int port)
    {
        return view.nameOf(port);
    }

    public final boolean isValidIndex(int index)
    {
        // With a capacity of 4 the valid ports are 1 to 4, and 0 and 5 fail; a capacity of 0 makes
        // every index invalid.
        return index >= 1 && index <= getCapacity();
    }

    public final boolean hasPort(int port)
    {
        return isValidIndex(port);
    }

    public final boolean isAvailable()
    {
        return view.isReady();
    }

    /**
     * The rate the end carries, in bits per second.
     */
    public final long getValue()
    {
        // Taken from the view's getTimestamp; isBlocked depends on this value being above zero.
        return view.getTimestamp();
    }

    /**
     * The rate the end carries, in Mbps.
     */
    public final int getSize()
    {
        return view.getPriority();
    }

    public final CardType getStatus()
    {
        return owner.getConfig();
    }

    public final String getDescription()
    {
        return owner.describeAt(type);
    }

    public final String getDirectionName()
    {
        // The renderer is mapped to a ContextId, and that id's display name is returned.
        return ContextId.of(getRenderer()).getDisplayName();
    }

    public final String getShortName()
    {
        return owner.getLabel();
    }

    /**
     * Ends of unknown components sort after this one; known ends are ordered by port count.
     */
    public final int compareCapacity(Connection2 other)
    {
        // A positive result puts this end after any end of another class; two ComponentConnectable
        // ends compare by the difference of their capacities, e.g. 8 and 4 give 4.
        if (!(other instanceof ComponentConnectable)) {
            return 1;
        }
        return getCapacity() - other.getCapacity();
    }

    /**
     * The connections a circuit at this end counts: its connection type's share.
     */
    public final BigDecimal getRate()
    {
        return type.getRatio();
    }

    /**
     * An end that carries a rate carries its whole capacity as that one rate.
     */
    public final boolean isBlocked()
    {
        // A rate of exactly 0 means not blocked; any positive rate means blocked.
        return getValue() > 0L;
    }

    public final boolean matches(String name, SectionKind kind)
    {
        // Both the renderer's name and the type's category must match, and the category is
        // compared by reference.
        return getNodeId().equals(name) && type.getCategory() == kind;
    }

    /**
     * A route of the terminal's circuit type (E1, DS1, ...) goes only through an end whose
     * capacity type supports it.
     */
    public final boolean allowsRoute(EthernetSpeed2 speed)
    {
        // The check is left to the owner's first-range capacity type.
        return getPrice().supports(speed);
    }

    public final Named getRenderer()
    {
        return owner.getRenderer();
    }

    /**
     * Like an unknown end, an end whose ports are not ready reads as reversed.
     */
    public final boolean isReversed()
    {
        return !isAvailable();
    }

    /**
     * A port end asks nothing of the other end.
     */
    public final Displayable[] getRequirements()
    {
        // A new empty array is made on each call, so a caller may keep or change it.
        return new Displayable[0];
    }

    public final int getAdjustedIndex(int index)
    {
        // Port indices are used as given, with no offset.
        return index;
    }

    public final String getParentId()
    {
        return getRenderer().getName();
    }

    public final String getNodeId()
    {
        return getRenderer().getName();
    }

    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        ComponentConnectable that = (ComponentConnectable)o;
        // The view takes no part in equality, so two ends with the same owner and type are equal
        // even when their views differ; hashCode uses the same two fields, so equal ends hash
        // alike.
        return owner.equals(that.owner) && type.equals(that.type);
    }

    public final int hashCode()
    {
        return 29 * type.hashCode() + owner.hashCode();
    }

    /**
     * The owner as the Plug-ins and Protection screens name it: its name, then its label.
     */
    public final String toString()
    {
        return CompositeNamer.formatWithDash(owner.getKey(), owner.getLabel());
    }

    /**
     * The component that offers this end.
     */
    public final Component2 getNode()
    {
        return owner;
    }
}
