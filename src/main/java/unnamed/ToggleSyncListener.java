/*
 * Updates a toggle editor's check box and value state from two array values whenever it is
 * notified.
 */
package unnamed;

final class ToggleSyncListener implements Callback2 {
   private ArrayValue left;
   private ArrayValue right;
   private ToggleEditor host;

   ToggleSyncListener(ToggleEditor host, ArrayValue left, ArrayValue right) {
      this.host = host;
      this.left = left;
      this.right = right;
   }

   public final void getItems2() {
      // The enablement follows the left value's readiness first, even when neither value is
      // active.
      this.host.valueState.setEnabled(this.left.isReady());
      // Both values must be active before they are cast to Boolean. If a cast fails, the check box
      // is cleared and the value state keeps its earlier state.
      if(this.left.isActive4() && this.right.isActive4()) {
         try {
            this.host.checkBox.setSelected(((Boolean)this.left.getValues()).booleanValue());
            this.host.valueState.setState(((Boolean)this.right.getValues()).booleanValue());
         } catch (ClassCastException e) {
            this.host.checkBox.setSelected(false);
         }
      } else {
         // Here only the value state is reset, and the check box keeps its selection.
         this.host.valueState.setState(false);
      }

   }
}
