/*
 * Marker for event sensors; adds nothing beyond the Refreshable contract.
 */
package wmt.common.sensormodels;

import wmt.common.framework.Refreshable;

public interface EventSensorInterface extends Refreshable {
}
