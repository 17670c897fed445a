/*
 * A value producer for one port's on flag. It reads and writes the flag through a ChannelModel2
 * source using the port's code, and boxes the flag as a Boolean.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

/**
 * Reads and writes whether one port of the ethernet port model is on (its port state valid).
 */
final class PortOptionsFilter extends ValueProducer {
    private final PortType port;

    PortOptionsFilter(PortType port) {
        this.port = port;
    }

    public final Object getValue(ActivityReporter source) {
        // The source must be a ChannelModel2, or this cast throws.
        return BooleanValues.box(((ChannelModel2) source).isItemValid(port.getCode()));
    }

    public final boolean setValue(ActivityReporter source, Object value) {
        ((ChannelModel2) source).setItemValid(port.getCode(), ((Boolean) value).booleanValue());
        // The write is always reported as accepted.
        return true;
    }
}
