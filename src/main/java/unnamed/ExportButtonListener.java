/*
 * Holds the owning CsvExportPanel and, on any action, hands it to the static exportTables. The
 * event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the panel's tables when its Export button is pressed.
 */
final class ExportButtonListener implements ActionListener {

    private final CsvExportPanel owner;

    ExportButtonListener(CsvExportPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        CsvExportPanel.exportTables(owner);
    }
}
