package wmt.radiodist.sensormodels;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface for current BER value controls.
 */
public interface CurrentBerValueInterface extends CompoundListener {
}
