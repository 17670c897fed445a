/*
 * Routes all three document listener events (insert, remove and attribute change) into one
 * abstract onDocumentChanged, so subclasses react the same way to any edit.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DocumentChangeAdapter
    implements DocumentListener {

    private boolean pending = false;

    public void changedUpdate( DocumentEvent e ) {
        onDocumentChanged();
    }

    public void insertUpdate( DocumentEvent e ) {
        onDocumentChanged();
    }

    public void removeUpdate( DocumentEvent e ) {
        onDocumentChanged();
    }

    public abstract void onDocumentChanged();
}
