package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.List;

import wmt.common.components.DataItemList;
import wmt.common.components.MeasurementType;
import wmt.common.sensormodels.ComponentBinding;

/**
 * The combined entries of all buckets of a {@link BucketSensorModel}.
 */
final class BucketList
{
    private final List entries;
    private BucketSensorModel owner;

    /**
     * Create a new list for the given target.
     */
    public BucketList(BucketSensorModel owner) {
        this.owner = owner;
        this.entries = new ArrayList();
    }

    /**
     * Returns the entries in the list.
     */
    public final List getEntries() {
        return entries;
    }

    /**
     * Adds an entry for every index that all buckets have reached and reports
     * the first added index to the owner.
     */
    public final void fillEntries() {
        // An entry is added only for indices that every bucket has reached; the shortest bucket
        // sets the bound.
        int minSize = ((SensorSummaryList) owner.bucketEntries.get(0)).size();
        for (int i = 1; i < owner.bucketEntries.size(); i++) {
            minSize = Math.min(minSize, ((SensorSummaryList) owner.bucketEntries.get(i)).size());
        }

        // Nothing new means no event is sent.
        if (minSize <= entries.size())
            return;

        int size = entries.size();
        for (int index = entries.size(); index < minSize; index++) {
            DataItemList items = new DataItemList();
            for (int i = 0; i < owner.bucketEntries.size(); i++) {
                SensorSummaryList bucket = (SensorSummaryList) owner.bucketEntries.get(i);
                items.addItem(bucket.getSummary(index));
                // Each bucket overwrites the flag, so only the last bucket's state stays.
                items.setEnabled(!bucket.isSensorActive(index));
            }

            SensorSummaryList first = (SensorSummaryList) owner.bucketEntries.get(0);
            ComponentBinding binding;
            (binding = new ComponentBinding(first.getSensorTime(index), first.getSensorRange(index), first.isSensorActive(index))).putMapping(MeasurementType.ETHERNET, items);
            entries.add(binding);
        }

        BucketSensorModel.fireBucketChange(owner, size);
    }
}
