/*
 * An abstract circuit end. Subclasses supply the raw facts: capacity, labels, rate, blocked and
 * reversed flags, and node ids. The concrete methods only rename these or derive values from them
 * under the names that screens and link components call. The rate is a BigDecimal; getSize
 * truncates it and getValue scales it by a million.
 */
package wmt.common.framework;

import java.math.BigDecimal;

import unnamed.EthernetSpeed2;

/**
 * A connectable end of a circuit: a port of a component, with its connection type, capacity and
 * labels.
 */
public abstract class Connection2 implements HasRenderer
{
    public abstract ConnectionType getSpec();

    public abstract CapacityType getPrice();

    public abstract int getCapacity();

    public abstract String getLabel(int port);

    public abstract boolean isValidIndex(int index);

    public abstract CardType getStatus();

    public abstract String getDescription();

    public abstract String getDirectionName();

    public abstract String getShortName();

    public abstract int compareCapacity(Connection2 other);

    public abstract BigDecimal getRate();

    public abstract boolean isBlocked();

    public abstract boolean matches(String name, SectionKind kind);

    public abstract boolean allowsRoute(EthernetSpeed2 speed);

    public abstract Named getRenderer();

    public abstract boolean isReversed();

    public abstract Displayable[] getRequirements();

    public abstract int getAdjustedIndex(int index);

    public abstract String getParentId();

    public abstract String getNodeId();

    /**
     * The names the circuit screens read the description and the node name by.
     */
    public String getDisplayName()
    {
        return getDescription();
    }

    public String getName()
    {
        return getNodeId();
    }

    /**
     * The names the circuit panels read the end by: a blocked end carries its whole capacity as
     * one rate, with no circuits to count; the Ethernet rate is in Mbps; an end with no Ethernet
     * rate carries only circuits of its capacity type.
     */
    public boolean isFull()
    {
        return isBlocked();
    }

    public int getUsage()
    {
        // The same truncated rate as getSize, not a count of circuits.
        return getSize();
    }

    public boolean isDisabled()
    {
        // True for any rate under 1, because getSize truncates; e.g. a rate of 0.5 reads as
        // disabled.
        return getSize() == 0;
    }

    /**
     * The names the link components read an end's ports and rates by: a port exists where its
     * index is valid, its name is its label, the size is the rate in Mbps and the value the rate in
     * bits per second; an end that reads as reversed is not available.
     */
    public boolean hasPort(int port)
    {
        return isValidIndex(port);
    }

    public String getPortName(int port)
    {
        return getLabel(port);
    }

    public int getSize()
    {
        // intValue drops the fraction, so a rate of 1.5 gives 1.
        return getRate().intValue();
    }

    public long getValue()
    {
        // movePointRight(6) multiplies exactly by a million, so 1.5 gives 1500000; longValue then
        // drops any fraction that is left.
        return getRate().movePointRight(6).longValue();
    }

    public boolean isAvailable()
    {
        return !isReversed();
    }

    /**
     * The number of ports of the end, numbered from 1: the indexes isValidIndex accepts.
     */
    public int getPortCount()
    {
        return getCapacity();
    }
}
