/*
 * Holds a ComponentCache source, a ConfigNode target and the PortType handler between them. All
 * three fields are final and set in the constructor, with getters only.
 */
package unnamed;

public final class ConnectionBinding {
    private final ComponentCache source;
    private final ConfigNode target;
    private final PortType handler;

    public ConnectionBinding(ComponentCache source, ConfigNode target, PortType handler) {
        this.source = source;
        this.target = target;
        this.handler = handler;
    }

    public final PortType getHandler() {
        return handler;
    }

    public final ComponentCache getSource() {
        return source;
    }

    public final ConfigNode getTarget() {
        return target;
    }
}
