/*
 * Registers four modes with CodedEnum when the class is initialised, so lookups by code find them.
 * Only INVALID keeps a constant; the other modes are reached through their codes.
 */
package unnamed;

/**
 * The priority mode of an ethernet port: which priority its frames are queued with, the port's
 * own, the IEEE 802.1p user priority or the IP DSCP value (mapped to a queue by the switch's
 * priority map). Code 0 is no mode: it ends the list of the modes a port supports, and it stands
 * for ports whose modes differ.
 */
public final class PriorityMode extends CodedEnum {
    /**
     * Created with the class object, so it can find the modes registered below by their codes.
     */
    public static final EnumBinding PRIORITY_MODE;
    public static final PriorityMode INVALID;

    private PriorityMode(String label, int code) {
        super(label, code);
    }

    static {
        // The binding is created before the values, as PortPriority's is; the modes are registered
        // for the binding to find by their codes.
        PRIORITY_MODE = new EnumBinding("Priority Mode", PriorityMode.class);
        INVALID = new PriorityMode("Invalid", 0);
        new PriorityMode("Port", 1);
        new PriorityMode("IEEE 802.1p", 2);
        new PriorityMode("IP DSCP", 3);
    }
}
