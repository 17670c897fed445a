/*
 * Marker for components; it only inherits the CompoundListener contract.
 */
package wmt.common.sensormodels;

import wmt.common.framework.CompoundListener;

public interface ComponentInterface extends CompoundListener {
}
