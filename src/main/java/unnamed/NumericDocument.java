/*
 * Document for a decimal field that filters inserted text down to the characters of a signed
 * number and tells its owner about every edit. It listens to itself, so each insert, remove or
 * attribute change calls markEdited(true) on the owner.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class NumericDocument extends PlainDocument
    implements DocumentListener
{

    public NumericDocument(DecimalField parent)
    {
        owner = parent;
        addDocumentListener(this);
    }

    // Keeps only digits, '.' and a single leading '-'.
    public final void insertString(int offset, String s, AttributeSet a)
        throws BadLocationException
    {
        // Null or empty text is passed to PlainDocument without filtering.
        if(s == null || s.length() <= 0)
        {
            super.insertString(offset, s, a);
            return;
        }
        String n = "";
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Example: inserting "-1a2.3" at offset 0 into an empty document stores "-12.3". A '-'
            // anywhere else, or when the text already starts with '-', is dropped, and dots are
            // not counted.
            if(c == '-' && i == 0 && offset == 0 && (getLength() < 1 || getText(0, 1).compareTo("-") != 0))
                n = (new StringBuilder()).append(n).append(c).toString();
            else
            if(c >= '0' && c <= '9' || c == '.')
                n = (new StringBuilder()).append(n).append(c).toString();
        }

        super.insertString(offset, n, a);
    }

    public final void changedUpdate(DocumentEvent e)
    {
        owner.markEdited(true);
    }

    public final void removeUpdate(DocumentEvent e)
    {
        owner.markEdited(true);
    }

    public final void insertUpdate(DocumentEvent e)
    {
        owner.markEdited(true);
    }

    private DecimalField owner;
}
