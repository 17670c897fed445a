/*
 * A callback that, when run, reloads its controller's state through loadState.
 */
package wmt.common.framework;

import unnamed.Callback2;

final class RefreshAction implements Callback2
{
   private StatefulController owner;

   RefreshAction(StatefulController owner)
   {
      this.owner = owner;
   }

   public final void getItems2()
   {
      owner.loadState();
   }
}
