/*
 * Converts a BigNumber index into a Boolean that is true only when the port type at that index
 * equals the owner bundle's config, while transform always returns null.
 */
package unnamed;

final class BooleanValueConverter implements ObjectTransformer {
    private StreamBundle owner;

    private BooleanValueConverter(StreamBundle panel, byte b) {
        super();
        this.owner = panel;
    }

    public final Object apply(Object value) {
        int index = ((BigNumber) value).intValue();
        // Index 0 gives false without looking up a port type.
        if (index == 0) {
            return Boolean.FALSE;
        } else {
            return BooleanValues.box(owner.config.equals(PortType.fromIndex(index)));
        }
    }

    public final Object transform(Object value) {
        return null;
    }

    BooleanValueConverter(StreamBundle panel) {
        this(panel, (byte) 0);
    }
}
