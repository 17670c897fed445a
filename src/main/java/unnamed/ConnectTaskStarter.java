/*
 * Chooses, when prepared, which component this starter delegates to, based on the frequency band
 * controller's onOk result. The name, execution hook, owner and controller from the constructor
 * are passed unchanged to whichever component is built.
 */
package unnamed;

import wmt.common.framework.HasRenderer;
import wmt.common.framework.ExecutionHook;

public final class ConnectTaskStarter extends DelegatingComponent {
   private String name;
   private ExecutionHook context;
   private HasRenderer owner;
   private FrequencyBandController controller;

   public ConnectTaskStarter(String name, ExecutionHook context, HasRenderer owner, FrequencyBandController controller) {
      Preconditions.require(name, context, owner, controller);
      this.name = name;
      this.context = context;
      this.owner = owner;
      this.controller = controller;
   }

   /**
    * A true onOk gives a ConnectedTask delegate and false gives an OduTxBandField; each prepare
    * call builds a new delegate.
    */
   protected final void prepare() {
      if (this.controller.onOk()) {
         ConnectedTask connectedTask = new ConnectedTask(this.name, this.context, this.owner, this.controller);
         this.setDelegate(connectedTask);
      } else {
         OduTxBandField bandField = new OduTxBandField(this.name, this.context, this.owner, this.controller);
         this.setDelegate(bandField);
      }

   }
}
