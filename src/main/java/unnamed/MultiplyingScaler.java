/*
 * Converts a value by multiplying it by the record's getStatQ result, wrapping on long overflow.
 */
package unnamed;

final class MultiplyingScaler implements Converter {
	public final long convert(wmt.common.components.StatsRecord record,
			long value) {
		return record.getStatQ() * value;
	}
}
