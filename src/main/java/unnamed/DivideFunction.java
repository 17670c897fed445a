/*
 * Computes rise time per second of the period; for example, a rise time of 10 over 5 seconds gives
 * 2.
 */
package unnamed;

import wmt.common.components.TimingSettings;
import wmt.common.components.Toggleable;

final class DivideFunction implements ValueTransform {
  public final double transform(Toggleable toggleable, double seconds) {
    return ((TimingSettings)toggleable).getRiseTime() / seconds;
  }
}
