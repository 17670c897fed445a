/*
 * Converts a stats record to its getStatG value; the index argument plays no part.
 */
package unnamed;

import wmt.common.components.StatsRecord;

final class LongSensorValue implements Converter {

  public long convert( StatsRecord abstractEntry,
                                long arrayIndex ) {
    return ( abstractEntry).getStatG();
  }
}
