/*
 * A fixed set of event kinds, each with a readable name for display.
 */
package wmt.common.framework;

/**
 * The kinds of event a service or model reports to its change listeners. A fixed set of instances
 * with a private constructor, so == comparison is enough.
 */
public final class ServiceEventType {
    /**
     * Each constant is built once when the class loads, and the constructor is private, so these
     * four are the only instances.
     */
    public static final ServiceEventType MODEL_WRITE_STATUS = new ServiceEventType("Model write status");
    public static final ServiceEventType SERVICE_AVAILABILITY = new ServiceEventType("Service availability");
    public static final ServiceEventType COMPONENT_LOADED = new ServiceEventType("Component loaded");
    public static final ServiceEventType DIRTY_STATE = new ServiceEventType("Dirty state");
    private final String name;

    private ServiceEventType(String name) {
        this.name = name;
    }

    /**
     * Returns the name given at construction, such as "Dirty state" for DIRTY_STATE; equals and
     * hashCode stay identity-based.
     */
    public final String toString() {
        return this.name;
    }
}
