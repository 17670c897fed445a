package wmt.common.sensormodels;

/**
 * The terminal's alarm status sensor as the screens and factories see it: a sensor model that
 * marks each event's state (active or not) when asked to collect it.
 */
public interface AlarmStatusModel extends SensorModel, SeverityProvider {
}
