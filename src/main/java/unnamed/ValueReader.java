package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads the StatsRecord's statI value; the long argument is ignored.
 */
final class ValueReader
        implements Converter {
    /**
     * Never reads its long argument; the result depends only on the record.
     */
    public final long convert(final StatsRecord record,
                                         final long ignored) {
        return record.getStatI();
    }
}
