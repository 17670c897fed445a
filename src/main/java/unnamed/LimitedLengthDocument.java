/*
 * Caps the text held by a plain document at the owning text area's maxLength by trimming each
 * insert before it is stored. The document also listens to itself. Any insert, removal or
 * attribute change therefore calls markFlagged(true) on the area's listeners.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that truncates inserted strings so that the character length
 * after the insertion does not exceed the character limit set in the
 * owning text area specification.
 */
final class LimitedLengthDocument extends PlainDocument
  implements DocumentListener {
  public LimitedLengthDocument(final LimitedTextArea panel) {
    super();
    textArea = panel;
    addDocumentListener(this);
  }

  public final void insertString(final int offset,
                                 final String string,
                                 final AttributeSet attributeSet)
    throws BadLocationException {
    String insert = string;
    // A null string, or a negative maxLength meaning no limit, goes to the superclass unchanged.
    if (insert != null && textArea.maxLength >= 0) {
      // Example: with maxLength 10 and 7 characters present, 3 remain, so inserting "abcdef"
      // stores "abc". At 10 characters an empty string is inserted instead.
      final int remaining = textArea.maxLength - getLength();
      if (remaining <= 0) {
        insert = "";
      }
      else if (string.length() > remaining) {
        insert = insert.substring(0, remaining);
      }
    }
    super.insertString(offset, insert, attributeSet);
  }

  public final void changedUpdate(final DocumentEvent documentEvent) {
    textArea.listeners.markFlagged(true);
  }

  public final void removeUpdate(final DocumentEvent documentEvent) {
    textArea.listeners.markFlagged(true);
  }

  public final void insertUpdate(final DocumentEvent documentEvent) {
    textArea.listeners.markFlagged(true);
  }

  private LimitedTextArea textArea;
}
