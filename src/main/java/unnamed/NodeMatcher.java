/*
 * A base for component filters: subclasses implement matches, and the shared constants are
 * ready-made instances. The static helpers classify a node by its card type, and cardOf turns a
 * missing type into CardType.NONE so none of them ever sees null. findMatch maps any node onto the
 * list a matcher defines. The protected helpers let subclasses test a node's parent, children or
 * siblings for modules.
 */
package unnamed;

import wmt.common.framework.CardType;
import wmt.common.framework.Component2;

/**
 * Chooses the components of the terminal that a screen lists.
 */
public abstract class NodeMatcher {

    public static final NodeMatcher NONE = new RejectAllFilter();
    /**
     * ANY and DEFAULT are separate instances of the same class, so an identity comparison can tell
     * them apart.
     */
    public static final NodeMatcher ANY = new AcceptAllFilter2();
    public static final NodeMatcher DEFAULT = new AcceptAllFilter2();
    public static final NodeMatcher HEADER = new NoChildrenFilter();
    public static final NodeMatcher PARTNER = new RootFilter();
    public static final NodeMatcher PLUGINS = new VisibleItemFilter();
    public static final NodeMatcher PARTS = new AccessPolicyFilter();
    public static final NodeMatcher SYSTEM_CONTROLS = new DelegatingNodeMatcher();
    public static final NodeMatcher HISTORY = new ItemFilter();
    public static final NodeMatcher PERFORMANCE = new EventFilter();

    public abstract boolean matches(Component2 node);

    /**
     * A module of the terminal (a link, ring, tributary, auxiliary or the terminal itself): a
     * component held in no slot, unlike the plug-in cards it is made of.
     */
    static boolean access$700(Component2 node) {
        // A node with no config is tested through CardType.NONE.
        return cardOf(node).getFamily() == null;
    }

    /** A ring or a radio link. */
    static boolean access$800(Component2 node) {
        return cardOf(node).isRingOrLink();
    }

    /** A tributary, data or Ethernet. */
    static boolean access$900(Component2 node) {
        return cardOf(node).isTributary() || cardOf(node) == CardType.ETHERNET_DATA_TRIB;
    }

    /** A physical part, found at one or more locations. */
    static boolean access$1100(Component2 node) {
        return node.getLocations().length > 0;
    }

    /**
     * Radio links, radio cards and tributaries, data and Ethernet: the components with system
     * controls.
     */
    static boolean isMatch(Component2 node) {
        return access$800(node) || cardOf(node).isRacCard() || access$900(node)
                || cardOf(node) == CardType.ETHERNET_DATA_TRIB;
    }

    private static CardType cardOf(Component2 node) {
        CardType type = node.getConfig();
        // Returning NONE instead of null lets the helpers call methods on the result without null
        // checks.
        return type == null ? CardType.NONE : type;
    }

    /**
     * The node that stands for the given one in this matcher's list: the node itself or its
     * nearest matching parent, else its first matching child; null when there is none.
     */
    public final Component2 findMatch(Component2 node) {
        // The walk starts at the node itself and climbs upward, so the nearest match wins: a card
        // under a matching link returns the link.
        for (Component2 parent = node; parent != null; parent = parent.getParent()) {
            if (matches(parent)) {
                return parent;
            }
        }
        // Only direct children are searched, and only when no ancestor matched.
        Component2[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (matches(children[i])) {
                return children[i];
            }
        }
        return null;
    }

    /** A child of the node is a module. */
    protected final boolean findInChildren(Component2 node) {
        Component2[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            if (access$700(children[i])) {
                return true;
            }
        }
        return false;
    }

    /** The node's parent is a module. */
    protected final boolean checkParent(Component2 node) {
        // A root node has no parent, so this gives false.
        return node.getParent() != null && access$700(node.getParent());
    }

    /** A sibling of the node is a module. */
    protected final boolean checkSiblings(Component2 node) {
        // The node is one of its parent's children, so a module node counts as its own sibling
        // here.
        return node.getParent() != null && findInChildren(node.getParent());
    }
}
