package wmt.common.framework;

/**
 * The manager of the services: it runs their lifecycle commands, collects their failure messages
 * and tracks which of them are still starting.
 */
public interface ComponentRegistry {
    void addCommand(Lifecycle command);

    void addMessage(Result message);

    void addFilter(ConnectionHandler tracker);

    void removeFilter(ConnectionHandler tracker);

    Status2 getStatus();
}
