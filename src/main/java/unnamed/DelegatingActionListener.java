/*
 * Forwards every action event to the cancel handler of the preferences dialog passed in at
 * construction; the event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener implements ActionListener {

    public final void actionPerformed(ActionEvent actionevent) {
        target.onCancel();
    }

    DelegatingActionListener(CsvPreferencesDialog preferencesdialog) {
        target = preferencesdialog;
    }

    private CsvPreferencesDialog target;
}
