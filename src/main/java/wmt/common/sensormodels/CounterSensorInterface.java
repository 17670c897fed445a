package wmt.common.sensormodels;

/**
 * A sensor model of counters read from the terminal. Adds no members; it only names CompoundListener for the models that implement it.
 */
public interface CounterSensorInterface extends wmt.common.framework.CompoundListener
{
}
