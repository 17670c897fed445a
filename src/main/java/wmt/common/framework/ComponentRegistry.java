package wmt.common.framework;

/**
 * Keeps the services of a screen: their lifecycles, their failures and the requests still
 * pending, and reports the combined status.
 */
public interface ComponentRegistry {
    void addCommand(Lifecycle lifecycle);

    void addMessage(Result message);

    void addFilter(ConnectionHandler handler);

    void removeFilter(ConnectionHandler handler);

    ComponentStatus getStatus();
}
