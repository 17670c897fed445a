package unnamed;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

final class ChangeForwarder4 implements StateListener
   {
   private StatusIndicatorModel model;
   ChangeForwarder4(final StatusIndicatorModel model)
      {
      this.model = model;
      } // ChangeForwarder4()

   public final void onChange(final Attributes2 state)
      {
      // The new state is ignored; any change triggers the model's access$700.
      StatusIndicatorModel.access$700(model);
      } // onChange()
   } // final class ChangeForwarder4
