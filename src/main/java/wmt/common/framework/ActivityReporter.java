/*
 * Interface for sources that report an active flag and a service name, and also accept listeners
 * through ListenerRegistry.
 */
package wmt.common.framework;

public interface ActivityReporter extends ListenerRegistry {
    public abstract boolean isActive6();

    public abstract String getServiceName();
}
