/*
 * Handles progress events for a ConnectionTask and applies the outcome of a finished subscription
 * to a MutableStringSet of tags. A blocked task is finished at once and non-terminal events are
 * ignored. A terminal event clears the task queue's failures and marks the task finished, then
 * adds, clears or removes tags according to its result.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

final class SubscriptionListener implements TrackerEventListener
{
   private ConnectionTask owner;
   private final MutableStringSet handler;

   public SubscriptionListener(ConnectionTask owner, MutableStringSet theHandler)
   {
      this.owner = owner;

      assert (theHandler != null);

      this.handler = theHandler;
   }

   public final void onEvent(ProgressEvent event)
   {
      if (this.owner.isBlocked())
      {
         this.owner.finish();

         return;
      }

      if (!event.isTerminal())
      {
         return;
      }

      this.owner.taskQueue.clearFailures();

      this.owner.finished = true;

      new StringBuffer().append("Logical component subscription complete: ").append(event.getType()).toString();

      // Add any tags resolved by this operation.  If it failed,
      // remove the tags it reported.
      if (event.isSuccess())
      {
         if (event.hasTags())
         {
            this.handler.add(event.getTags());
         }
         else
         {
            // A success that carries no tags empties the whole set.
            this.handler.clear();
         }
      }
      else
      {
         assert (event.isFailure() && event.hasTags());

         this.handler.remove(event.getTags());
      }
   }
}
