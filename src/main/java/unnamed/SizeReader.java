/*
 * Converter that ignores the long argument and returns getStatB of the record.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class SizeReader implements Converter {
   public final long convert(StatsRecord v, long c) {
      return v.getStatB();
   }
}
