/*
 * Node matcher whose matches test hands the node straight to the shared NodeMatcher.isMatch check.
 */
package unnamed;

final class DelegatingNodeMatcher
  extends NodeMatcher
{
  public final boolean matches(wmt.common.framework.Component2 node)
  {
    return NodeMatcher.isMatch(node);
  }
}
