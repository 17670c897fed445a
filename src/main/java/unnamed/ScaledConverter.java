/*
 * A stateless Converter; the record must be non-null, because getStatJ is called on it.
 */
package unnamed;

import wmt.common.components.StatsRecord;

/**
 * Reads the record's J statistic; the second argument is ignored.
 */
final class ScaledConverter implements Converter {
    public final long convert(final StatsRecord record, final long value) {
        return record.getStatJ();
    }
}
