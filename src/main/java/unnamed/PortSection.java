/*
 * Pairs one port with the component shown for it. The title is read from the port on every call,
 * so it follows the port's current label.
 */
package unnamed;

import javax.swing.JComponent;

/**
 * A section of the ethernet diagnostics for one port: the port's content under the port's name.
 */
public final class PortSection {

    private final DualValue port;
    private final JComponent content;

    public PortSection(DualValue port, JComponent content) {
        this.port = port;
        this.content = content;
    }

    public final JComponent getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.port.getLabel();
    }
}
