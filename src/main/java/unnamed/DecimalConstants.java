package unnamed;

import java.math.BigInteger;

/**
 * Holder class for shared numeric constants.
 */

public final class DecimalConstants {
    /**
     * Shared constant of ten.
     */
    public static final BigInteger TEN = BigInteger.valueOf(10L);
}
