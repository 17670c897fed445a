package unnamed;

import java.text.DecimalFormat;

/**
 * maxValue is not used.
 */
public final class DecimalFormatHolder {
   public DecimalFormatHolder(String formatPattern, double maxValue) {
      // Constructing the format rejects an invalid pattern.
      new DecimalFormat(formatPattern);
   }
}
