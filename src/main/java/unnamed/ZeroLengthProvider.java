/*
 * Converter that always returns 0, ignoring both the record and n.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class ZeroLengthProvider implements Converter {

    public final long convert(final StatsRecord r, final long n) {
      return 0;
    }

}
