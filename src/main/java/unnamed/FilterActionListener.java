/*
 * Action listener that copies the show-all checkbox selection into the owner's hidden state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FilterActionListener implements ActionListener {
   private ClearHistoryPanel owner;

   FilterActionListener(final ClearHistoryPanel owner) {
      this.owner = owner;
   }

   /**
    * The checkbox value passes straight through to setHidden.
    */
   public final void actionPerformed(final ActionEvent event) {
      owner.state.setHidden(owner.showAllCheckBox.getSelected());
   }
}
