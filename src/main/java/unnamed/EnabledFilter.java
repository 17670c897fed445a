/*
 * Matches a node that has no parent, or whose parent's getParent2 result reports disabled or
 * locked.
 */
package unnamed;

import wmt.common.framework.ModelNode;

final class EnabledFilter extends NodeMatcher {
   public final boolean matches(ModelNode n) {
      ModelNode parent;
      return (parent = n.getParent()) == null || parent.getParent2().isDisabled() || parent.getParent2().isLocked();
   }
}
