/*
 * Converter that ignores its record and type and always returns zero.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class ZeroOffsetProvider implements Converter {
	public final long convert(StatsRecord rec, long type) {
		return 0L;
	}
}
