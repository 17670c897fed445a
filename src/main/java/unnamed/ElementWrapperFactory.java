/*
 * An ObjectTransformer whose transform returns its key unchanged and whose apply wraps a ByteKey
 * in a new InputConfig.
 */
package unnamed;

final class ElementWrapperFactory implements ObjectTransformer {
    private ElementWrapperFactory(final byte marker) {
    }

    public final Object transform(final Object key) {
        return key;
    }

    public final Object apply(final Object key) {
        return new InputConfig((ByteKey)key);
    }
    
    ElementWrapperFactory() {
        this((byte) 0);
    }
}
