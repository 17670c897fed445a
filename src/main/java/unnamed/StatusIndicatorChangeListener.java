/*
 * Relays every state change it hears to StatusIndicatorModel.fireModelChanged for its model, so
 * the model fires on each change of the watched state.
 */
package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class StatusIndicatorChangeListener implements StateListener
   {
   private StatusIndicatorModel model;
   StatusIndicatorChangeListener(final StatusIndicatorModel model)
      {
      this.model = model;
      } // StatusIndicatorChangeListener()

   public final void onChange(final Attributes2 state)
      {
      // The new state is ignored; any change triggers the model's fireModelChanged.
      StatusIndicatorModel.fireModelChanged(model);
      } // onChange()
   } // final class StatusIndicatorChangeListener
