/*
 * Value pair of a measurement and a flag, compared by both parts.
 */
package wmt.radiodist.sensormodels;

import wmt.common.framework.Measurement;

/**
 * One decoded record of the position sensor: its measurement and whether the pattern loss flag
 * was set. Two records are equal when both parts are, so the sensor can tell whether a poll
 * changed anything.
 */
final class SensorKey
{
    final Measurement key;
    final boolean active;

    SensorKey( final PositionSensorModel owner, final Measurement key, final boolean active ) {
        this.key = key;
        this.active = active;
    }

    public final boolean equals( final Object obj ) {
        if ( !( obj instanceof SensorKey ) ) {
            return false;
        }
        SensorKey other = ( SensorKey ) obj;
        return active == other.active && key.equals( other.key );
    }

    public final int hashCode() {
        // Consistent with equals: equal records hash alike, and the flag adds 1, so a measurement
        // hashing to 7 gives 14 or 15.
        return key.hashCode() * 2 + ( active ? 1 : 0 );
    }
}
