/*
 * Builds six history models, one for each port type code, and a report view over them, with radio
 * buttons that choose which period list is read. refresh reads the chosen periods from the
 * DualSourcePanel and gives the same list to every model; it runs in the constructor and on each
 * update. A binding over four port-state values works on the panel that holds both the history
 * view and a notice.
 */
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
 * in the link history, in the report of each port and transport channel. While none of the
 * module's Ethernet ports is enabled a notice is shown instead.
 */
public final class DeviceGroupPanel implements ViewController {
    /** Builds this view for the history screen's Ethernet modules. */
    public static final PanelFactory HISTORY_HANDLER = new ColumnMapper();

    /** The Ethernet modules have four ports. */
    private static final int PORT_COUNT = 4;

    private final DualSourcePanel history;
    private final JRadioButton fifteenMinButton = new JRadioButton(Messages.getText("HIST_15_MIN"));
    private final JRadioButton dailyButton = new JRadioButton(Messages.getText("HIST_DAILY"));
    /** The history of each port and transport channel, in the order of their codes. */
    private final StatsDataModel[] historyModels = new StatsDataModel[6];
    private final DeviceReportPanel historyView;
    private final JPanel mainPanel = new JPanel(new BorderLayout());
    final JComponent activeView;
    final JComponent inactiveView;
    private final ComponentBinder binder = new ComponentBinder();

    public DeviceGroupPanel(ComponentCache cache, ConfigNode node, DualSourcePanel history) {
        this.history = history;
        ConnectionBinding[] ports = new ConnectionBinding[historyModels.length];
        for (int i = 0; i < ports.length; i++) {
            ports[i] = new ConnectionBinding(cache, node, PortType.fromCode(i));
            historyModels[i] = new StatsDataModel(ports[i]);
        }
        JPanel active = new JPanel(new BorderLayout());
        JPanel periods = HistoryPeriodPanel.buildRadioRow(fifteenMinButton, dailyButton, new SmActionListener(this));
        // This runs before historyView exists, so here refresh only fills the models; the null
        // check on historyView in refresh is what lets this call happen.
        refresh();
        historyView = new DeviceReportPanel(historyModels, ports);
        active.add(historyView.buildView(periods), "Center");
        activeView = active;
        JLabel notice = new JLabel("No Ethernet port of this module is enabled, so it keeps no history.");
        notice.setIcon(Icons.information24Icon.loadIcon(this, false));
        inactiveView = notice;
        // Both views are in the panel at once, the notice in the north and the history in the
        // centre; the notice starts hidden.
        mainPanel.add(activeView, "Center");
        mainPanel.add(inactiveView, "North");
        inactiveView.setVisible(false);
        // Only the four Ethernet ports have a state value, addressed 1 to 4, although six history
        // models exist.
        ArrayValue[] portStates = new ArrayValue[PORT_COUNT];
        for (int i = 0; i < PORT_COUNT; i++) {
            portStates[i] = new DataSource(cache.getOrCreateValue(BoundInstance.ofSlot(node.getType(),
                    MibObjectRegistry.inuEsConfigPortState, new DottedNumber(i + 1))), new TruthValueConverter(null));
        }
        // The updater gets this panel, whose activeView and inactiveView fields are
        // package-visible, along with the four port states.
        binder.bind(portStates, mainPanel, new VisibilityUpdater(this, portStates));
    }

    /**
     * Reads the periods of the chosen kind again.
     */
    final void refresh() {
        // When the 15 minute button is not selected, the other period kind is requested; the
        // list's own size is passed along with it.
        List items = history.selectItems(fifteenMinButton.isSelected());
        for (int i = 0; i < historyModels.length; i++) {
            // All six models receive the same list.
            historyModels[i].setItems(items, items.size());
        }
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
