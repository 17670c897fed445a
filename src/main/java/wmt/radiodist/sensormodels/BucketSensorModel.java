package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigurablePanel2;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ModelChangeSupport;
import wmt.common.framework.StateListener;
import wmt.common.sensormodels.DateAndTimeValueInterface;
import wmt.common.sensormodels.SensorComponentHost;

/**
 * A component that combines the samples of several buckets into one list
 * of entries.
 */
public final class BucketSensorModel extends wmt.common.framework.LifecycleComponent implements SensorComponentHost
{
    final ModelChangeSupport bucketList = new ModelChangeSupport();
    final wmt.common.sensormodels.TimeZoneProvider timeSource;
    final List bucketEntries = new ArrayList();
    BinningModel type;
    /**
     * The view reads bucketEntries, so it relies on the buckets added in the constructor.
     */
    final BucketList bucketView = new BucketList(this);
    /**
     * Quarter-hour bins.
     */
    public static final BinningModel BUCKET_TYPE_A;
    /**
     * Daily bins.
     */
    public static final BinningModel BUCKET_TYPE_B;
    SensorEventListener updater = new SensorEventListener(this);

    static  {
        // The one element array is created and not kept.
        (new wmt.common.components.MeasurementType[1])[0] = wmt.common.components.MeasurementType.ETHERNET;
        BUCKET_TYPE_A = new EthernetQHourModel();
        BUCKET_TYPE_B = new EthernetDailyModel();
    }


    /**
     * Create a new component for the given SA, time source, input, and bucket.
     */
    public BucketSensorModel(wmt.common.framework.Descriptor descriptor, ExecutionHook context, HasRenderer renderer,
                           DateAndTimeValueInterface timeSource, ConfigurablePanel2 panel, BinningModel type) {
        super(descriptor);
        this.type = type;
        // Buckets 1 to 4, 6 and 7 are created; index 5 is skipped, and list order follows this
        // call order.
        addBucket(descriptor, context, renderer, panel, 1);
        addBucket(descriptor, context, renderer, panel, 2);
        addBucket(descriptor, context, renderer, panel, 3);
        addBucket(descriptor, context, renderer, panel, 4);
        addBucket(descriptor, context, renderer, panel, 6);
        addBucket(descriptor, context, renderer, panel, 7);
        this.timeSource = timeSource;
        // The time source is a dependant too, so it starts and stops with this model.
        addDependant((wmt.common.framework.ConnectionHandler) timeSource);
    }

    /**
     * Add a new bucket for the corresponding index.
     */
    private void addBucket(wmt.common.framework.Descriptor descriptor, ExecutionHook context, HasRenderer renderer, ConfigurablePanel2 panel, int i) {
        // Each bucket polls every 60000 ms and filters by its own index.
        BucketComponent bucket = new BucketComponent(this, descriptor, context, renderer, 60000, panel, new FixedArcComparator(i));
        // A summary list per bucket, same order as the indices; BucketList reads the first one for
        // time and range.
        bucketEntries.add(new SensorSummaryList(this, bucket.getText()));
        addDependant((wmt.common.framework.ConnectionHandler) bucket);
    }

    /**
     * @inheritDoc
     */
    public final synchronized wmt.common.sensormodels.SensorComponent[] getSensorComponents() {
        // Synchronized so the size and the copy see the same list; toArray fills the sized array.
        wmt.common.sensormodels.SensorComponent[] us = new wmt.common.sensormodels.SensorComponent[bucketView.getEntries().size()];
        return (wmt.common.sensormodels.SensorComponent[]) bucketView.getEntries().toArray(us);
    }

    /**
     * @inheritDoc
     */
    public final void addListener3(StateListener listener) {
        bucketList.addListener(listener);
    }

    /**
     * @inheritDoc
     */
    public final void removeListener2(StateListener listener) {
        bucketList.removeListener(listener);
    }

    /**
     * Tells the listeners the first entry index that was added.
     */
    static void fireBucketChange(BucketSensorModel model, int index) {
        Attributes2 event;
        (event = new Attributes2(model, model.getServiceName())).put("bucketChangeIndex", new Integer(index));
        model.bucketList.fireEvent(event);
    }
}
