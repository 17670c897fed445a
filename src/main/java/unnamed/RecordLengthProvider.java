package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Converts a record to its D statistic, ignoring n.
 */
final class RecordLengthProvider implements Converter {

    public final long convert(final StatsRecord r, final long n) {
      return r.getStatD();
    }

}
