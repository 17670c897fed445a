/*
 * Marker for sensor models, which adds nothing to CompoundListener.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;

public interface SensorModelInterface extends CompoundListener {
}
