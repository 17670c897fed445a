package unnamed;

/**
 * Assignment mode: invalid, dynamic or static.
 */
public final class IpAssignmentMode extends CodedEnum {
    private static IpAssignmentMode INVALID = new IpAssignmentMode("Invalid", 0);
    public static final IpAssignmentMode DYNAMIC = new IpAssignmentMode("Dynamic", 1);
    private static IpAssignmentMode STATIC = new IpAssignmentMode("Static", 2);

    private IpAssignmentMode(String name, int ordinal) {
        super(name, ordinal);
    }

    /**
     * Returns a new array on each call, in ordinal order.
     */
    public static IpAssignmentMode[] values() {
        return new IpAssignmentMode[]{ INVALID, DYNAMIC, STATIC };
    }

    /**
     * Looks the instance up by its code through CodedEnum; codes run 0 to 2 in the order of
     * values.
     */
    public static IpAssignmentMode byOrdinal(int ordinal) {
        return (IpAssignmentMode) CodedEnum.fromCode(IpAssignmentMode.class, ordinal);
    }
}
