/*
 * Matches an item when access$700 or access$800 returns true for it.
 */
package unnamed;

import wmt.common.framework.Component2;

final class ItemFilter extends NodeMatcher
{
   public final boolean matches(Component2 item)
   {
      if (access$700(item) || access$800(item))
      {
         return true;
      }

      return false;
   }
}
