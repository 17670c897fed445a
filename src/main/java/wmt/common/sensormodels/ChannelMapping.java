package wmt.common.sensormodels;

import unnamed.Preconditions;

import wmt.common.framework.PhysicalLocation;

/**
 * Maps a channel location to two pairs of version bounds.
 */
public final class ChannelMapping
{
    /**
     * @Invariant Never <code>null</code>.
     */
    private PhysicalLocation channel;

    /**
     * @Invariant Never <code>null</code>.
     */
    private BoundsPair first;

    /**
     * @Invariant Never <code>null</code>.
     */
    private BoundsPair second;

    /**
     * Constructs a new ChannelMapping with the specified channel and version bounds. All arguments are required
     * to be non-<code>null</code>.
     * 
     * @param channel
     *            The channel.
     * @param version1
     *            The first pair of version bounds.
     * @param version2
     *            The second pair of version bounds.
     */
    public ChannelMapping(
        final PhysicalLocation channel,
        final BoundsPair version1,
        final BoundsPair version2
    ) {
        super();
        // All three arguments are checked at once, so equals and hashCode can use them without
        // null checks.
        Preconditions.checkNotNull( channel, version1, version2 );
        this.channel = channel;
        this.first = version1;
        this.second = version2;
    }

    /**
     * Returns the channel.
     * 
     * @return A non-<code>null</code> value.
     */
    public final PhysicalLocation getChannel() {
        return this.channel;
    }

    /**
     * Returns the first pair of version bounds.
     * 
     * @return A non-<code>null</code> value.
     */
    public final BoundsPair getFirst() {
        return this.first;
    }

    /**
     * Returns the second pair of version bounds.
     * 
     * @return A non-<code>null</code> value.
     */
    public final BoundsPair getSecond() {
        return this.second;
    }

    /**
     * @param obj
     *            the object to test for equality.
     * @return <code>true</code> if this object <code>this</code> is equal <code>o</code>;
     *         <code>false</code> otherwise.
     */
    public final boolean equals(
        final Object obj
    ) {
        if (this == obj) { return true; }
        if (!(obj != null && this.getClass() == obj.getClass())) { return false; }
        final ChannelMapping test = (ChannelMapping) obj;
        if (!this.first.equals( test.first )) { return false; }
        if (!this.second.equals( test.second )) { return false; }
        // The channel is compared last, after both bound pairs.
        if (!this.channel.equals( test.channel )) { return false; }
        return true;
    }

    /**
     * @return a hash code value for this object.
     */
    public final int hashCode() {
        // The hash combines the fields in a fixed order with multiplier 29, matching the fields
        // used in equals.
        int result = this.channel.hashCode();
        result = 29 * result + this.first.hashCode();
        result = 29 * result + this.second.hashCode();
        return result;
    }
}
