package unnamed;

/**
 * Marks a model that holds one of the terminal's own settings tables (such as the DHCP server
 * range) and hands its values to the terminal through a Dispatcher.
 */
public interface TerminalHandle {
}
