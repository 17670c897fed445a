/*
 * Matches only component nodes whose child array is empty, that is, leaf nodes.
 */
package unnamed;

import wmt.common.framework.Component2;

final class NoChildrenFilter extends NodeMatcher {
   public final boolean matches(Component2 node) {
      if (node.getChildren().length == 0) {
         return true;
      } else {
         return false;
      }
   }
}
