/*
 * Maps a StatsRecord and a long input to a long result.
 */
package unnamed;

import wmt.common.components.StatsRecord;

public interface Converter {

  long convert(StatsRecord statsrecord, long l);
}
