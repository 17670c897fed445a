/*
 * Wraps a user component in a ToggleablePanel named "userChangePanel", centered in a BorderLayout,
 * and switches the enabled state of the panel and that child together.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;

public final class UserChangePanel {
   private static boolean debugEnabled = false;
   private final ToggleablePanel panel;
   private final JComponent userComponent;
   private final Color originalBackground;
   private final Color panelBackground;

   public UserChangePanel(JComponent userComponent) {
      this.panel = new ToggleablePanel(new BorderLayout());
      this.userComponent = userComponent;
      // Both backgrounds are captured once: the component's before it is added, and the panel's
      // after.
      this.originalBackground = this.userComponent.getBackground();
      this.panel.setName("userChangePanel");
      this.panel.add(userComponent, "Center");
      this.panelBackground = this.panel.getBackground();
   }

   public final JComponent getPanel() {
      return this.panel;
   }

   public final void setActive(boolean active) {
   }

   /**
    * The panel is set first, then the child through the panel's setChildEnabled.
    */
   public final void setEnabledState(boolean enabled) {
      this.panel.setEnabled(enabled);
      this.panel.setChildEnabled(this.userComponent, enabled);
   }
}
