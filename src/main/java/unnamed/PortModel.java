/*
 * Wraps one DualValue port and exposes its type, the listeners whose changes redraw its view, the
 * value that decides the chart's visibility, and whether its input is on.
 */
package unnamed;

/**
 * One port of the ethernet diagnostics view: its type, the values its view follows and whether
 * the port is in use.
 */
public final class PortModel {

    private final DualValue port;

    public PortModel(DualValue port, ComponentCache cache, ConfigNode node) {
        this.port = port;
    }

    public final PortType getPort() {
        return this.port.getContext();
    }

    /**
     * The port's input and status; a change to either updates the port's view.
     */
    public final ElementListener[] getSources() {
        // Builds a new array on each call, with the input first and the status second, so a caller
        // may keep or change it without affecting others.
        return new ElementListener[] { this.port.getInput(), this.port.getStatus() };
    }

    /**
     * The chart shows while the port's input is supported.
     */
    public final ArrayValue getVisibility() {
        // The same object as the first entry of getSources, used here as the visibility value.
        return this.port.getInput();
    }

    public final boolean isEnabled() {
        return this.port.isInputOn();
    }
}
