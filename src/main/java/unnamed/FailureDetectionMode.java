package unnamed;

/**
 * A coded enumeration containing the different channel encoding modes 
 */
public final class FailureDetectionMode extends CodedEnum {
    /**
     * Binds the enumeration name to this class, so its codes can be looked up.
     */
    public static final EnumBinding CHANNEL_ENCODING = new EnumBinding("transport channel encoding", FailureDetectionMode.class);
    
    /**
     * No failure detection
     */
    public static final FailureDetectionMode NO_DETECTION = new FailureDetectionMode("No Failure Detection (ES Compatibility)", 0);

    static {
        // created for its code only, not kept in a field
        new FailureDetectionMode("Rapid Failure Detection", 1);
    }
       
    /**
     * Defined after the static block, so the instances are created in code order 0, 1, 2.
     */
    public static final FailureDetectionMode RAPID_DETECTION_PROTECTED = new FailureDetectionMode("Rapid Failure Detection and Protection", 2);
    
    private FailureDetectionMode(String name, int code) {
        super(name, code);
    }
}
