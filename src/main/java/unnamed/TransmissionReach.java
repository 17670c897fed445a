/*
 * Coded enumeration of reach values with codes 0 to 3, converted from an integer code by fromCode;
 * only NONE and UNKNOWN are kept in fields.
 */
package unnamed;

public final class TransmissionReach extends CodedEnum {
    public static TransmissionReach fromCode(int i) {
        return (TransmissionReach) fromCode(TransmissionReach.class, i);
    }

    private TransmissionReach(String name, int value) {
        super(name, value);
    }

    public static final TransmissionReach NONE = new TransmissionReach("None", 0);
    public static final TransmissionReach UNKNOWN;

    static {
        new TransmissionReach("Short-haul S-1.1", 1);
        UNKNOWN = new TransmissionReach("Unknown", 2);
        new TransmissionReach("Long-haul L-1.1", 3);
    }
}
