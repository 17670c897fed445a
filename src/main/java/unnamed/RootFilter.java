/*
 * Matches RAC_SPE nodes and rejects link nodes whose first child is RAC_SPE. Otherwise it matches
 * parentless non-TERMINAL nodes and direct children of a TERMINAL node.
 */
package unnamed;

import wmt.common.framework.Component2;
import wmt.common.framework.CardType;

final class RootFilter extends NodeMatcher {

  @Override
  public final boolean matches(Component2 node) {
    if (node.getConfig() == CardType.RAC_SPE) {
      return true;
    } else if (node.getConfig().isLinkType()
        && node.getChildren()[0].getConfig() == CardType.RAC_SPE) {
      return false;
    } else {
      if (node.getParent() == null) {
        return node.getConfig() != CardType.TERMINAL;
      } else {
        return node.getParent().getConfig() == CardType.TERMINAL;
      }
    }
  }
}
