/*
 * Read-only view of one link for the protection rules, made of getters for its status, card type,
 * location, selected protection, first capacity range, connection per type, offered protection
 * types and child components, plus what HasRenderer adds.
 */
package wmt.common.framework;

import java.util.Set;

/**
 * A link of the terminal as the protection rules see it: its card, slot, capacities and
 * protection.
 */
public interface TerminalContext extends HasRenderer {
    ComponentStatus getStatus();

    CardType getConfig();

    PhysicalLocation getModeType();

    ProtectionType getParent2();

    CapacityType getFirstRange();

    Connection2 getRange(ConnectionType type);

    /** The protection types the link offers. */
    ProtectionType[] getItems();

    /** The components that hang off the link. */
    Set getChildren2();
}
