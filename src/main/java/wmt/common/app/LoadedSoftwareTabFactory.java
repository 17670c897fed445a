package wmt.common.app;

import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.NodeFactory;
import unnamed.Panel;
import unnamed.PluginTypePanel;
import wmt.common.framework.Element2;

/**
 * Panel node factory that creates <code>PluginTypePanel</code>s.
 */
final class LoadedSoftwareTabFactory
    implements NodeFactory {

    /**
     * The view factory is not kept here, because the panel needs only the cache.
     */
    LoadedSoftwareTabFactory(ViewFactory viewFactory)
    {
    }

    /**
     * Creates a <code>PluginTypePanel</code> for the specified node.
     *
     * @param cache Cache for all allocated panels, for reuse.
     * @param parent Parent config node.
     * @param element This node's element.
     *
     * @return Initialized <code>PluginTypePanel</code>.
     */
    public final Panel create( ComponentCache cache, ConfigNode parent, Element2 element ) {
        // The parent node and element are ignored, and a new panel is created on every call.
        return new PluginTypePanel( cache );
    }

}
