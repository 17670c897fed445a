/*
 * Returns the path unchanged as the key; the root interface type is ignored.
 */
package unnamed;

/**
 * Serial port interfaces are keyed by their port name.
 */
public final class SerialPortConverter implements ValueLookup {
    public final Object lookup(InterfaceType root, String path) {
        return path;
    }
}
