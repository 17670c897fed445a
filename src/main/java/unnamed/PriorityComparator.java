/*
 * Orders ChannelPair objects by sync state, active side and load. Synced pairs whose primary is
 * active come first, unsynced pairs come next, and synced pairs whose primary is inactive come
 * last.
 */
package unnamed;

import java.util.Comparator;

final class PriorityComparator implements Comparator
{
   PriorityComparator()
   {
   }

   public final int compare(Object obj0, Object obj1)
   {
      ChannelPair primaryPair = (ChannelPair) obj0;
      ChannelPair secondaryPair = (ChannelPair)obj1;
      if (primaryPair.isSynced() && secondaryPair.isSynced())
         if (primaryPair.isPrimaryActive())
            if (secondaryPair.isPrimaryActive())
               return primaryPair.compareLoad(secondaryPair);
            else
               return -1;
         else
            if (secondaryPair.isPrimaryActive())
               return 1;
            else
               return secondaryPair.compareLoad(primaryPair);
      // Only the first pair is synced: it sorts before the other when its primary is active and
      // after it otherwise. Pairs in the same group are ordered by compareLoad. Synced pairs with
      // an active primary use ascending order; every other group uses reversed order.
      if (primaryPair.isSynced())
         if (primaryPair.isPrimaryActive())
            return -1;
         else
            return 1;
      if (secondaryPair.isSynced())
         if (secondaryPair.isPrimaryActive())
            return 1;
         else
            return -1;
      else
      {
         return secondaryPair.compareLoad(primaryPair);
      }
   }
}
