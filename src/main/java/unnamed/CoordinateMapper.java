/*
 * Transform that yields the given HighLowValue's low bound, whatever the double argument is.
 */
package unnamed;

import wmt.common.components.HighLowValue;
import wmt.common.components.Toggleable;

final class CoordinateMapper implements ValueTransform {

  CoordinateMapper() {
  }

  public final double transform(Toggleable toggleable, double d) {
    HighLowValue range = (HighLowValue) toggleable;
    return range.getLow();
  }
}
