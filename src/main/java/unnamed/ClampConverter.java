/*
 * Converter that ignores its input value and returns the record's O statistic.
 */
package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads the record's O statistic; the second argument is ignored.
 */
final class ClampConverter implements Converter {
    public final long convert(final StatsRecord record, final long value) {
        return record.getStatO();
    }
}
