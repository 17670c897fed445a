/*
 * Builds a two-part view: for each model it creates two EthernetStatsTree panels that share one
 * chart model, and adds them as one item to a sidebar. The two panels differ only in the first
 * DisplayOptions flag, and both start scrolled to the model's length. An ApplyItemAction built
 * with this panel is registered on the sidebar. showItem swaps an item's left panel into the
 * content area, and getComponent lays the sidebar out west of that area.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import wmt.common.framework.CardType;

public final class DualViewPanel {
    private CardType mode;
    BasePanel contentPanel = new BasePanel(new BorderLayout());
    SelectablePanel sidebar = new SelectablePanel();

    public DualViewPanel(CardType mode, IndexedSource[] models, ConnectionBinding[] bindings) {
        this.mode = mode;

        // models and bindings are matched by index, so bindings must be at least as long as models
        // or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < models.length; ++i) {
            SelectablePanel sidebar = this.sidebar;
            IndexedSource model = models[i];
            ConnectionBinding binding = bindings[i];
            IndexedSource model2 = model;
            ChartModel chartModel;
            // Only DAC_ES mode charts Ethernet counters; every other mode gets a ToolbarItems
            // chart model.
            if (this.mode == CardType.DAC_ES) {
                chartModel = new EthernetCounterChartModel();
            } else {
                chartModel = new ToolbarItems(new CalendarExtractor());
            }

            DisplayOptions options = new DisplayOptions(true, false, false, Interval.QUARTER_HOUR);
            ZoomablePanel rightPanel = new EthernetStatsTree(model2, DataPortSet.create(binding), chartModel, options).getRootNode();
            rightPanel.setScrollPosition(model2.length());
            DisplayOptions options1 = new DisplayOptions(false, false, false, Interval.QUARTER_HOUR);
            // The left panel reuses the same chartModel instance as the right one.
            ZoomablePanel leftPanel = new EthernetStatsTree(model2, DataPortSet.create(binding), chartModel, options1).getRootNode();
            leftPanel.setScrollPosition(model2.length());
            sidebar.addItem(new FieldPairBinder(leftPanel, rightPanel, null, null), DataPortSet.create(bindings[i]));
        }

        this.sidebar.addEvent(new ApplyItemAction(this));
    }

    public final JComponent getComponent() {
        BasePanel panel = new BasePanel(new BorderLayout(6, 0));
        panel.add(this.sidebar.getComponent(), "West");
        panel.add(this.contentPanel, "Center");
        return panel;
    }

    // Replaces the content area with the view of the given item.
    static void showItem(DualViewPanel panel, FieldPairBinder item) {
        // After removeAll and add, validate and repaint make Swing lay out and redraw the new
        // child; only the item's left field is placed here.
        panel.contentPanel.removeAll();
        panel.contentPanel.add(item.getLeftField(), "Center");
        panel.contentPanel.validate();
        panel.contentPanel.repaint();
    }
}
