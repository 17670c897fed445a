/*
 * Shared display constants: two colour codes with localized labels, one for event series and one
 * for configuration-change series, plus a grouped format for whole numbers.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;

import wmt.common.components.ColorCode;

public final class DisplayConstants {
  
  public static final ColorCode commonEvents = new ColorCode(Messages.getText("COMMON_EVENTS"),
      new Color(0xef0d05));  // RGB 239 13 5
  public static final ColorCode commonConfigChanges = new ColorCode(
      Messages.getText("COMMON_CONFIG_CHANGES"),
      new Color(0x8c7fb9));   // RGB 140 127 185

  static {
    new DecimalFormat("#,##0.00");
  }

  /**
   * Rounds to whole numbers with grouping; for example, 1234567.6 formats as 1,234,568 under a
   * locale that groups with commas.
   */
  public static final DecimalFormat wholeNumberFormat = new DecimalFormat("#,##0");
  
}
