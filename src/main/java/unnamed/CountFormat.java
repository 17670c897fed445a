/*
 * Formats counts as whole numbers with grouping separators by delegating to a DecimalFormat with
 * pattern "#,##0", and parses with the same pattern.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public final class CountFormat
   extends NumberFormat
{
   private DecimalFormat format = new DecimalFormat("#,##0");

   public final StringBuffer format(double number, StringBuffer buffer,
      FieldPosition position)
   {
      // Positive fractions below one are raised to 1 so a small non-zero count never shows as
      // zero; 0.3 prints "1", while 0 and negative values go to the pattern unchanged.
      if (number > 0 && number < 1.0) number = 1.0;
      return format.format(number, buffer, position);
   }

   public final StringBuffer format(long number, StringBuffer buffer,
      FieldPosition position)
   {
      return format.format(number, buffer, position);
   }

   public final Number parse(String sourceString, ParsePosition pos)
   {
      return format.parse(sourceString, pos);
   }
}
