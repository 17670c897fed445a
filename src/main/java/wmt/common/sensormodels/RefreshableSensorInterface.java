/*
 * Marker for refreshable sensors, inheriting only the Refreshable contract.
 */
package wmt.common.sensormodels;

import wmt.common.framework.Refreshable;

public interface RefreshableSensorInterface extends Refreshable {
}
