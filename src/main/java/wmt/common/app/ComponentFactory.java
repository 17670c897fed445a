/*
 * NodeFactory that builds a RingPanel and passes the component cache, config node and element to
 * it unchanged.
 */
package wmt.common.app;

import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.NodeFactory;
import unnamed.Panel;
import unnamed.RingPanel;

import wmt.common.framework.Element2;

final class ComponentFactory implements NodeFactory {
    ComponentFactory(final ViewFactory viewFactory) {
    }

    @Override
    public final Panel create(final ComponentCache componentCache, final ConfigNode configNode, final Element2 element2) {
        return new RingPanel(componentCache, configNode, element2);
    }
}
