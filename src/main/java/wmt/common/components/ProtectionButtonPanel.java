/*
 * Shows protect, break-protection and swap buttons for one module context chosen in the owner list
 * panel. showItem hides the panel for null; otherwise it enables the buttons from the item's state
 * and labels the swap button for ring or non-ring units. Each button's listener is given this
 * panel and can reach the owner and the current item through the package fields.
 */
package wmt.common.components;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

import unnamed.ColumnLayout;
import unnamed.LayoutParams;
import unnamed.ToggleablePanel;

import wmt.common.framework.ModuleContext;

final class ProtectionButtonPanel extends ToggleablePanel {

   private JButton protectButton = new JButton("Protect...");
   private JButton disprotectButton = new JButton("Break protection");
   private JButton swapButton = new JButton("Swap Primary and Secondary");
   ComponentListPanel owner;
   ModuleContext currentItem;

   public ProtectionButtonPanel(ComponentListPanel owner) {
      this.owner = owner;
      this.protectButton.setName("protectButton");
      this.protectButton.setMnemonic('p');
      this.disprotectButton.setName("disprotectButton");
      this.disprotectButton.setMnemonic('b');
      this.swapButton.setName("swapButton");
      this.swapButton.setMnemonic('s');
      JPanel buttonPanel;
      (buttonPanel = new JPanel()).setLayout(new ColumnLayout());
      // The Insets leave a 6-pixel gap to the right of the protect button and above and below the
      // swap button.
      buttonPanel.add(this.protectButton, new LayoutParams(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 6), 0, 0));
      buttonPanel.add(this.disprotectButton, new LayoutParams(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
      buttonPanel.add(this.swapButton, new LayoutParams(0, 2, 2, 1, 0.0D, 0.0D, 18, 2, new Insets(6, 0, 6, 0), 0, 0));
      this.setLayout(new ColumnLayout());
      this.add(buttonPanel, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
      this.disprotectButton.addActionListener(new ActionHandler(this));
      this.protectButton.addActionListener(new ButtonActionListener(this));
      this.swapButton.addActionListener(new ResetActionListener(this));
   }

   public final void showItem(ModuleContext item) {
      if(item == null) {
         this.setVisible(false);
      } else {
         // currentItem is only written here, so hiding the panel on null leaves the previous item
         // in the field.
         this.currentItem = item;
         this.setVisible(true);
         this.disprotectButton.setEnabled(item.isActive());
         // Protect follows the owner's coverage check, while break and swap both follow whether
         // the item is active.
         this.protectButton.setEnabled(this.owner.isCovered(item));
         this.swapButton.setEnabled(item.isActive());
         if(item.getConfig().isRingUnit()) {
            this.swapButton.setText("Swap East and West");
         } else {
            this.swapButton.setText("Swap Primary and Secondary");
         }

      }
   }
}
