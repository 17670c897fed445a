package unnamed;

import wmt.common.components.StatsRecord;

/** Reads a value from a StatsRecord, ignoring the second argument. */
final class DefaultLongReader implements Converter {
    /**
     * The period is not used; the result is always the record's getStatC value.
     */
    public final long convert(StatsRecord value, long period) {
        return value.getStatC();
    }
}
