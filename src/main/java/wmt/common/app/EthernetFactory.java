package wmt.common.app;

import portal.diagnostics.ethernet.DiagnosticsPanel;
import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.NodeFactory;
import unnamed.Panel;
import wmt.common.framework.Element2;

/**
 * Panel node factory that creates Ethernet {@link DiagnosticsPanel}s.
 */
final class EthernetFactory
    implements NodeFactory
{
    /**
     * The view factory is not kept, because the panel is built from the cache and the parent
     * alone.
     */
    EthernetFactory(ViewFactory viewFactory)
    {
    }

    /**
     * Creates a {@link DiagnosticsPanel} for the specified node.
     */
    public final Panel create(ComponentCache cache, ConfigNode parent, Element2 element)
    {
        // The element is ignored.
        return new DiagnosticsPanel(cache, parent);
    }
}
