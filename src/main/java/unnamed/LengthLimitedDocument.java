/*
 * Swing document that caps its text at the owner's maxLength after the owner filters the input,
 * and reports every insert, remove or attribute change to the owner's textChanged.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class LengthLimitedDocument extends PlainDocument implements DocumentListener {
	private LimitedTextField owner;
	public LengthLimitedDocument(LimitedTextField owner) {
		super();
		this.owner = owner;
		// Listens to itself so that every edit, including programmatic ones, reaches the owner.
		this.addDocumentListener(this);
	}
	public final void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		String input = owner.filterInput(str);
		// A negative maxLength means no limit. Example: maxLength 10, current length 8 and
		// filtered input "abcd" give freeSpace 2, so "ab" is inserted.
		if (str != null && owner.maxLength >= 0) {
			final int freeSpace = owner.maxLength - this.getLength();
			if (freeSpace <= 0) {
				input = "";
			} else if (input.length() > freeSpace) {
				input = input.substring(0, freeSpace);
			}
		}
		super.insertString(offset, input, a);
	}
	public final void changedUpdate(DocumentEvent e) {
		owner.textChanged();
	}
	public final void removeUpdate(DocumentEvent e) {
		owner.textChanged();
	}
	public final void insertUpdate(DocumentEvent e) {
		owner.textChanged();
	}
}
