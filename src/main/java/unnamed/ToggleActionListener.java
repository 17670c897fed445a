/*
 * Shows the panel's menu when its popup is hidden; while the popup is visible, it updates the view
 * instead.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleActionListener implements ActionListener {

  private ItemSelectorPanel panel;

  ToggleActionListener(ItemSelectorPanel panel) {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent input) {
    if (!ItemSelectorPanel.isPopupVisible(this.panel)) {
      this.panel.showMenu();
    } else {
      this.panel.updateView();
    }
  }
}
