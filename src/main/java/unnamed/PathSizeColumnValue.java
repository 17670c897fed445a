/*
 * Column accessor for a VC row of the Ethernet aggregation panel. read builds a unit count from
 * the panel's second series and the row's VC number, turns it into a speed through the capacity
 * type in the first series, and formats both into one string.
 */
package unnamed;

import wmt.common.framework.CapacityType;

/**
 * The path size of a VC row, as read-only text; write always returns false, so no value is taken.
 */
final class PathSizeColumnValue implements PropertyAccessor {

    private EthernetAggregationPanel parent;

    private PathSizeColumnValue(EthernetAggregationPanel owner, byte marker) {
        parent = owner;
    }

    /**
     * Units are the speed multiplier times this row's multiplier, e.g. 2 times 4 gives 8 units.
     */
    public final Object read(PropertyHolder context) {
        // Both values are cast to BigNumber; any other type throws ClassCastException.
        int units = ((BigNumber) parent.secondSeries.getValues()).intValue()
                * ((BigNumber) context
                        .getProperty(EthernetAggregationPanel.vcNumKey))
                        .intValue();

        CapacityType capacity = (CapacityType) parent.firstSeries.getValues();
        // The capacity type turns the unit count into the shown speed.
        int result = capacity.getCountFor(units);

        // If getCountFor returns 16 for 8 units of a capacity named N, the text is 16, then the
        // ETH_MBPS message, then (8xN).
        StringBuffer b = new StringBuffer();
        b.append(result).append(Messages.getText("ETH_MBPS"));
        b.append("(").append(units).append("x").append(capacity.getName())
                .append(")");
        return b.toString();
    }

    public final boolean write(PropertyHolder context, Object value) {
        return false;
    }

    /**
     * The constructor other classes call; it passes a zero marker to the private one.
     */
    PathSizeColumnValue(EthernetAggregationPanel owner) {
        this(owner, (byte) 0);
    }
}
