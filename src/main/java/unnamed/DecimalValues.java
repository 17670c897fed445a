/*
 * Four decimal getters, with a shared DEFAULT backed by ZeroAmounts.
 */
package unnamed;

import java.math.BigDecimal;

interface DecimalValues {
    public static final DecimalValues DEFAULT = new ZeroAmounts();

    BigDecimal getLow();

    BigDecimal getMid();

    BigDecimal getHigh();

    BigDecimal getStep();
}
