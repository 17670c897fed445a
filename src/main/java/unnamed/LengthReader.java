/*
 * A Converter that ignores the incoming result and returns the record's getStatP value.
 */
package unnamed;

final class LengthReader implements Converter {
	public final long convert(wmt.common.components.StatsRecord record, long result) {
		return record.getStatP();
	}
}
