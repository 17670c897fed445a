/*
 * Specializes LastChangeHistory for daily buckets. It passes the clock and the last-change
 * component up, and it makes every bucket entry a DayStatistics built from this model, the
 * listener and the index.
 */
package wmt.radiodist.sensormodels;

import unnamed.LastIndexComponent;
import unnamed.DottedNumber;
import unnamed.PanelProvider;
import unnamed.StateChangeListener;

import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * The daily history of a radio link: G.826 performance, received signal level and bit error rate
 * for each day, the daily counterpart of {@link DateTimeSensorModel2}. The terminal's daily
 * last-change index names the day it wrote last; each new index reads that day's bucket.
 */
public final class BucketHistoryModel extends LastChangeHistory {

    /**
     * The terminal's clock; the day buckets read their start times in its zone.
     */
    final DateAndTimeValueInterface sensor;

    public BucketHistoryModel(Descriptor descriptor, ExecutionHook context, HasRenderer renderer,
                              DateAndTimeValueInterface sensor, LastIndexComponent lastChange) {
        super(descriptor, context, renderer, sensor, lastChange);
        this.sensor = sensor;
    }

    final PanelProvider createEntry(DottedNumber index, StateChangeListener listener) {
        // DayStatistics gets this model, so it can reach the sensor field declared above.
        return new DayStatistics(this, listener, index);
    }
}
