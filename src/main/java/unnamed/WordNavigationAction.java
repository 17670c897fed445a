/*
 * Text action that moves between the dot-separated fields of an IP address text and selects the
 * field it reaches. Without Shift it moves forward, but only once the text has at least three
 * dots, and with Shift it always moves back. When no target field exists or the component is not
 * editable, the look and feel gives error feedback.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

final class WordNavigationAction extends TextAction {
	
	public WordNavigationAction(final IpAddressField field, final String name) {
		super(name);
	}
	
	public final void actionPerformed(final ActionEvent e) {
		// Shift is bit 0x1 of the event modifiers, so next is true when Shift is not held.
		final boolean next = (e.getModifiers() & 0x1) == 0x0;
		boolean bad = false;
		final JTextComponent c = this.getTextComponent(e);
		if (IpAddressField.countDots(c.getText()) >= 3 || !next) {
			bad = true;
			if (c != null && c.isEditable()) {
				try {
					final Document doc = c.getDocument();
					final Caret caret = c.getCaret();
					final int dot = caret.getDot();
					final String word =
					    doc.getText(0, doc.getLength());
					int newDot = -1;
					int newMark = -1;
					if (next) {
						int dotCandidate = word.indexOf(46, dot);
						if (dotCandidate != -1) {
							newDot = ++dotCandidate;
							dotCandidate = word.indexOf(46, newDot);
							if (dotCandidate == -1) {
								dotCandidate = word.length();
							}
							newMark = dotCandidate;
						}
					}
					else {
						int dotCandidate = word.lastIndexOf(46, dot - 1);
						if (dotCandidate != -1) {
							newMark = dotCandidate;
							dotCandidate =
							    word.lastIndexOf(46, newMark - 1);
							if (dotCandidate != -1) {
								newDot = dotCandidate + 1;
							}
							else {
								newDot = 0;
							}
						}
					}
					if (newDot != -1) {
						if (newMark != -1) {
							// The mark goes to the end of the field and the dot moves to its
							// start, which selects the field and leaves the caret at its start.
							caret.setDot(newMark);
							caret.moveDot(newDot);
						}
						else {
							caret.setDot(newDot);
						}
						bad = false;
					}
				}
				catch (final BadLocationException e2) {
					assert false;
				}
			}
			if (bad) {
				UIManager.getLookAndFeel().provideErrorFeedback(c);
			}
		}
	}
}
