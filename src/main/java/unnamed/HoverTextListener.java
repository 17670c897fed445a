package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Shows the text of a MouseHighlighter in a JLabel while the mouse is over it.
 */
final class HoverTextListener extends MouseAdapter {
   private JLabel label;
   private MouseHighlighter source;

   /**
    * Creates a listener that updates the given label for the given MouseHighlighter.
    * @param highlighter the MouseHighlighter instance to track.
    * @param label the JLabel instance to update.
    */
   HoverTextListener(final MouseHighlighter highlighter, final JLabel label) {
      this.source = highlighter;
      this.label = label;
   }

   public final void mouseEntered(MouseEvent e) {
      // The text comes from the highlighter's callback field and is rendered as HTML by the label.
      label.setText(TreeHtmlFormatter.toHtml(source.callback));
   }

   public final void mouseExited(final MouseEvent e) {
      // A null text clears the label while the mouse is outside.
      label.setText(null);
   }
}
