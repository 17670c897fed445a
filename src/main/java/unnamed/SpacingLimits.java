/*
 * The write side of the spacing limits; SpacingController implements it and notifies on each real
 * change.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The smallest and largest transmit/receive spacing the radio allows.
 */
public interface SpacingLimits {
  public void setMinimum(BigDecimal minimum);

  public void setMaximum(BigDecimal maximum);
}
