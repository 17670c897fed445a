/*
 * Node factory for link performance nodes: each create call asks the owning ViewFactory, through
 * its static createValueSource, for an ArrayValue tied to the element and its parent, and shows it
 * in a new PanelView that uses the same component cache.
 */
package wmt.common.app;

import unnamed.ArrayValue;
import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.NodeFactory;
import unnamed.Panel;
import unnamed.PanelView;
import wmt.common.framework.Element2;

/**
 * Panel node factory that creates <code>PanelView</code>s.
 */
final class LinkPerformanceFactory
    implements NodeFactory {

    /**
     * Set once in the constructor and shared by every panel this factory creates.
     */
    private ViewFactory owner;

    /**
     * The owner is kept so create can ask it to build the value array for each element.
     */
    LinkPerformanceFactory(ViewFactory viewFactory)
    {
        owner = viewFactory;
    }

    /**
     * Creates a <code>PanelView</code> for the specified node.
     *
     * @param cache Cache for all allocated panels, for reuse.
     * @param parent Parent config node.
     * @param element This node's element.
     *
     * @return Initialized <code>PanelView</code>.
     */
    public final Panel create( ComponentCache cache, ConfigNode parent, Element2 element ) {
        // The array is built from the element in the context of its parent, then wrapped in a new
        // view.
        ArrayValue array = ViewFactory.createValueSource( owner, element, cache, parent );

        // The cache goes to both the value source and the view, so both use the same component
        // cache.
        return new PanelView( cache, array );
    }

}
