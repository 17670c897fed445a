package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * ClickAdapter4.java
 * 
 */
final class ClickAdapter4 extends MouseAdapter {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private LedTreeCellEditor editor;

    ClickAdapter4(LedTreeCellEditor editor) {
        this.editor = editor;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void mouseClicked(MouseEvent event) {
        // Toggles the alarm first and then refreshes the icon, so the icon reflects the new state.
        editor.toggleAlarm();
        editor.updateIcon();
    }
}
