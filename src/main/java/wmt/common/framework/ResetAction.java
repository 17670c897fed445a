package wmt.common.framework;

import unnamed.Callback2;

final class ResetAction implements Callback2
{
   private StatefulController owner;

   ResetAction(StatefulController owner)
   {
      this.owner = owner;
   }

   public final void getItems2()
   {
      // Sets the owner's value to the state its view has selected.
      owner.setValue(owner.view.getValue());
   }
}
