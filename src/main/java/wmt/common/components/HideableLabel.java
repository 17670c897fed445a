/*
 * Icon label whose visibility follows its enabled state, so disabling it also hides it.
 */
package wmt.common.components;

import javax.swing.Icon;
import javax.swing.JLabel;

final class HideableLabel extends JLabel {

   HideableLabel(CenteredLabelListener listener, Icon icon) {
      super(icon);
   }

   public final void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      this.setVisible(enabled);
   }
}
