package portal.diagnostics.ethernet;

import javax.swing.JCheckBox;

import unnamed.PortType;

/**
 * Checkbox with a port instance.
 */
final class PortCheckBox
    extends JCheckBox {
    /**
     * The selector passed to the constructor is not kept; only the port travels with the checkbox.
     */
    private PortType port;

    /**
     * Constructs a port checkbox.
     * @param selector parent port selector
     * @param label checkbox text
     * @param pt PortType instance
     */
    public PortCheckBox(PortSelector selector, String label, PortType pt) {
        // The label is display text only, and nothing ties it to the port.
        super(label);
        port = pt;
    }

    /**
     * Returns port instance.
     * @return PortType
     */
    public final PortType getPort() {
        return port;
    }
}
