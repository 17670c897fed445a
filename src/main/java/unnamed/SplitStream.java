/*
 * Pairs two cross-linked bindings on a port's link aggregation settings, the group ports and a
 * mapped group id; each binding's listener acts on the other value.
 */
package unnamed;

public final class SplitStream {

    private SplitStream(ArrayValue leftValue, ArrayValue rightValue) {
        // The registry hands back bindings for both values: first wraps the right value with a
        // listener given the left one, and second wraps the left value with a listener given the
        // right one.
        RawBindingRegistry registry = new RawBindingRegistry(new ArrayValue[]{
            rightValue, leftValue
        });
        first = registry.getBinding(rightValue);
        first.setListener(new BooleanValueUpdater(this, leftValue));
        second = registry.getBinding(leftValue);
        second.setListener(new ToggleValueAction(this, rightValue));
    }

    public final ArrayValue getSecond() {
        return second;
    }

    public final ArrayValue getFirst() {
        return first;
    }

    public static SplitStream create(ComponentCache componentcache, ConfigNode node, PortType port) {
        // Both the capability value and the group id are mapped through ValueSwitch(1, 0) before
        // use.
        DataSource enabledSource = new DataSource(componentcache.getOrCreateValue(BoundInstance.ofDefault(node.getType(),
            MibObjectRegistry.inuEsConfigLinkAggregationCapability)), new ValueSwitch(1, 0));
        SharedPropertyStore table = componentcache.getOrCreateTableFor(TableRadioObjectKey.ofArray(node,
            new ProfileKey[]{
                MibObjectRegistry.inuEsConfigLinkAggGroupId, MibObjectRegistry.inuEsConfigLinkAggGroupPorts
            }));
        ConditionalDataTable conditional = new ConditionalDataTable(
            enabledSource, table, new EmptyListModel(new ZeroSource()));
        // The row is the port index minus 1, so port index 3 reads row 2.
        BoundProperty leftProperty = new BoundProperty(conditional, port.getIndex()
            - 1, MibObjectRegistry.inuEsConfigLinkAggGroupId);
        DataSource leftValue = new DataSource(leftProperty, new ValueSwitch(1, 0));
        BoundProperty rightProperty = new BoundProperty(conditional, port.getIndex()
            - 1, MibObjectRegistry.inuEsConfigLinkAggGroupPorts);
        return new SplitStream(leftValue, rightProperty);
    }

    ListenerBinding first;
    ListenerBinding second;
}
