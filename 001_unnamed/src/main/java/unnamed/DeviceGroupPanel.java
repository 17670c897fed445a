package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import wmt.common.framework.Attributes2;

/**
 * The Ethernet history of a module: 15 minute or daily periods, chosen by the radio buttons, as
 * in the link history. While none of the module's Ethernet ports is enabled a notice is shown
 * instead.
 */
public final class DeviceGroupPanel implements ViewController {
    /** Builds this view for the history screen's Ethernet modules. */
    public static final PanelFactory HISTORY_HANDLER = new ColumnMapper();

    /** The Ethernet modules have four ports. */
    private static final int PORT_COUNT = 4;

    private final DualSourcePanel history;
    private final JRadioButton fifteenMinButton = new JRadioButton(Messages.getText("HIST_15_MIN"));
    private final JRadioButton dailyButton = new JRadioButton(Messages.getText("HIST_DAILY"));
    private final EventList historyModel = new EventList();
    private GraphSummaryPanel historyView;
    private final JPanel mainPanel = new JPanel(new BorderLayout());
    final JComponent activeView;
    final JComponent inactiveView;
    private final ComponentBinder binder = new ComponentBinder();

    public DeviceGroupPanel(ComponentCache cache, ConfigNode node, DualSourcePanel history) {
        this.history = history;
        JPanel active = new JPanel(new BorderLayout());
        active.add(HistoryPeriodPanel.buildRadioRow(fifteenMinButton, dailyButton, new SmActionListener(this)), "North");
        refresh();
        historyView = new GraphSummaryPanel(historyModel, false);
        active.add(historyView.buildPanel(), "Center");
        activeView = active;
        JLabel notice = new JLabel("No Ethernet port of this module is enabled, so it keeps no history.");
        notice.setIcon(Icons.information24Icon.loadIcon(this, false));
        inactiveView = notice;
        mainPanel.add(activeView, "Center");
        mainPanel.add(inactiveView, "North");
        inactiveView.setVisible(false);
        ArrayValue[] portStates = new ArrayValue[PORT_COUNT];
        for (int i = 0; i < PORT_COUNT; i++) {
            portStates[i] = new DataSource(cache.getOrCreateTable(BoundInstance.ofSlot(node.getType(),
                    MibObjectRegistry.inuEsConfigPortState, new DottedNumber(i + 1))), new BooleanConverter());
        }
        binder.bind(portStates, mainPanel, new VisibilityUpdater(this, portStates));
    }

    /**
     * Reads the periods of the chosen kind again.
     */
    final void refresh() {
        List items = history.selectItems(fifteenMinButton.isSelected());
        historyModel.setItems(items);
        if (historyView != null) {
            historyView.refresh();
        }
    }

    public final void onUpdate(Attributes2 change) {
        refresh();
    }

    public final JComponent getComponent() {
        return mainPanel;
    }
}
