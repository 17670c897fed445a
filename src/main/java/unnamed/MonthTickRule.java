/*
 * Time-axis interval whose ticks fall at the start of each month. When labels are enabled, each
 * tick is labelled with the abbreviated month and a two-digit year.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class MonthTickRule implements Interval {
   private static final DateFormat MONTH_YEAR_FORMAT = new SimpleDateFormat("MMM yy");
   private Interval next;
   private Interval previous;
   private boolean showLabels;

   public MonthTickRule(boolean saving, Interval child, Interval later) {
      this.showLabels = saving;
      this.next = child;
      this.previous = null;
   }

   public final boolean contains(Calendar time) {
      // Fields 5, 11 and 12 are Calendar DAY_OF_MONTH, HOUR_OF_DAY and MINUTE, so only midnight on
      // a month's first day matches.
      return time.get(5) == 1 && time.get(11) == 0 && time.get(12) == 0;
   }

   public final long getLength() {
      return 2419200000L;
   }

   public final Interval getSecondary() {
      return this.previous;
   }

   public final Interval getParent() {
      return this.next;
   }

   public final String getLabel(Calendar time) {
      // With labels off, every tick gets an empty label.
      return !this.showLabels
         ? ""
         : DateFormatter2.formatCalendar(MONTH_YEAR_FORMAT, time);
   }

   public final Color getColor() {
      return new Color(10526880);
   }
}
