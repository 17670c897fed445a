/*
 * Returns getStatK of the record, so every input value maps to the same long for a given record.
 */
package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads the record's K statistic; the second argument is ignored.
 */
final class OffsetConverter implements Converter {
    public final long convert(final StatsRecord record, final long value) {
        return record.getStatK();
    }
}
