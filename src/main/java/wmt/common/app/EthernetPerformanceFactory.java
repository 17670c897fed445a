/*
 * Node factory that builds a StatisticsPanel for an element in the state selected by the element's
 * own mode type, passing along the TerminalBinding given at construction.
 */
package wmt.common.app;

import unnamed.NodeFactory;
import unnamed.ConfigNode;
import unnamed.ComponentCache;
import unnamed.Panel;
import unnamed.StatisticsPanel;
import unnamed.TerminalBinding;

import wmt.common.framework.Element2;

final class EthernetPerformanceFactory implements NodeFactory {
  private TerminalBinding hostGroup;

  public EthernetPerformanceFactory(TerminalBinding hostGroup) {
    this.hostGroup = hostGroup;
  }

  public final Panel create(ComponentCache cache, ConfigNode node, Element2 element) {
    // A new panel on every call; the cache is handed on, not consulted here.
    return new StatisticsPanel(cache, node, element.getStateAt(element.getModeType()), this.hostGroup);
  }
}
