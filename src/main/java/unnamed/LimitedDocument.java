/*
 * A plain document that caps inserted text at the owner's maxLength and flags the owner's undo
 * state on every insert, removal or attribute change.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class LimitedDocument extends PlainDocument implements DocumentListener {

  private ResetKeyField owner;

  public LimitedDocument(ResetKeyField owner) {
    this.owner = owner;
    addDocumentListener(this);
  }

  public final void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
    String insert = s;
    // A negative maxLength means no limit, and null text passes through unchanged. With maxLength
    // 8, current length 6 and insert "abcd", only 2 characters fit, so "ab" is stored; with no
    // room left, an empty string is inserted.
    if ((s != null) && (this.owner.maxLength >= 0)) {
      int newLen = this.owner.maxLength - getLength();
      if (newLen <= 0) {
        insert = "";
      } else if (s.length() > newLen) {
        insert = insert.substring(0, newLen);
      }
    }
    super.insertString(offset, insert, attributeSet);
  }

  public final void changedUpdate(DocumentEvent e) {
    this.owner.undo.markFlagged(true);
  }

  public final void removeUpdate(DocumentEvent e) {
    this.owner.undo.markFlagged(true);
  }

  public final void insertUpdate(DocumentEvent e) {
    this.owner.undo.markFlagged(true);
  }
}
