/*
 * Describes a module through its primary link and optional secondary link, the ok flag of each,
 * three ModuleContext slots, and the protection types it offers overall and for a given link
 * context. It also gives the connection end for each connection type. report installs the
 * secondary link. The default methods add no behaviour; they only give other names to calls
 * declared here or inherited.
 */
package wmt.common.framework;

/**
 * A module of the terminal made of a primary link and an optional secondary link (a protected
 * pair), described by the capacity ranges and connections of its links.
 */
public interface TerminalModule extends TimedControl {
    /** The primary link. */
    Element2 getGroup();

    /** The secondary link, or null when the module is not protected. */
    Element2 getPrimaryView();

    String getTitle2();

    String getSummary2();

    /** True when the primary link is ok. */
    boolean isEnabled();

    /** True when the secondary link is ok. */
    boolean isReady();

    /** True when a secondary link is installed. */
    boolean releaseDependants();

    boolean notifyManager();

    ModuleContext getPrimary();

    ModuleContext getSecondary();

    ModuleContext getTertiary();

    ProtectionType[] getItems();

    ProtectionType[] getAllowedActions(TerminalContext context);

    Element2 getInfoFor(String name, CardType type);

    /** Installs the secondary link, under the pair's context name. */
    void report(Named info, CombinedListener secondary);

    /**
     * isPrimaryEnabled and isSecondaryEnabled return isEnabled and isReady. getSelectedPath
     * returns getParent2 and getDisplayName returns getLabel, and both of those come from the
     * inherited side of the hierarchy.
     */
    default boolean isPrimaryEnabled() {
        return isEnabled();
    }

    default boolean isSecondaryEnabled() {
        return isReady();
    }

    default ProtectionType getSelectedPath() {
        return getParent2();
    }

    default String getDisplayName() {
        return getLabel();
    }

    /** The end the module offers for one connection type. */
    Connection2 getRange(ConnectionType type);
}
