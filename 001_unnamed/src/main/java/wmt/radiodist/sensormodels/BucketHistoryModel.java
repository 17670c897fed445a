package wmt.radiodist.sensormodels;

import unnamed.ComponentBatch;
import unnamed.ConfigurablePanel2;
import unnamed.DottedNumber;
import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * The daily history of a radio link: G.826 performance, received signal level and bit error rate
 * for each day, the daily counterpart of {@link DateTimeSensorModel2}. The terminal's daily
 * last-change index names the day it wrote last; each new index adds that day's bucket, newest
 * first, and reads its values from the terminal.
 */
public final class BucketHistoryModel extends LastChangeHistory {

    /**
     * The terminal's clock; the day buckets read their start times in its zone.
     */
    final DateAndTimeValueInterface sensor;
    private final ExecutionHook context;
    private final HasRenderer renderer;

    /**
     * A value read into one of the buckets changes what the history shows.
     */
    private final StateChangeListener bucketListener = new StateChangeListener() {
        public void onStateChanged(FlaggedEvent event) {
            notifyUpdate();
        }
    };

    public BucketHistoryModel(Descriptor descriptor, ExecutionHook context, HasRenderer renderer,
                              DateAndTimeValueInterface sensor, ConfigurablePanel2 lastChange) {
        super(descriptor, sensor, lastChange);
        this.sensor = sensor;
        this.context = context;
        this.renderer = renderer;
    }

    /**
     * The day's bucket reads its values from the terminal.
     */
    final void addEntryFor(DottedNumber index) {
        DayStatistics bucket = new DayStatistics(this, bucketListener, index);
        entries.add(0, bucket);
        notifyUpdate();
        new ComponentBatch(getName3(), context, renderer, bucket.createPanel()).setIndex(1);
    }
}
