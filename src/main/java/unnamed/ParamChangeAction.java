/*
 * Callback that hands its index, the DualValue's value and an integer taken from the value's
 * source to ModeModel.applyMode.
 */
package unnamed;

final class ParamChangeAction
   implements Callback2
{

   private DualValue owner;
   private int index;
   private ModeModel panel;

   ParamChangeAction(ModeModel spontaneousratemodepanel, DualValue dualvalue, int i)
   {
      panel = spontaneousratemodepanel;
      owner = dualvalue;
      index = i;
   }

   public final void getItems2()
   {
      // The source's number counts only while the source is active; otherwise zero is passed.
      int i = owner.getSource().isActive4() ? ((BigNumber)owner.getSource().getValue()).intValue() : 0;
      panel.applyMode(index, owner.getValue(), i);
   }
}
