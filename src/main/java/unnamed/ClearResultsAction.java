/*
 * Action listener that calls refresh on the viewer group it was given on every event, whatever its
 * source or command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clear: the results start again from zero, for this session only.
 */
final class ClearResultsAction implements ActionListener {
    private final ClearResultsPanel panel;
    private final ViewerGroup results;

    ClearResultsAction(ClearResultsPanel panel, ViewerGroup results) {
        this.panel = panel;
        this.results = results;
    }

    public final void actionPerformed(ActionEvent event) {
        results.refresh();
    }
}
