/*
 * Formats a progress line as percent complete plus an estimated time left, from the units done so
 * far, the milliseconds spent and a fixed total.
 */
package unnamed;

public final class ProgressFormatter {
   final private long total;

   public ProgressFormatter(long t) {
      this.total = t;
   }

   final public String describeProgress(long p, long l) {
      StringBuffer b = new StringBuffer();
      String h = p <= 0L ? formatPercent(0L) : formatPercent(Math.min(p * 100L / this.total, 100L));
      StringBuffer o = b.append(h).append(" complete - ");
      long k = l;
      String i = "calculating";
      if (p > 0L && k > 0L) {
         long o4 = this.total - p;
         if (o4 <= 0L) {
            i = "1 sec remaining";
         } else {
            long b2;
            // Remaining seconds scale the time spent by remaining over done. For example, 10000 ms
            // for 20 of 100 units gives 10000*80/20000 = 40 sec; that is over 30 and not a whole
            // minute, so it rounds up to "1 min".
            if ((b2 = k * o4 / (p * 1000L)) <= 1L) {
               i = "1 sec remaining";
            } else if (b2 <= 30L) {
               i = formatCount(b2, " sec") + " remaining";
            } else {
               boolean a = b2 % 60L == 0L ? true : false;
               long u = b2 / 60L;
               i = formatCount(a ? u : u + 1L, " min") + " remaining";
            }
         }
      }

      return o.append(i).toString();
   }

   private static String formatPercent(long j) {
      return Long.toString(j) + "%";
   }

   private static String formatCount(long y, String x) {
      return y + StringUtils.pluralize(y, x);
   }
}
