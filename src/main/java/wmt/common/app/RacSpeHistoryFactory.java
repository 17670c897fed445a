package wmt.common.app;

import unnamed.ArrayValue;
import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.HistoryPanel2;
import unnamed.NodeFactory;
import unnamed.Panel;
import wmt.common.framework.Element2;

/**
 * Panel node factory that creates <code>HistoryPanel2</code>s.
 */
final class RacSpeHistoryFactory
    implements NodeFactory {

    /**
     * The owner is kept so create can ask it to build the value array for each element.
     */
    private ViewFactory owner;

    RacSpeHistoryFactory(ViewFactory viewFactory)
    {
        owner = viewFactory;
    }

    /**
     * Creates a <code>HistoryPanel2</code> for the specified node.
     *
     * @param cache Cache for all allocated panels, for reuse.
     * @param parent Parent config node.
     * @param element This node's element.
     *
     * @return Initialized <code>HistoryPanel2</code>.
     */
    public final Panel create( ComponentCache cache, ConfigNode parent, Element2 element ) {
        // The array comes from the element within its parent, and a new history panel is built on
        // every call.
        ArrayValue array = ViewFactory.createValueSource( owner, element, cache, parent );

        return new HistoryPanel2( cache, array );
    }

}
