/*
 * A coded enumeration of four port priorities, from High with code 3 down to Low with code 0,
 * created in the static block; fromValue looks one up by its code.
 */
package unnamed;

public final class PortPriority extends CodedEnum {
    public static final EnumBinding PRIORITY_TYPE;

    private PortPriority(String label, int code) {
        super(label, code);
    }

    public static PortPriority fromValue(int code) {
        return (PortPriority) fromCode(PortPriority.class, code);
    }

    static {
        PRIORITY_TYPE = new EnumBinding("Port Priority", PortPriority.class);
        new PortPriority("High", 3);
        new PortPriority("Medium High", 2);
        new PortPriority("Medium Low", 1);
        new PortPriority("Low", 0);
    }
}
