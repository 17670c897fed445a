/*
 * Wraps a PerformanceSectionsPanel for terminal cards, built from the cache and node with a single
 * monitor source; getPanel returns that panel's panel.
 */
package unnamed;

import javax.swing.JPanel;

import wmt.common.framework.CardType;
import wmt.common.framework.Element2;

/**
 * The terminal's own performance page: the monitors of the performance parameter table that the
 * terminal (its control card) uses, in one section.
 */
public final class DevicePanel implements Panel {
    private final PerformanceSectionsPanel performance;

    /**
     * The element is the terminal's; the node already names it, so only the node is read.
     */
    public DevicePanel(ComponentCache cache, ConfigNode node, Element2 element) {
        // One MonitorSource, numbered 1 and with default options, is the only section.
        performance = new PerformanceSectionsPanel(cache, node,
            new Node2[] {new MonitorSource(1, node, cache, false, MonitorSource.defaultOptions())}, false,
            CardType.TERMINAL);
    }

    public final JPanel getPanel() {
        return performance.getPanel();
    }
}
