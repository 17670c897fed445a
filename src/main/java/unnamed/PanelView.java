/*
 * Builds a border-layout panel whose contents ComponentBinder creates from the source, passing a
 * MonitorInitializer that gets this view and the cache.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public final class PanelView implements Panel {
    final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());
    /**
     * Not assigned in this class.
     */
    PerformanceSectionsPanel model;

    public PanelView(final ComponentCache cache, final ArrayValue source) {
        final MonitorInitializer initializer = new MonitorInitializer(this, source, cache);
        final ComponentBinder b = new ComponentBinder();

        b.create(source, panel, initializer);
    }

    public final JPanel getPanel() {
        return panel;
    }
}
