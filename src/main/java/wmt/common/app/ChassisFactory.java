/*
 * NodeFactory that builds a TimeSettingsPanel from the component cache alone; the config node and
 * element arguments are not passed on.
 */
package wmt.common.app;

import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.NodeFactory;
import unnamed.Panel;
import unnamed.TimeSettingsPanel;

import wmt.common.framework.Element2;

final class ChassisFactory implements NodeFactory {
    ChassisFactory(final ViewFactory viewFactory) {
    }

    @Override
    public final Panel create(final ComponentCache componentCache, final ConfigNode configNode, final Element2 element2) {
        return new TimeSettingsPanel(componentCache);
    }
}
