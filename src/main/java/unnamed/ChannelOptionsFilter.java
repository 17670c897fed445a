/*
 * Wraps the channel timestamp for the port type's channel in a BigNumber after scaling it down,
 * reading it from the reporter on every call.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

/**
 * Reads the channel timestamp and divides it by 1,000,000 before wrapping it, so 5,000,000 becomes
 * 5.
 */
final class ChannelOptionsFilter extends ValueProducer
{
    private PortType context;

    ChannelOptionsFilter(final PortType context) {
        super();
        this.context = context;
    }

    public final Object getValue(final ActivityReporter activityReporter) {
        // The reporter must be a ChannelTable, or the cast throws; integer division drops the
        // remainder, so 5,999,999 also gives 5.
        return new BigNumber(((ChannelTable) activityReporter).getTimestamp(this.context.getChannelNumber()) / 1000000L);
    }
}
