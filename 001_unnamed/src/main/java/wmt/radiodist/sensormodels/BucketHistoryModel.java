package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentBatch;
import unnamed.ConfigurablePanel2;
import unnamed.DottedNumber;
import unnamed.FlaggedEvent;
import unnamed.StateChangeListener;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.LifecycleComponent;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import wmt.common.sensormodels.SensorComponent;
import wmt.common.sensormodels.SensorComponentHost;

/**
 * The daily history of a radio link: G.826 performance, received signal level and bit error rate
 * for each day, the daily counterpart of {@link DateTimeSensorModel2}. The terminal's daily
 * last-change index names the day it wrote last; each new index adds that day's bucket, newest
 * first, and reads its values from the terminal.
 */
public final class BucketHistoryModel extends LifecycleComponent implements SensorComponentHost {

    /**
     * The terminal's clock; the day buckets read their start times in its zone.
     */
    final DateAndTimeValueInterface sensor;
    private final ConfigurablePanel2 lastChange;
    private final ExecutionHook context;
    private final HasRenderer renderer;
    private final List buckets = new ArrayList();
    private int lastIndex = 0;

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
        super(descriptor);
        this.sensor = sensor;
        this.lastChange = lastChange;
        this.context = context;
        this.renderer = renderer;
        addDependant((ConnectionHandler) sensor);
        addDependant(lastChange);
        addChild(lastChange);
    }

    /**
     * A new daily last-change index adds the bucket of that day.
     */
    protected final void onEvent(Attributes2 event) {
        if (event.getSource() != lastChange) {
            return;
        }
        int index = lastChange.getItems2().getValue8();
        if (index <= 0 || index == lastIndex) {
            return;
        }
        lastIndex = index;
        DayStatistics bucket = new DayStatistics(this, bucketListener, new DottedNumber(index));
        buckets.add(0, bucket);
        notifyUpdate();
        new ComponentBatch(getName3(), context, renderer, bucket.createPanel()).setIndex(1);
    }

    public final SensorComponent[] getSensorComponents() {
        return (SensorComponent[]) buckets.toArray(new SensorComponent[buckets.size()]);
    }
}
