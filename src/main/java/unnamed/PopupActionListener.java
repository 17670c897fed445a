package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * PopupActionListener.java
 *                                            
 */
final class PopupActionListener implements ActionListener {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    private SearchPopupField field;

    private SecurityPanel panel;

    PopupActionListener(SearchPopupField field) {
        this.field = field;
    }

    PopupActionListener(SecurityPanel panel) {
        this.panel = panel;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    /**
     * Every action toggles the popup, so a second click closes it; for the security panel every
     * action event triggers the accessor, whatever its source.
     */
    public final void actionPerformed(ActionEvent e) {
        if (panel != null) {
            SecurityPanel.startSecurityToggle(panel);
            return;
        }
        SearchPopupField.togglePopup(field);
    }
}
