/*
 * Calls editingCanceled with the stored ChangeEvent on whatever target it is given; a target that
 * is not a CellEditorListener throws ClassCastException.
 */
package unnamed;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

final class EditingCanceledNotifier implements ListenerVisitor {

    EditingCanceledNotifier( FormattedCellEditor editor, ChangeEvent changeEvent ) {
        this.changeEvent = changeEvent;
    }

    public final void accept( Object target ) {
        ( ( CellEditorListener ) target ).editingCanceled( changeEvent );
    }

    private ChangeEvent changeEvent;
}
