package unnamed;

import wmt.common.framework.ActivityReporter;

/**
 * Reads the capacity (count of units) of one channel of the ethernet channel model.
 */
final class ChannelOptionsFilter extends ValueProducer {
    private final PortType channel;

    ChannelOptionsFilter(PortType channel) {
        this.channel = channel;
    }

    public final Object getValue(ActivityReporter source) {
        return new BigNumber(((ChannelTable) source).getOffset(channel.getChannelNumber()));
    }
}
