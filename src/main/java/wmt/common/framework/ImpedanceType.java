/*
 * Coded enumeration of line impedances with codes 0 to 4, each registered with the CodedEnum base
 * so fromCode can resolve it. Only NONE and OHM75 have named constants.
 */
package wmt.common.framework;

import unnamed.CodedEnum;
import unnamed.EnumBinding;

public final class ImpedanceType extends CodedEnum {
    public static final EnumBinding typeInfo = new EnumBinding("impedance type", ImpedanceType.class);
    public static final ImpedanceType NONE = new ImpedanceType("NONE", 0);

    // remaining codes are only reached through fromCode
    static {
        new ImpedanceType("50 ohm", 1);
    }

    public static final ImpedanceType OHM75 = new ImpedanceType("75 ohm", 2);

    static {
        new ImpedanceType("100 ohm", 3);
        new ImpedanceType("120 ohm", 4);
    }


    /**
     * Private, so only the five values created here exist.
     */
    private ImpedanceType(String label, int code) {
        super(label, code);
    }


    public static ImpedanceType fromCode(int code) {
        return (ImpedanceType) fromCode(ImpedanceType.class, code);
    }
}
