/*
 * Truncates inserted text so inserts never take the document past maxLength characters; a negative
 * limit or null text passes through unchanged. With limit 5 and length 3, inserting "abcd" inserts
 * "ab", and at length 5 an empty string is inserted.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class LimitedLengthDocument2 extends PlainDocument {
	private int maxLength;

	public LimitedLengthDocument2(int limit) {
		// The limit is the number of characters given by the argument.
		this.maxLength = limit;
	}

	public final void insertString(int offset, String text,
			AttributeSet attributes) throws BadLocationException {
		String str = text;
		if ((text != null) && (maxLength >= 0)) {
			int i;
			if ((i = maxLength - getLength()) <= 0) {
				str = "";
			} else if (text.length() > i) {
				str = str.substring(0, i);
			}
		}
		super.insertString(offset, str, attributes);
	}
}
