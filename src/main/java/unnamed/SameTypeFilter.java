/*
 * Node matcher that judges rings by whether their children share one card type. A ring node
 * matches when all its children have the same type, and a child of a ring matches when they do
 * not. Any other node is left to DEFAULT.
 */
package unnamed;

import wmt.common.framework.Component2;
import wmt.common.framework.CardType;

final class SameTypeFilter extends NodeMatcher {

  @Override
  public final boolean matches(Component2 node) {
    if (node.getParent() == null || node.getParent().getConfig() != CardType.RING) {
      if (node.getConfig() == CardType.RING) {
        Component2[] ringChildren;
        ringChildren = node.getChildren();
        return allSameType(ringChildren);
      } else {
        return DEFAULT.matches(node);
      }
    } else {
      Component2[] ringChildren;
      ringChildren = node.getParent().getChildren();
      return !allSameType(ringChildren);
    }
  }

  private static boolean allSameType(Component2[] nodes) {
    // Arrays of zero or one node count as all the same, so an empty ring matches.
    for (int i = 0; i < nodes.length - 1; i++) {
      int currentIndex = i;
      int nextIndex = i + 1;
      if (nodes[currentIndex].getConfig() != nodes[nextIndex].getConfig()) {
        return false;
      }
    }
    return true;
  }

}
