/*
 * Builds ArrayValues for one module node. Each call creates a new source from the shared cache,
 * and nothing is stored here.
 */
package unnamed;

/**
 * The adaptive modulation values of a module's two transport channels: whether the module can do
 * adaptive modulation, and each channel's operation mode.
 */
final class ChannelModeModels {
    private final ComponentCache cache;
    private final ConfigNode node;

    ChannelModeModels(ComponentCache cache, ConfigNode node) {
        this.cache = cache;
        this.node = node;
    }

    /**
     * True while the module reports the adaptive modulation capability.
     */
    final ArrayValue getDataSource() {
        return SourceFactory.createSwitched(cache, node.getType(), MibObjectRegistry.capInuEsConfigAmeCapability);
    }

    /**
     * The operation mode of channel index (0 or 1), read and written as a ModulationMode.
     */
    final ArrayValue getModeModel(int index) {
        // The instance is one-based: index 0 reads instance 1 and index 1 reads instance 2. The
        // converter is built with ModulationMode.ADAPTIVE_MODE, whose constants also fill
        // AmModeField's combo.
        return new DataSource(cache.getOrCreateValue(BoundInstance.ofSlot(node.getType(), MibObjectRegistry.amConfigOperationMode,
                new DottedNumber(index + 1))), new IntegerValueConverter(ModulationMode.ADAPTIVE_MODE));
    }
}
