/*
 * Describes one module or link for the protection screens. Status, renderer and the basic ranges
 * come from TerminalContext, and the default methods give more readable names to existing members.
 * Being a raw Comparable, implementations compare against any Object.
 */
package wmt.common.framework;

import java.util.Set;

/**
 * A view of one module, or of one link of a protected module, as the protection screens list it.
 */
public interface ModuleContext extends TerminalContext, Comparable {
    Component2 getPolicy();

    Object getItems2();

    String getName();

    String getDescription();

    Set getChildren2();

    /** True when the module has a secondary link. */
    boolean isActive();

    CapacityType getSecondRange();

    CapacityType getThirdRange();

    Connection2[] getRanges();

    /** The protection types this module may change to. */
    ProtectionType[] getItems();

    /** The protection types this module may form with the other one. */
    ProtectionType[] findComponents(TerminalContext other);

    /**
     * Alias of getItems; an implementation changes both by overriding getItems alone.
     */
    default ProtectionType[] getProtectionTypes() {
        return getItems();
    }

    default ProtectionType[] getProtectionTypesWith(TerminalContext other) {
        return findComponents(other);
    }

    /**
     * getStatus and getRenderer are inherited from TerminalContext; these defaults only rename
     * them.
     */
    default ComponentStatus getState() {
        return getStatus();
    }

    default Named getKey() {
        return getRenderer();
    }
}
