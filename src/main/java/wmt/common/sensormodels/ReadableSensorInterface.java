/*
 * Marker for readable sensors, adding nothing to CompoundListener itself.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;

public interface ReadableSensorInterface extends CompoundListener {
}
