/*
 * Builds three value pipelines for one configuration node: an "AP" label, a VC value and the
 * device name. The VC value is a ProductFunction over three inputs, and buildPipeline is shared by
 * the instance constructor, which reads the VC number from a PropertyHolder, and by
 * createPipeline, which reads it from an aggregation over the configuration table instead. The
 * getters only return what the constructor built.
 */
package portal.diagnostics.ethernet;

import unnamed.ArrayValue;
import unnamed.CompositeSource4;
import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.ConstantValue;
import unnamed.ProductFunction;
import unnamed.StringConcatenator;
import unnamed.SumFunction;
import unnamed.BoundInstance;
import unnamed.BoundProperty;
import unnamed.MibObjectRegistry;
import unnamed.OrExpression;
import unnamed.ProfileKey;
import unnamed.PropertyHolder;
import unnamed.PublishedTableAggregation;
import unnamed.SharedPropertyStore;
import unnamed.TableRadioObjectKey;
import unnamed.ValueCreator;
import unnamed.EmptyHolder3;

/**
 * Builds the diagnostic value pipelines.
 */
public final class EthernetPipelines {
    /**
     * Keys of the configuration table.
     */
    public static final ProfileKey[] keys = {
        MibObjectRegistry.inuEsConfigL1laDeviceName,
        MibObjectRegistry.inuEsConfigL1laDeviceVcNum,
    };
    /**
     * All three are set once in the constructor and never replaced.
     */
    private final ArrayValue snapshotPipeline;
    private final ArrayValue statusPipeline;
    private final ArrayValue apPipeline;
    
    /**
     * Constructs and compiles the pipelines.
     * @param cache cache
     * @param node node
     * @param holder holder
     */
    public EthernetPipelines(ComponentCache cache, ConfigNode node, PropertyHolder holder) {
        // Nested composite: the inner source combines the holder's model with the constant 1
        // through SumFunction, and the outer one joins the constant "AP" to that result through
        // StringConcatenator.
        apPipeline = new CompositeSource4(
            new ConstantValue("AP"),
            new StringConcatenator(),
            new CompositeSource4(holder.getModel(), new SumFunction(), new ConstantValue(1))
        );
        // The VC number here comes from the holder, while createPipeline takes it from the
        // published table; both go through the same product.
        snapshotPipeline = buildPipeline(cache, node, new BoundProperty(holder,
            MibObjectRegistry.inuEsConfigL1laDeviceVcNum));
        // Raw bound property of the device name, with no function applied.
        statusPipeline = new BoundProperty(holder,
            MibObjectRegistry.inuEsConfigL1laDeviceName);
    }

    /**
     * Creates a VC pipeline.
     * @param cache cache
     * @param node node
     * @return pipeline
     */
    public static CompositeSource4 createPipeline(ComponentCache cache, ConfigNode node) {
        // The table is keyed by both entries of keys, so the device name and VC number columns are
        // loaded together.
        SharedPropertyStore table = cache.getOrCreateTableFor(
            TableRadioObjectKey.ofArray(node, keys));
        return buildPipeline(cache, node, new PublishedTableAggregation(table, 
            new EmptyHolder3(), MibObjectRegistry.inuEsConfigL1laDeviceVcNum));
    }

    /**
     * Multiplies three inputs: the OrExpression base passed through ValueCreator, the node's VC
     * capacity at its port default instance, and the caller's VC number value.
     */
    private static CompositeSource4 buildPipeline(
        ComponentCache cache, ConfigNode node, ArrayValue value) {
        ArrayValue base = OrExpression.createSimple(cache, node);
        CompositeSource4 created = new CompositeSource4(base, new ValueCreator());
        ArrayValue capacity = cache.getOrCreateValue(BoundInstance.ofPortDefault(node,
            MibObjectRegistry.inuEsConfigL1laVcCapacity));
        return new CompositeSource4(new ArrayValue[] {created, capacity, value}, new ProductFunction());
    }

    /**
     * Returns AP pipeline.
     * @return pipeline
     */
    public final ArrayValue getApPipeline() {
        return apPipeline;
    }

    /**
     * Returns the VC pipeline.
     * @return pipeline
     */
    public final ArrayValue getSnapshotPipeline() {
        return snapshotPipeline;
    }

    /**
     * Returns the status pipeline.
     * @return pipeline
     */
    public final ArrayValue getStatusPipeline() {
        return statusPipeline;
    }
}
