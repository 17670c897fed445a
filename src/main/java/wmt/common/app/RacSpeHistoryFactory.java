/*
 * Node factory for channel history nodes: create gets an ArrayValue for the element within its
 * parent from ViewFactory.createValueSource, using the owning factory, and wraps it in a
 * ChannelHistoryPanel that shares the component cache.
 */
package wmt.common.app;

import unnamed.ArrayValue;
import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.ChannelHistoryPanel;
import unnamed.NodeFactory;
import unnamed.Panel;
import wmt.common.framework.Element2;

/**
 * Panel node factory that creates <code>ChannelHistoryPanel</code>s.
 */
final class RacSpeHistoryFactory
    implements NodeFactory {

    /**
     * The owner is kept so create can ask it to build the value array for each element.
     */
    private ViewFactory owner;

    RacSpeHistoryFactory(ViewFactory viewFactory)
    {
        // Kept unchanged for the factory's life; every panel's values come through this owner.
        owner = viewFactory;
    }

    /**
     * Creates a <code>ChannelHistoryPanel</code> for the specified node.
     *
     * @param cache Cache for all allocated panels, for reuse.
     * @param parent Parent config node.
     * @param element This node's element.
     *
     * @return Initialized <code>ChannelHistoryPanel</code>.
     */
    public final Panel create( ComponentCache cache, ConfigNode parent, Element2 element ) {
        // The array comes from the element within its parent, and a new history panel is built on
        // every call.
        ArrayValue array = ViewFactory.createValueSource( owner, element, cache, parent );

        // The cache goes to both the value source and the panel.
        return new ChannelHistoryPanel( cache, array );
    }

}
