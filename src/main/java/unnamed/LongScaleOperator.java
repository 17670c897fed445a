/*
 * Scales a stats record by multiplying its getStatR value by the factor, in long arithmetic.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class LongScaleOperator implements Converter {
   public final long convert(StatsRecord record, long factor) {
      return record.getStatR() * factor;
   }
}
