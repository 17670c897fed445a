/*
 * Evaluator that formats the owner port's speed in Mbps, prefixed by an index and a slash when the
 * index is non-negative.
 */
package unnamed;

final class RatioFormatter implements Evaluator {
    private ArrayValue value;

    private DataPortSet owner;

    RatioFormatter(DataPortSet panel, ArrayValue portIndex) {
        super();
        this.owner = panel;
        this.value = portIndex;
    }

    public Object evaluate(ArrayValue[] models) {
        int index;
        String speed, result;

        speed = EthernetRate.ETHERNET_MBPS.formatValue((Number) owner.alternate.getValues());
        index = ((BigNumber) value.getValues()).intValue();
        // E.g. index 2 with speed text S gives "2/S"; a negative index gives S alone.
        if (index >= 0)
            result = String.valueOf(index) + "/" + speed;
        else
            result = speed;
        return result;
    }
}
