/*
 * Switches the target editor out of check-box mode when the source port is a LAG slave, and into
 * it otherwise.
 */
package unnamed;

final class ToggleEnabledAction implements Callback2 {
   private BooleanChoiceEditor target;
   private ArrayValue source;

   ToggleEnabledAction(
      ContextFactory collector,
      BooleanChoiceEditor target,
      ArrayValue source
   ) {
      this.target = target;
      this.source = source;
   }

   public final void getItems2() {
      EthPortType value = (EthPortType) this.source.getValues();
      this.target.setCheckBoxMode(!value.isLagSlave());
   }
}
