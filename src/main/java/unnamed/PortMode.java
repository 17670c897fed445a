/*
 * Every constant registers itself with CodedEnum, so fromValue resolves codes 0 to 3. The two
 * private valid constants exist only so that lookup by code can find them.
 */
package unnamed;

/**
 * The state of an ethernet port's settings: codes 1 to 3 are valid states, 0 is not.
 */
public final class PortMode extends CodedEnum {
    public static final PortMode INVALID = new PortMode("Invalid", 0);
    public static final PortMode VALID = new PortMode("Valid", 1);
    // Codes 2 and 3 are valid states too, kept as read so a port's state is written back unchanged.
    private static final PortMode VALID_2 = new PortMode("Valid", 2);
    private static final PortMode VALID_3 = new PortMode("Valid", 3);
    /** A port is taken as valid until the terminal or the user says otherwise. */
    public static final PortMode DEFAULT = VALID;

    /**
     * Private, so the four states above are the only values fromValue can return.
     */
    private PortMode(String name, int code) {
        super(name, code);
    }

    /** The state of a port state code; an unknown code throws IllegalArgumentException. */
    public static PortMode fromValue(int code) {
        return (PortMode) fromCode(PortMode.class, code);
    }
}
