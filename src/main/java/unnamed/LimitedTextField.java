/*
 * Holds the allowed-character set and the notify mode used alongside its LengthLimitedDocument,
 * which createDefaultModel builds with this field. filterInput strips disallowed characters, and
 * textChanged flags the inherited undo helper, also starting it in notify-on-edit mode. Text
 * listeners are registered on that same helper, with this field as their source.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import javax.swing.text.Document;

/**
 * Text field with an optional length limit and an optional set of allowed characters, both
 * applied to typed and pasted text by its document. Its text listeners hear of an edit when
 * Enter is pressed or the focus leaves, or at each edit once notify-on-edit is set.
 */
public class LimitedTextField extends ResetKeyField {
    /**
     * The digits, which subclasses widen into their own allowed characters.
     */
    protected static final Set allowedChars = charSet("0123456789".toCharArray());

    /**
     * null means that every character is allowed.
     */
    private Set allowed = null;
    private boolean notifyOnEdit = false;

    public LimitedTextField() {
        super();
    }

    /**
     * The validator marks the field while its text is not accepted.
     */
    public LimitedTextField(Describable validator) {
        this();
        new ValidatedField(this, validator);
    }

    public static Set charSet(char[] chars) {
        Set set = new HashSet();
        for (int i = 0; i < chars.length; i++) {
            // Characters are boxed because the set is raw; repeated characters collapse into one
            // entry.
            set.add(new Character(chars[i]));
        }
        return set;
    }

    public final void setAllowedChars(Set chars) {
        // Stores the caller's set itself, so later changes to that set change what is allowed.
        this.allowed = chars;
    }

    /**
     * A numeric field takes the digits and the decimal point alone; otherwise every character.
     */
    public final void setNumeric(boolean numeric) {
        if (numeric) {
            // Copies the shared digit set before adding the point, so the static set that
            // subclasses build on stays digits only.
            Set digits = new HashSet(allowedChars);
            digits.add(new Character('.'));
            setAllowedChars(digits);
        } else {
            setAllowedChars(null);
        }
    }

    public final void setNotifyOnEdit(boolean notify) {
        this.notifyOnEdit = notify;
    }

    /**
     * Drops the characters that are not allowed.
     */
    final String filterInput(String text) {
        if (text == null || allowed == null) {
            return text;
        }
        StringBuffer kept = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            // Example: after setNumeric(true), "12a.5" keeps 1, 2, . and 5 and returns "12.5";
            // each character is tested on its own.
            if (allowed.contains(new Character(text.charAt(i)))) {
                kept.append(text.charAt(i));
            }
        }
        return kept.toString();
    }

    final void textChanged() {
        undo.markFlagged(true);
        if (notifyOnEdit) {
            undo.start();
        }
    }

    public final void addTextListener(ValueListener4 listener) {
        undo.addListener(listener, this);
    }

    public final void removeTextListener(ValueListener4 listener) {
        undo.removeListener(listener);
    }

    protected Document createDefaultModel() {
        return new LengthLimitedDocument(this);
    }
}
