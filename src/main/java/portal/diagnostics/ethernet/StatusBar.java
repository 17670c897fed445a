package portal.diagnostics.ethernet;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import unnamed.ToggleablePanel;
import unnamed.MacAddressTablePanel;

/**
 * Displays component status information.
 */
public final class StatusBar
    extends ToggleablePanel { 
    private final JLabel label;

    /**
     * Creates the status bar.
     * @param st status bar details
     */
    public StatusBar(String st) {
        label = new JLabel(st);
        setLayout(new BorderLayout());
        // The label sits on the EAST side, so the text is right-aligned.
        add(label, BorderLayout.EAST);
    }

    /**
     * Updates status bar text.
     * @param md model
     */
    public final void updateStatusText(MacAddressTablePanel md) {
        // Filtered text shows both counts; for example, 3 of 40 shows "Filtered MAC Address Count:
        // 3 of 40".
        if (md.isFiltered()) {
            label.setText("Filtered MAC Address Count: " +
                md.getFilteredCount() + " of " + md.getCount());
        } else {
            label.setText("MAC Address Count: " +
                md.getCount());
        }
    }
}
