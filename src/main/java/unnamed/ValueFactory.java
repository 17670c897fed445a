/*
 * Creates three ArrayValue views of a node's ethernet port mode from a ComponentCache: the raw
 * link aggregation mode, a port type derived from the link mode and a port type code, and the port
 * type held by the ethernet model. The derived value works through ModeHolder, which reads and
 * writes both underlying values, wrapped in a ValueHolderAdapter. The model value works through
 * ModeProducer, which casts the cache's source to ModeSelection.
 */
package unnamed;

import wmt.common.framework.ActivityReporter;

/**
 * Builds the values of a node's ethernet mode: the link aggregation mode and the port type as the
 * terminal holds them, and the port type as the ethernet mode model (ModeSelection) gives it.
 */
public final class ValueFactory {

    /**
     * The node's layer 1 link aggregation mode, as a LayerOneLinkMode.
     */
    public static ArrayValue createLinkMode(ComponentCache cache, ConfigNode node) {
        // Reads the port-default instance of the L1 link aggregation mode object and converts its
        // integer through the LayerOneLinkMode type descriptor.
        return new DataSource(cache.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.inuEsConfigL1laMode)),
            new IntegerValueConverter(LayerOneLinkMode.typeDescriptor));
    }

    /**
     * The port type the terminal holds: a link aggregation type while the link mode is not NONE,
     * else the type whose index in EthPortType.allTypes the port type information holds.
     */
    public static ArrayValue createModeValue(ComponentCache cache, ConfigNode node) {
        ArrayValue linkMode = createLinkMode(cache, node);
        ArrayValue typeCode = cache.getOrCreateValue(BoundInstance.ofPortDefault(node, MibObjectRegistry.inuEsConfigPortTypeInformation));
        // The holder lists both values through getValues, which the adapter reads once when it is
        // built.
        return new ValueHolderAdapter(new ModeHolder(linkMode, typeCode));
    }

    /**
     * The port type of the node's ethernet mode model, which falls back to the location's default
     * while the terminal holds none; a write goes to the model.
     */
    public static ArrayValue createInput(ComponentCache cache, ConfigNode node) {
        return cache.resolveTable(new ModelIdentifier(ModelId.ethernetVlanModel, ServerType.PRIMARY), node.getType(), true,
            new ModeProducer());
    }

    private static final class ModeHolder implements ValueHolder {
        private final ArrayValue linkMode;
        private final ArrayValue typeCode;

        ModeHolder(ArrayValue linkMode, ArrayValue typeCode) {
            this.linkMode = linkMode;
            this.typeCode = typeCode;
        }

        public final ArrayValue[] getValues() {
            return new ArrayValue[] {linkMode, typeCode};
        }

        public final Object getValue() {
            // The link mode decides first: any mode but NONE maps to its aggregation port type,
            // and the type code is not read.
            LayerOneLinkMode mode = (LayerOneLinkMode) linkMode.getValues();
            if (mode != LayerOneLinkMode.NONE) {
                return EthPortType.fromFilter(mode);
            }
            // The code is an index into EthPortType.allTypes, so code 2 gives allTypes[2]; a code
            // outside the array throws ArrayIndexOutOfBoundsException.
            return EthPortType.allTypes[((Number) typeCode.getValues()).intValue()];
        }

        public final void setValue(Object newValue) {
            EthPortType type = (EthPortType) newValue;
            // The link mode is written first, on every set, with whatever filter the chosen type
            // returns.
            linkMode.setValues(type.getFilter());
            if (!type.hasFilter()) {
                // The type code is written only for a type without a filter, as its index in
                // allTypes; a type not found in the array would be stored as -1.
                typeCode.setValues(new BigNumber(java.util.Arrays.asList(EthPortType.allTypes).indexOf(type)));
            }
        }
    }

    private static final class ModeProducer extends ValueProducer {
        public final Object getValue(ActivityReporter source) {
            return ((ModeSelection) source).getItems2();
        }

        public final boolean setValue(ActivityReporter source, Object value) {
            ((ModeSelection) source).setMode((EthPortType) value);
            // Every write is reported as accepted.
            return true;
        }
    }
}
