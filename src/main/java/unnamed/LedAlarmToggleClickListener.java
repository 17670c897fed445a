/*
 * Mouse listener bound to one LedTreeCellEditor, turning each click into a toggle followed by an
 * icon refresh on that editor.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * LedAlarmToggleClickListener.java
 * 
 */
final class LedAlarmToggleClickListener extends MouseAdapter {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private LedTreeCellEditor editor;

    LedAlarmToggleClickListener(LedTreeCellEditor editor) {
        this.editor = editor;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void mouseClicked(MouseEvent event) {
        // Toggles the alarm first and then refreshes the icon, so the icon reflects the new state.
        editor.toggleAlarm();
        // Runs on every click with no check of the click count, so a double click, which AWT
        // reports as two clicks, toggles twice and refreshes after each.
        editor.updateIcon();
    }
}
