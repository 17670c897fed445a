/*
 * Only three RipVersion instances exist, because the constructor is private. NONE and DEFAULT are
 * the same object as DISABLED, so comparing any of them with == succeeds.
 */
package unnamed;

/**
 * Coded enumeration of the RIP mode of an IP interface. NONE and DEFAULT both mean disabled.
 */
public final class RipVersion extends CodedEnum {
    public static final RipVersion DISABLED = new RipVersion("Disabled", 0);
    public static final RipVersion V1 = new RipVersion("RIP v1", 1);
    public static final RipVersion V2 = new RipVersion("RIP v2", 2);
    public static final RipVersion NONE = DISABLED;
    public static final RipVersion DEFAULT = DISABLED;

    private RipVersion(final String name, final int code) {
        super(name, code);
    }

    public static RipVersion fromCode(final int code) {
        // Hands the lookup to CodedEnum by class and casts the result back.
        return (RipVersion) fromCode(RipVersion.class, code);
    }
}
