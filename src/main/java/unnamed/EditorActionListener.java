/*
 * An action listener that passes its editor to InlineTextEditor.commitEdit on each action, without
 * reading the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the inline editor commits the typed text.
 */
final class EditorActionListener implements ActionListener {
   private final InlineTextEditor owner;

   EditorActionListener(InlineTextEditor owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      InlineTextEditor.commitEdit(this.owner);
   }
}
