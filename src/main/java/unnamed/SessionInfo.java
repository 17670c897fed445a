/*
 * Read-only view of a session: its active flag, a description and its value cache.
 */
package unnamed;

/**
 * The terminal session as the screens see it: whether it is active, the address it is connected
 * to, and the cache of the terminal's values.
 */
public interface SessionInfo
{
    boolean isActive6();

    String describe();

    ComponentCache getPanelLayout();
}
