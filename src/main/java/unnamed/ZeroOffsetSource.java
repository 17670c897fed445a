/*
 * Converter that ignores the record and the timestamp and always returns zero.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class ZeroOffsetSource implements Converter {

    public final long convert(StatsRecord statsRecord, long timestamp) {
        return 0;
    }
}
