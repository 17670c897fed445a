/*
 * Wraps the VC status table, keyed by VC device and VC status, in an InterceptingProxy that adds
 * three derived columns, each reached through a Source key. Sources built from it filter rows by
 * device, and createFilteredSource adds a port member stage and a not-unused stage over a caller's
 * table.
 */
package portal.diagnostics.ethernet;

import unnamed.InterceptingProxy;
import unnamed.DataTable;
import unnamed.IntegerValueConverter;
import unnamed.ComponentCache;
import unnamed.EmptyText;
import unnamed.SharedPropertyStore;
import unnamed.TableRadioObjectKey;
import unnamed.ProfileKey;
import unnamed.ArrayValue;
import unnamed.ConfigNode;
import unnamed.Source;
import unnamed.FilteredPublishedTable;
import unnamed.MibObjectRegistry;
import unnamed.FieldBinding;
import unnamed.DelegatingStore;

/**
 * Creates snapshot data sources.
 */
public final class SnapshotRequestFactory { 
    /**
     * Both keys are loaded into one table, so the device and status columns share rows.
     */
    private static final ProfileKey[] attributeKeys = {
        MibObjectRegistry.inuEsFaultStatusL1laVcDevice,
        MibObjectRegistry.inuEsFaultStatusL1laVcSt,
    };
    /**
     * The three EmptyText sources serve as lookup keys for putHandler; every factory registers its
     * handlers under the same static instances.
     */
    public static final Source vcLabelAdapter = new EmptyText();
    private static Source aggregationPathAdapter = new EmptyText();
    public static final Source labelAdapter = new EmptyText();
    private final InterceptingProxy binder;

    /**
     * Creates a snapshot factory.
     * @param cache cache
     * @param node node
     */
    public SnapshotRequestFactory(ComponentCache cache, ConfigNode node) { 
        SharedPropertyStore table = cache.getOrCreateTableFor(
            TableRadioObjectKey.ofVarargs(node, attributeKeys)
        );
        binder = new InterceptingProxy(table); 
        // VcLabelMapper turns the row's default dotted index into "VC" plus its first part, so
        // index 3.x becomes "VC3".
        binder.putHandler(vcLabelAdapter, new FieldBinding(
            DataTable.DEFAULT_SOURCE,
            new VcLabelMapper(this)
        ));
        // Builds an AggregationPath from each device value through its BigNumber constructor;
        // ReflectiveArrayFactory throws RuntimeException at construction if no such constructor
        // exists.
        binder.putHandler(aggregationPathAdapter, new FieldBinding(
            MibObjectRegistry.inuEsFaultStatusL1laVcDevice,
            new ReflectiveArrayFactory(AggregationPath.class)
        ));
        binder.putHandler(labelAdapter, new FieldBinding(
            MibObjectRegistry.inuEsFaultStatusL1laVcSt,
            new IntegerValueConverter(ChannelState.VIRTUAL_CHANNEL)
        ));
    }

    /**
     * Creates a source for snapshot columns.
     * @param deviceValue device value to match
     * @return DataTable
     */
    public final DataTable createSnapshotSource(ArrayValue deviceValue) {
        // Keeps only rows whose device column matches deviceValue.
        return new FilteredPublishedTable(binder,
            new DelegatingStore(binder, MibObjectRegistry.inuEsFaultStatusL1laVcDevice, deviceValue)
        );
    }

    /**
     * Creates the filtered table source.
     * @param table table source
     * @return data source
     */
    public final DataTable createFilteredSource(DataTable table) { 
        // Two stages in order: first rows pass PortMemberFilter on the device column against the
        // given table, then that result is filtered again on labelAdapter by NotUnusedFilter, so
        // the second stage sees only rows the first one kept.
        DelegatingStore deviceFilter = new DelegatingStore(binder,
            MibObjectRegistry.inuEsFaultStatusL1laVcDevice,
            table, new PortMemberFilter(this, table));
        FilteredPublishedTable deviceTable = new FilteredPublishedTable(binder, deviceFilter);
        DelegatingStore labelFilter = new DelegatingStore(deviceTable, labelAdapter, table,
            new NotUnusedFilter(this));
        return new FilteredPublishedTable(deviceTable, labelFilter);
    }
}
