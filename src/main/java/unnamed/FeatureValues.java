/*
 * Builds a derived value. The terminal's transport channel count, fetched through SourceFactory,
 * feeds an Evaluator inside a CompositeSource4, which yields a FeatureCapability for the given
 * port.
 */
package unnamed;

/**
 * The support of a port's features, read from the terminal's capabilities: a port is always
 * supported, transport channel n only while the terminal has at least n transport channels.
 */
final class FeatureValues {

    static ArrayValue create(ComponentCache cache, ConfigNode node, final PortType port) {
        ArrayValue channels = SourceFactory.createSingle(cache, node.getType(), MibObjectRegistry.capInuEsConfigNumTchansCapability);
        return new CompositeSource4(channels, new Evaluator() {
            // Example: channel 3 with a count of "2" fails 3 <= 2 and is unsupported. A count that
            // is not a number throws NumberFormatException, though non-channel ports never read
            // it.
            public Object evaluate(ArrayValue[] models) {
                if (!port.isChannel()) {
                    return new FeatureCapability(true);
                }
                // The capability value is the number as the terminal writes it, a display string.
                return new FeatureCapability(port.getChannelNumber() <= Integer.parseInt((String) models[0].getValues()));
            }
        });
    }
}
