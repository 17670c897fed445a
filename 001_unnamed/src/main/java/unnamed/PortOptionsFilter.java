package unnamed;

import wmt.common.framework.ActivityReporter;

/**
 * Reads and writes the enabled flag of one port of the ethernet port model.
 */
final class PortOptionsFilter extends ValueProducer {
    private final PortType port;

    PortOptionsFilter(PortType port) {
        this.port = port;
    }

    public final Object getValue(ActivityReporter source) {
        return BooleanValues.box(((ChannelModel2) source).isItemEnabled(port.getCode()));
    }

    public final boolean setValue(ActivityReporter source, Object value) {
        ((ChannelModel2) source).setItemEnabled(port.getCode(), ((Boolean) value).booleanValue());
        return true;
    }
}
