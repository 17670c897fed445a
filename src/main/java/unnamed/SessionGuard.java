/*
 * Listens for state changes on a component set view. Only when assertions are enabled, it checks
 * that each change comes from the view's current stateTracker, and a null tracker is accepted.
 * With assertions disabled it does nothing.
 */
package unnamed;

import wmt.common.framework.StateListener3;
import wmt.common.framework.EventSource;

final class SessionGuard implements StateListener3 {
   private static boolean assertionsDisabled;
   private ComponentSetView model;
   private static Class arrayClass;

   private SessionGuard(ComponentSetView view, byte unused) {
      this.model = view;
   }

   public final void onStateChanged(EventSource manager) {
      if(!assertionsDisabled && this.model.stateTracker != manager && this.model.stateTracker != null) {
         throw new AssertionError();
      }
   }

   SessionGuard(ComponentSetView view) {
      this(view, (byte)0);
   }

   static {
      Class var0 = arrayClass;
      if(arrayClass == null) {
         var0 = arrayClass = (new ComponentSetView[0]).getClass().getComponentType();
      }

      assertionsDisabled = !var0.desiredAssertionStatus();
   }
}
