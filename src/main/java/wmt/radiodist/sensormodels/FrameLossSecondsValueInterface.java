package wmt.radiodist.sensormodels;

import wmt.common.framework.CompoundListener;

/**
 * Marker interface for frame loss seconds value controls.
 */

public interface FrameLossSecondsValueInterface extends CompoundListener {

}
