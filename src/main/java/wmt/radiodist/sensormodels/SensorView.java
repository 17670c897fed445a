package wmt.radiodist.sensormodels;

import wmt.common.framework.CompoundListener;

/** View Interface for component monitoring
 *
 */
public interface SensorView extends CompoundListener
{
}
