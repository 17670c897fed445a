package unnamed;

/**
 * This class wraps an ethernet port duplex value (0 auto, 1 half, 2 full) and
 * an ethernet port speed value (0 auto, 1 10 Mbps, 2 100 Mbps, 3 1000 Mbps).
 */
public final class EthernetPortDuplexSpeed
{
    /** Auto */
    public static final EthernetPortDuplexSpeed AUTO = new EthernetPortDuplexSpeed(
            "Auto",
            0,
            0
            );

    /** 10BASE, Half Duplex */
    public static final EthernetPortDuplexSpeed MBPS10_HALF = new EthernetPortDuplexSpeed(
            "10 Mbps - Half",
            1,
            1
            );
    
    /** 10BASE, Full Duplex */
    public static final EthernetPortDuplexSpeed MBPS10_FULL = new EthernetPortDuplexSpeed(
            "10 Mbps - Full",
            2,
            1
            );

    /** 100BASE, Half Duplex */
    public static final EthernetPortDuplexSpeed MBPS100_HALF = new EthernetPortDuplexSpeed(
            "100 Mbps - Half",
            1,
            2
            );

    /** 100BASE, Full Duplex */
    public static final EthernetPortDuplexSpeed MBPS100_FULL = new EthernetPortDuplexSpeed(
            "100 Mbps - Full",
            2,
            2
            );

    /** 1000BASE, Half Duplex */
    private static EthernetPortDuplexSpeed MBPS1000_HALF = new EthernetPortDuplexSpeed(
            "1000 Mbps - Half",
            1,
            3
            );

    /** 1000BASE, Full Duplex */
    public static final EthernetPortDuplexSpeed MBPS1000_FULL = new EthernetPortDuplexSpeed(
            "1000 Mbps - Full",
            2,
            3
            );

    /**
     * Each constant pairs a duplex code with a speed code; ofDuplexSpeed maps a code pair back to
     * the single matching constant, so a new combination needs both a constant and a case there.
     */
    private final String label;
    private final int    duplex;
    private final int    speed;

    /**
     * Private Constructor
     * @param label
     */
    private EthernetPortDuplexSpeed(
            String label,
            int duplex,
            int speed
            )
    {
        this.label  = label;
        this.duplex = duplex;
        this.speed  = speed;
    }

    /**
     * Obtain a String representation of this object
     *
     * @return the string representation.
     */
    public String toString()
    {
        return label;
    }

    /**
     * Get the duplex state
     * @return the duplex value
     */
    public int getDuplex()
    {
        return this.duplex;
    }

    /**
     * Get the speed
     * @return the speed value
     */
    public int getSpeed()
    {
        return this.speed;
    }

    /**
     * Obtain the object that matches the provided duplex and speed, or throw
     * IllegalArgumentException. If either value is 0, AUTO is returned.
     *
     * @param   duplex the duplex value
     * @param   speed  the speed value
     * @return  the object
     * @throws  IllegalArgumentException if an invalid value was passed
     */
    public static EthernetPortDuplexSpeed ofDuplexSpeed(
            int duplex,
            int speed
            )
    {
        // A zero in either code wins over the other, so (0, 3) and (2, 0) both give AUTO rather
        // than an exception.
        if (   duplex == 0
            || speed  == 0
            )
        {
            return AUTO;
        }
        // Codes other than 0, 1 and 2 for duplex, or 0 to 3 for speed, throw
        // IllegalArgumentException; the message names the rejected value.
        switch (duplex)
        {
            case 1: 
                switch (speed)
                {
                    case 1:
                        return MBPS10_HALF;
                    case 2:
                        return MBPS100_HALF;
                    case 3:
                        return MBPS1000_HALF;
                    default    : throw new IllegalArgumentException("'EthernetPortDuplexSpeed '" + speed + "' not supported");
                }
            case 2: 
                switch (speed)
                {
                    case 1:
                        return MBPS10_FULL;
                    case 2:
                        return MBPS100_FULL;
                    case 3:
                        return MBPS1000_FULL;
                    default    : throw new IllegalArgumentException("'EthernetPortDuplexSpeed '" + speed + "' not supported");
                }
            default    : throw new IllegalArgumentException("'EthernetPortDuplexSpeed '" + duplex + "' not supported");
        }
        
    }

}
