/*
 * Holds a packet size and its upper limit for a controller, calling notifyWith only when the size
 * actually changes.
 */
package unnamed;

import wmt.common.framework.BaseController;
import wmt.common.framework.Descriptor;

public final class PacketSizeConfig extends BaseController
{
    private int packetSize;
    private int maxPacketSize;

    /**
     * Constructor for the PacketSizeConfig object
     *
     * @param id Description of the controller
     */
    public PacketSizeConfig(Descriptor id)
    {
        super(id);
    }

    public final void setPacketSize(int newValue, boolean update)
    {
        // maxPacketSize starts at 0, so every size is rejected until setMaxPacketSize has run.
        // After that, the accepted range is 64 up to the maximum, inclusive.
        if (newValue > this.maxPacketSize || newValue < 64)
            throw new IllegalArgumentException();
        if (newValue != this.packetSize)
        {
            this.packetSize = newValue;
            this.notifyWith(update);
        }
    }
    
    public final void setMaxPacketSize(int newMax)
    {
        if (newMax < 64 || newMax > 9600)
            throw new IllegalArgumentException("maxPacketSize (" +
                                               newMax + ") is outside valid range");
        // Lowering the maximum does not adjust a packetSize that is already above it.
        this.maxPacketSize = newMax;
    }

    /**
     * @return The packet size
     */
    public final int getItems2()
    {
        return this.packetSize;
    }

    /**
     * @return The maximum packet size
     */
    public final int reset()
    {
        return this.maxPacketSize;
    }
}
