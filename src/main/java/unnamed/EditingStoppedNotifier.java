/*
 * A visitor that passes one shared change event to editingStopped on each listener it is given.
 */
package unnamed;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Tells each listener that editing stopped, reusing one event object. Each target must be a
 * CellEditorListener.
 */
final class EditingStoppedNotifier implements ListenerVisitor {

    /**
     * The editor argument is not kept; only the event is.
     */
    EditingStoppedNotifier( FormattedCellEditor editor, ChangeEvent changeEvent ) {
        this.changeEvent = changeEvent;
    }

    public final void accept( Object target ) {
        ( ( CellEditorListener ) target ).editingStopped( changeEvent );
    }

    private ChangeEvent changeEvent;
}
