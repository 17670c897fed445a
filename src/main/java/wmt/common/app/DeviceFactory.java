/*
 * NodeFactory that builds a DevicePanel and passes the component cache, config node and element to
 * it unchanged.
 */
package wmt.common.app;

import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.DevicePanel;
import unnamed.NodeFactory;
import unnamed.Panel;

import wmt.common.framework.Element2;

final class DeviceFactory implements NodeFactory {
    DeviceFactory(final ViewFactory viewFactory) {
    }

    @Override
    public final Panel create(final ComponentCache componentCache, final ConfigNode configNode, final Element2 element2) {
        return new DevicePanel(componentCache, configNode, element2);
    }
}
