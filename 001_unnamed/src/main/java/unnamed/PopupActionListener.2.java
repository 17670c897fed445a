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

    private SecurityPanel panel;

    PopupActionListener(SecurityPanel panel) {
        this.panel = panel;
    }

    //////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////////

    public final void actionPerformed(ActionEvent event) {
        // Every action event triggers the accessor, whatever its source.
        SecurityPanel.access$700(panel);
    }
}
