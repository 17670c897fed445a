package wmt.common.framework;

/**
 * Stores a received state in the controller and refreshes the controller.
 */
final class ResponseHandler implements ControlTimerStateListener
{
   private StatefulController owner;

   ResponseHandler(StatefulController owner)
   {
      this.owner = owner;
   }

   public final void onStatus(ControlTimerState state)
   {
      // The state must come from the owner's config. It is stored before firing and refreshing, so
      // both see the new state.
      assert state.getSource().equals(owner.control) : state.getSource() + " != " + owner.control;

      owner.savedState = state;
      owner.fireIfChanged();
      owner.refreshView();
   }
}
