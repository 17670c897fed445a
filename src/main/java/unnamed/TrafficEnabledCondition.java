/*
 * Evaluates to a Boolean from the aggregation flag, the EthPortType held by the mode value and the
 * fixed PortType; the models argument is not read.
 */
package unnamed;

/**
 * Whether a port carries traffic: always without link aggregation; in a link aggregation mode
 * the slaves carry none, and of the transport channels only channel 1 does.
 */
final class TrafficEnabledCondition implements Evaluator {

    private final ArrayValue aggregation;
    private final ArrayValue mode;
    private final PortType port;

    TrafficEnabledCondition(ArrayValue aggregation, ArrayValue mode, PortType port) {
        this.aggregation = aggregation;
        this.mode = mode;
        this.port = port;
    }

    public final Object evaluate(ArrayValue[] models) {
        EthPortType type = (EthPortType) this.mode.getValues();
        // Aggregation off, or a mode without a filter, means the port carries traffic.
        if (!((Boolean) this.aggregation.getValues()).booleanValue() || !type.hasFilter()) {
            return Boolean.TRUE;
        }
        if (type.isLagSlave()) {
            return Boolean.FALSE;
        }
        // What remains is a filtered mode that is not a slave: a plain port carries traffic,
        // otherwise only channel 1 does, so channel 2 gives false.
        return BooleanValues.box(this.port.isPort() || this.port.getChannelNumber() == 1);
    }
}
