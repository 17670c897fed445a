/*
 * Immutable holder of one boolean flag, fixed by the constructor and read back by isSupported.
 */
package unnamed;

/**
 * Whether the terminal supports the features of one port or transport channel.
 */
public final class FeatureCapability {

    private final boolean supported;

    public FeatureCapability(boolean supported) {
        this.supported = supported;
    }

    public final boolean isSupported() {
        return this.supported;
    }
}
