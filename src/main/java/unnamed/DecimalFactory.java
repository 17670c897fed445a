/*
 * Static, non-instantiable helper that turns an int into a BigDecimal by way of a ScaledDecimal.
 */
package unnamed;

import java.math.BigDecimal;

public final class DecimalFactory {
    static {
        BigDecimal.valueOf(0L);
        BigDecimal.valueOf(1L);
        BigDecimal.valueOf(10L);
    }

    private DecimalFactory() {
    }

    public static BigDecimal fromInt(int value) {
        ScaledDecimal decimal = new ScaledDecimal(value);
        return decimal.toBigDecimal();
    }
}
