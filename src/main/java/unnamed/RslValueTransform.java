/*
 * Transform that ignores its second argument and returns the RSL of the input sample.
 */
package unnamed;

import wmt.common.components.RslSample;
import wmt.common.components.Toggleable;

final class RslValueTransform implements ValueTransform {
   public final double transform(final Toggleable in, final double out) {
      // Any input other than an RslSample throws ClassCastException.
      final RslSample sample = (RslSample) in;
      return sample.getRsl();
   }
}
