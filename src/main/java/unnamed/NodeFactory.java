package unnamed;

/** Creates panels for configuration nodes. */
public interface NodeFactory {
    /**
     * Create a panel for the provided configuration node.
     * @param manager component cache to use
     * @param node configuration node to create the panel for
     * @param status element passed to the panel
     * @return panel for the node
     */
    public Panel create(ComponentCache manager, ConfigNode node, wmt.common.framework.Element2 status);
}
