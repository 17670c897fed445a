/*
 * Marker for extended sensors; its only contract is CompoundListener.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;

public interface ExtendedSensorInterface extends CompoundListener {
}
