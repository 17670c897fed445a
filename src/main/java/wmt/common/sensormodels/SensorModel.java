package wmt.common.sensormodels;

import wmt.common.framework.Refreshable;

/**
 * Marker interface for sensor models.
 */
public interface SensorModel
    extends Refreshable
{
    // Marker interface only.
}
