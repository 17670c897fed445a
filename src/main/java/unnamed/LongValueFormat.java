/*
 * Format that renders a Number as text through DateFormatter2.formatMillis, with false as the
 * second argument. Parsing always returns null, and a value that is not a Number throws
 * ClassCastException.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class LongValueFormat extends Format {
   public final StringBuffer format(Object value, StringBuffer buffer, FieldPosition position) {
      buffer.append(DateFormatter2.formatMillis(((Number)value).longValue(), false));
      return buffer;
   }

   public final Object parseObject(String text, ParsePosition pos) {
      return null;
   }
}
