/*
 * Holds a ServiceMonitor and calls its releaseDependants on each action, without reading the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the bound control releases the monitor's dependants.
 */
final class DependantReleaseTimerListener implements ActionListener {
   private ServiceMonitor target;

   DependantReleaseTimerListener(ServiceMonitor k) {
      this.target = k;
   }

   final public void actionPerformed(ActionEvent x) {
      this.target.releaseDependants();
   }
}
