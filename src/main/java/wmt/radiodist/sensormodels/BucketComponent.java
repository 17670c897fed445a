/*
 * One bucket of a BucketSensorModel: the panel's items, the interval and the comparator go to the
 * base class, the panel becomes a dependant, and each bucket entry is built as an EntryGroup tied
 * to the owner and the owner's updater.
 */
package wmt.radiodist.sensormodels;

import unnamed.LastIndexComponent;
import unnamed.DottedNumber;
import unnamed.PanelProvider;

import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;

/**
 * One bucket of a {@link BucketSensorModel}.
 */
final class BucketComponent extends BucketModelBase
{
    private BucketSensorModel owner;

    /**
     * Create a new component for the given owner.
     */
    public BucketComponent(BucketSensorModel owner, wmt.common.framework.Descriptor descriptor, ExecutionHook context,
                           HasRenderer renderer, int interval, LastIndexComponent panel, ArcComparator listener) {
        super(descriptor, context, renderer, interval, panel.getItems2(), listener);
        this.owner = owner;
        addDependant((wmt.common.framework.ConnectionHandler) panel);
    }

    /**
     * @inheritDoc
     */
    protected final PanelProvider createBucket(DottedNumber number) {
        // The owner's updater is set by a field initializer in BucketSensorModel, so it already
        // exists when the owner's constructor adds buckets.
        return new EntryGroup(this.owner, this.owner.updater, number);
    }
}
