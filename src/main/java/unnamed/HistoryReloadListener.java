/*
 * Ignores the event and reads the owner's package-visible chart field at event time; when it is
 * set, it refreshes that chart before the owner itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Update listener to request new data from the chart and update.
 */
final class HistoryReloadListener implements ActionListener {
    private ChannelHistoryPanel owner;

    HistoryReloadListener(ChannelHistoryPanel chart) {
        owner = chart;
    }

    /** {@inheritDoc} */
    public final void actionPerformed(ActionEvent actionEvent) {
        // Skips the update until a chart has been set on the owner.
        if (owner.chart != null) {
            owner.chart.refresh();
            owner.refresh();
        }
    }
}
