package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Loads the history panel's records again when the 15-minute or daily button is chosen.
 */
final class HistoryReloadListener implements ActionListener {

    private final HistoryPanel2 owner;

    HistoryReloadListener(HistoryPanel2 owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.refresh();
    }
}
