/*
 * Coded enumeration of line encodings with codes 0 to 4 (NONE, AMI, B8ZS, B3ZS, HDB3), registered
 * with the CodedEnum base for fromCode lookup. Only NONE and AMI have named constants.
 */
package wmt.common.framework;

import unnamed.CodedEnum;
import unnamed.EnumBinding;

public final class LineCodingType extends CodedEnum {
    public static final EnumBinding typeInfo = new EnumBinding("encoding type", LineCodingType.class);
    public static final LineCodingType NONE = new LineCodingType("NONE", 0);
    public static final LineCodingType AMI = new LineCodingType("AMI", 1);

    // remaining codes are only reached through fromCode
    static {
        new LineCodingType("B8ZS", 2);
        new LineCodingType("B3ZS", 3);
        new LineCodingType("HDB3", 4);
    }

    /**
     * Private, so only the five values created here exist.
     */
    private LineCodingType(String label, int code) {
        super(label, code);
    }

    public static LineCodingType fromCode(int code) {
        return (LineCodingType) fromCode(LineCodingType.class, code);
    }
}
