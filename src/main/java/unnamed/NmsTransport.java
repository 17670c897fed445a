/*
 * Three constants with the codes 0, 1 and 2, plus aliases for them; fromCode passes the lookup to
 * CodedEnum by class.
 */
package unnamed;

/**
 * Coded enumeration of how the NMS channel rides in the STM frame overhead: not at all, in the
 * regenerator section (a single channel) or in the multiplex section (multiple channels).
 */
public final class NmsTransport extends CodedEnum {
    public static final NmsTransport NONE = new NmsTransport("None", 0);
    public static final NmsTransport RSOH = new NmsTransport("RSOH", 1);
    public static final NmsTransport MSOH = new NmsTransport("MSOH", 2);
    /**
     * The aliases are the same objects, so SINGLE == RSOH and MULTIPLE == MSOH both hold.
     */
    public static final NmsTransport SINGLE = RSOH;
    public static final NmsTransport MULTIPLE = MSOH;
    public static final NmsTransport DEFAULT = NONE;

    /**
     * The constructor is private, so no instances exist beyond the constants declared here.
     */
    private NmsTransport(final String name, final int code) {
        super(name, code);
    }

    public static NmsTransport fromCode(final int code) {
        return (NmsTransport) fromCode(NmsTransport.class, code);
    }
}
