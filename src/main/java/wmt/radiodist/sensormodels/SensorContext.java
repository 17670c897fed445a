package wmt.radiodist.sensormodels;

/** Context for monitoring
 *
 */
public interface SensorContext extends wmt.radiodist.sensormodels.RefreshableElementHandler
{
}
