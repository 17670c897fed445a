package wmt.radiodist.sensormodels;

import wmt.common.components.MeasurementType;

/**
 * The quarter-hour history of a radio link: G.826 performance, received signal level and bit
 * error rate for each quarter hour.
 */
public final class DateTimeSensorModel2 {

    /**
     * The measurements each quarter-hour (and daily) entry reports.
     */
    public static final MeasurementType[] unitTypes = {
        MeasurementType.G826_PERFORMANCE, MeasurementType.RSL, MeasurementType.BER
    };
}
