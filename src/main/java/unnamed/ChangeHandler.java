package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the limited spinner model.
 */
final class ChangeHandler implements ChangeListener
{
   private LimitedSpinnerModel model;


   ChangeHandler(LimitedSpinnerModel model)
   {
      this.model = model;      
   }


   /**
    * Every spinner change is written to the field and re-announced by the model as its own change.
    */
   public final void stateChanged(ChangeEvent event)
   {
      model.applySpinnerValue();
   }
}
