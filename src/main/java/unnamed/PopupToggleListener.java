/*
 * Binds a field's drop button to the field's static toggle, so each press flips the popup between
 * shown and hidden.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The drop button's action: opens or closes the search popup of its field.
 */
final class PopupToggleListener implements ActionListener {
    private SearchPopupField owner;

    PopupToggleListener(SearchPopupField owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        // The toggling logic lives in SearchPopupField; this listener only carries the field.
        SearchPopupField.togglePopup(this.owner);
    }
}
