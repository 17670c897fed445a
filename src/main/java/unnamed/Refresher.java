/*
 * A callback that switches a ChannelHistoryPanel between its waiting layout and its data layout,
 * depending on whether the HistoryRecordSource reports itself active. When it is active, the
 * source's results are fed into the panel's data set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Shows the controls and chart once the query has data,
 * otherwise shows the wait label.
 */
final class Refresher implements Callback2 {
    private ChannelHistoryPanel panel;
    private HistoryRecordSource status;

    Refresher(ChannelHistoryPanel panel, HistoryRecordSource status) {
        this.panel = panel;
        this.status = status;
    }

    public final void getItems2() {
        // In both branches the wait label is added or removed before the chart visibility and
        // items change, so the panel shows the matching state.
        if (this.status.isActive4()) {
            panel.panel.remove(panel.waitLabel);
            panel.panel.add(panel.controls, "North");
            panel.chartView.setVisible(true);
            // Results are read fresh from the source on every call, so each run shows the source's
            // latest list.
            panel.dataSet.setItems(this.status.getResults());
        } else {
            panel.panel.remove(panel.controls);
            panel.panel.add(panel.waitLabel, "North");
            // A fresh empty list clears the chart rather than leaving stale items.
            panel.dataSet.setItems(new ArrayList());
            panel.chartView.setVisible(false);
        }
    }
}
