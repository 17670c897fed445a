/*
 * An identity Converter: convert ignores the record and returns the value unchanged, so 42 stays
 * 42.
 */
package unnamed;

import wmt.common.components.StatsRecord;

/**
 * The default converter: the value is taken as it is, whatever the record holds.
 */
final class ValueSource implements Converter {
    public final long convert(final StatsRecord record, final long value) {
        return value;
    }
}
