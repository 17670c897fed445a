/*
 * Shows one message with an icon in a column layout, with a filler below it, and later switches
 * that message and the owner's error panel to match a status. The owner's errorPanel field is read
 * on each update, so the owner must have it set before updateStatus is called.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import wmt.common.framework.HasIcon;

final class DisabledModuleNotice extends ToggleablePanel {
   private final MessagePanel label = new MessagePanel();
   private PluginConfigView owner;

   public DisabledModuleNotice(final PluginConfigView owner, final String message, final ImageLoader loader) {
      this.owner = owner;
      label.setMessageText(message);
      label.setMessageIcon(loader.loadIcon(this, false));
      label.setName("disabledComponentLabel");
      setLayout(new ColumnLayout());
      // The label goes in the first row and fills horizontally, anchored to the top left.
      final LayoutParams constraint1 = new LayoutParams(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
      this.add(label, constraint1);
      final SpacerPanel filler = new SpacerPanel();
      // The filler in the second row uses GridBagConstraints.BOTH so it can take the space below
      // the label.
      final LayoutParams constraint2 = new LayoutParams(0, 1, 1, 1, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
      this.add(filler, constraint2);
   }

   /**
    * There are three cases: a non-null status shows its text and icon; a null status without error
    * shows the fixed OK message with the tick icon; a null status with an error hides the owner's
    * error panel and leaves the label unchanged.
    */
   public final void updateStatus(final HasIcon status, final boolean hasError) {
      if (status != null) {
         owner.errorPanel.setVisible(true);
         label.setMessageText(status.getText());
         label.setMessageIcon(status.getIcon());
      }
      else if (!hasError) {
         owner.errorPanel.setVisible(true);
         label.setMessageText("The selected module is now OK.");
         label.setMessageIcon(Icons.tick32Icon.loadIcon(this, false));
      }
      else {
         owner.errorPanel.setVisible(false);
      }

   }
}
