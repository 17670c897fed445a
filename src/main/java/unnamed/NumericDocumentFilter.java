/*
 * Filters edits to a text field so only digits and a bounded number of dots are stored.
 * insertString is sent through replace with a zero length, so typing and pasting share one check.
 * A dot is kept only while a segment count stays below 3. The count starts from
 * IpAddressField.countSegments applied to the text that remains outside the replaced range.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Custom document filter that disallows character insertion except for decimal
 * point and digits.  A decimal point after four segments has been typed into
 * the field is not considered valid.
 */
final class NumericDocumentFilter extends DocumentFilter {
  public final void insertString(final FilterBypass filterBypass,
                                 final int offset,
                                 final String string,
                                 final AttributeSet attributeSet)
    throws BadLocationException {
    replace(filterBypass, offset, 0, string, attributeSet);
  }

  public final void replace(final FilterBypass filterBypass,
                            final int offset,
                            final int length,
                            final String text,
                            final AttributeSet attributeSet)
    throws BadLocationException {
    if (text != null && text.length() > 0) {
      String buffer = "";
      // -1 means not yet computed. The document is read only at the first dot, so input without
      // dots never touches it.
      int segmentCount = -1;
      for (int i = 0; i < text.length(); i++) {
        char ch;
        if ((ch = text.charAt(i)) >= '0' && ch <= '9') {
          buffer += ch;
        }
        else if (ch == '.') {
          if (segmentCount == -1) {
            final Document document = filterBypass.getDocument();
            // The count ignores the range being replaced by joining the text before offset with
            // the text after offset+length.
            final String before = document.getText(0, offset);
            final String after = document.getText(offset + length,
                                                  document.getLength() -
                                                  (offset + length));
            segmentCount = IpAddressField.countSegments(before + after);
          }
          // Each kept dot raises the count. If the remaining text counts 1, pasting "..." keeps
          // two dots (1→2→3) and drops the third.
          if (segmentCount < 3) {
            buffer += '.';
            segmentCount++;
          }
        }
      }
      // If nothing survives filtering, the selected range is not removed, so an invalid paste
      // leaves the text as it was.
      if (buffer.length() > 0) {
        remove(filterBypass, offset, length);
        super.insertString(filterBypass, offset, buffer, attributeSet);
      }
    }
    else {
      // Null or empty replacement text acts as a plain deletion of the range.
      remove(filterBypass, offset, length);
    }
  }
}
