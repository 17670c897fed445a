/*
 * On every mouse press, toggles the popup of the SearchPopupField given at construction through
 * SearchPopupField.togglePopup.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OwnerMouseAdapter extends MouseAdapter {
    private SearchPopupField owner;

    OwnerMouseAdapter(SearchPopupField wantingPanel) {
        owner = wantingPanel;
    }

    public final void mousePressed(MouseEvent e) {
        SearchPopupField.togglePopup(owner);
    }
}
