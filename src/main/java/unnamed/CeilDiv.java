/*
 * Static helper only; the private constructor keeps it from being instantiated.
 */
package unnamed;

/**
 * Integer division that rounds up, for splitting a load into whole parts.
 */
public final class CeilDiv {
    private CeilDiv() {
    }

    /**
     * The smallest q with q * divisor >= dividend, for a non-negative dividend and a positive
     * divisor; 33 split by 16 gives 3.
     */
    public static int divideCeil(int dividend, int divisor) {
        int quotient = dividend / divisor;
        // The remainder decides the result: 33 / 16 is 2 with remainder 1, giving 3, while 32 / 16
        // leaves no remainder, giving 2. A zero divisor throws ArithmeticException.
        return dividend % divisor != 0 ? quotient + 1 : quotient;
    }
}
