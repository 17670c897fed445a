package wmt.common.sensormodels;

/**
 * The terminal's alarm status sensor as the screens and factories see it: a sensor model that
 * marks each event item it is handed as active or not.
 */
public interface AlarmStatusModel extends SensorModel, SeverityProvider {
}
