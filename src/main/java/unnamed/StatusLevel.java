/*
 * Three coded constants, UNKNOWN 0, VALID 1 and INVALID 2, which are looked up by code through
 * CodedEnum.fromCode.
 */
package unnamed;

/**
 * The status a terminal reports for its license certificate. Codes the terminal gives that are
 * not listed here read as UNKNOWN.
 */
public final class StatusLevel extends CodedEnum {
    public static final StatusLevel UNKNOWN = new StatusLevel("Unknown", 0);
    public static final StatusLevel VALID = new StatusLevel("Valid", 1);
    public static final StatusLevel INVALID = new StatusLevel("Invalid", 2);

    private StatusLevel(String name, int code) {
        super(name, code);
    }

    public static StatusLevel fromValue(int code) {
        try {
            // fromValue(1) gives VALID. An IllegalArgumentException from fromCode, as for an
            // unlisted code such as 5, gives UNKNOWN.
            return (StatusLevel) fromCode(StatusLevel.class, code);
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
