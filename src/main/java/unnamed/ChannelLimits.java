/*
 * Holds a fixed pair of limits, a maximum channel and a maximum time slot, set once by the
 * constructor and only read afterwards.
 */
package unnamed;

final class ChannelLimits {

    private final int channelMax;
    private final int timeSlotMax;

    public ChannelLimits(int channelMax, int timeSlotMax) {
        this.channelMax = channelMax;
        this.timeSlotMax = timeSlotMax;
    }

    public final int getChannelMax() {
        return channelMax;
    }

    public final int getTimeSlotMax() {
        return timeSlotMax;
    }

    /**
     * Prints, for example, "channelMax: 4 TimeSlotMax: 8" for limits 4 and 8.
     */
    public final String toString() {
        return "channelMax: " + channelMax + " TimeSlotMax: " + timeSlotMax;
    }
}
