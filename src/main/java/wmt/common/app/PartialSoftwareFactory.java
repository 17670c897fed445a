/*
 * Node factory that builds a new PluginTypePanel from the component cache alone on every call,
 * whatever the node or element.
 */
package wmt.common.app;

import unnamed.ComponentCache;
import unnamed.ConfigNode;
import unnamed.NodeFactory;
import unnamed.Panel;
import unnamed.PluginTypePanel;

import wmt.common.framework.Element2;

final class PartialSoftwareFactory implements NodeFactory {
  PartialSoftwareFactory(ViewFactory viewFactory) {
  }

  public final Panel create(ComponentCache cache, ConfigNode node, Element2 element) {
    return new PluginTypePanel(cache);
  }
}
