/*
 * Mouse handler that clears the stored preference flag for its key each time the component it
 * listens to is clicked.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

final class ClickAction extends MouseAdapter {
    private PreferenceKey key;

    ClickAction(IconLabel iconlabel, PreferenceKey key) {
        super();
        this.key = key;
    }

    public final void mouseClicked(MouseEvent event) {
        AppPreferences.clearFlag(key);
    }
}
