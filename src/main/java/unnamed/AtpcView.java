/*
 * Read-only: each value comes back as a BigDecimal, and nothing is set through this type.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The ATPC values a view shows: minimum power, maximum power and target fade margin.
 */
public interface AtpcView
{
    BigDecimal getMinPower();

    BigDecimal describe();

    BigDecimal getText();
}
