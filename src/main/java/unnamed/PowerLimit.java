/*
 * Shared decimal power bounds from -25.0 to 35.0.
 */
package unnamed;

import java.math.BigDecimal;

public interface PowerLimit {
    BigDecimal MIN_POWER = new BigDecimal("-25.0");
    BigDecimal MAX_POWER = new BigDecimal("35.0");
}
