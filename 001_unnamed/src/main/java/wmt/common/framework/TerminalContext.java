package wmt.common.framework;

/**
 * A link of the terminal as the protection rules see it: its card, slot, capacities and
 * protection.
 */
public interface TerminalContext extends HasRenderer {
    Status2 getStatus();

    CardType getConfig();

    PhysicalLocation getModeType();

    ProtectionType getParent2();

    CapacityType getFirstRange();

    Connection2 getRange(ConnectionType type);
}
