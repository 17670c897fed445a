/*
 * Only two instances exist, with codes 0 and 1; TUG3, SONET_COMPATIBLE and DEFAULT are other names
 * for them.
 */
package unnamed;

/**
 * Coded enumeration of the STM frame mapping: tributaries through TUG3 into a VC4 (the SDH
 * default) or into VC3s, which SONET equipment also accepts.
 */
public final class FrameType extends CodedEnum {
    public static final FrameType VC4 = new FrameType("VC4", 0);
    public static final FrameType VC3 = new FrameType("VC3", 1);
    /**
     * Aliases share the object, so TUG3 == VC4 is true and fromCode never yields a separate TUG3.
     */
    public static final FrameType TUG3 = VC4;
    public static final FrameType SONET_COMPATIBLE = VC3;
    public static final FrameType DEFAULT = VC4;

    private FrameType(final String name, final int code) {
        super(name, code);
    }

    public static FrameType fromCode(final int code) {
        return (FrameType) fromCode(FrameType.class, code);
    }
}
