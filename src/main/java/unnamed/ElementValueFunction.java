/*
 * Returns the hold time of the timing settings unchanged; the period length in seconds is not
 * used.
 */
package unnamed;

import wmt.common.components.TimingSettings;
import wmt.common.components.Toggleable;

final class ElementValueFunction implements ValueTransform {
  public final double transform(Toggleable toggleable, double seconds) {
    return ((TimingSettings)toggleable).getHoldTime();
  }
}
