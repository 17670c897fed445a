package unnamed;

import wmt.common.components.TimingSettings;
import wmt.common.components.Toggleable;

/**
 * Divides a timing item's delay by the divisor; the item must be a TimingSettings, or the cast
 * throws.
 */
final class RatioOperator implements ValueTransform {
   public final double transform(Toggleable item, double divisor) {
      return ((TimingSettings)item).getDelay() / divisor;
   }
}
