/*
 * Converter that ignores its long argument and returns the record's getStatM value.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class LongValueReader implements Converter {
    public final long convert(StatsRecord source, long m) {
        return source.getStatM();
    }
}
