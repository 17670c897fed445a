package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupActionListener implements ActionListener {
    private SearchPopupField field;

    PopupActionListener(SearchPopupField field) {
        this.field = field;
    }

    /**
     * Every action toggles the popup, so a second click closes it.
     */
    public final void actionPerformed(ActionEvent e) {
        SearchPopupField.togglePopup(field);
    }
}
