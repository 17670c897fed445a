/*
 * Applies stored bounds to a component. It keeps a 500 ms retry timer and one listener for the
 * component's component and focus events.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Timer;

public final class ResizeController {
   Component component;
   WindowBounds boundsSource;
   final Timer retryTimer;
   private final ComponentRefreshListener listener;
   int retries;

   public ResizeController(Component component, WindowBounds boundsSource) {
      this.retryTimer = new Timer(500, new ResizeListener(this));
      this.listener = new ComponentRefreshListener(this);
      this.retries = 0;
      // Both arguments are checked before they are stored or listeners are added.
      Preconditions.requireNonNull(component, boundsSource);

      this.component = component;
      this.boundsSource = boundsSource;
      this.component.addComponentListener(this.listener);
      this.component.addFocusListener(this.listener);
   }

   public final void applyBounds() {
      Rectangle bounds = this.boundsSource.loadBounds();
      this.component.setBounds(bounds);
   }

   /**
    * Restarts the timer only when it is idle, so repeated calls within the delay do not push the
    * pending tick back.
    */
   static void restartRetryTimer(ResizeController controller) {
      if (!controller.retryTimer.isRunning()) {
         controller.retryTimer.restart();
      }
   }
}
