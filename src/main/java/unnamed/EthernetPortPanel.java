/*
 * Shows two status tables, one for Ethernet ports and one for channels, each fed from a model
 * looked up by identifier. createItems names the two models, and onEvent fetches them from the
 * registry, stores them and registers the panel as a listener. handleEvent then handles each
 * notification: it enables the whole group of widgets only while both models are active, and it
 * binds each table to its model the first time that model's table model is seen. The channel label
 * and table stay hidden until the channel model's reset call returns true, and the link-state icon
 * renderer built in the constructor is shared by both tables.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import wmt.common.components.ChannelStatusModel;
import wmt.common.components.EthernetPortTableModel;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class EthernetPortPanel extends AbstractModelPanel {

    /**
     * Builds every widget up front and registers all six in the validity group, which starts
     * disabled so that nothing is usable until handleEvent finds both models active.
     */
    public EthernetPortPanel() {
        portLabel = new JLabel();
        portTable = new AutoSizeTable();
        portScroll = new JScrollPane();
        portRenderer = new ColumnEditorRegistry();
        channelLabel = new JLabel();
        channelTable = new AutoSizeTable();
        channelScroll = new JScrollPane();
        portEntity = null;
        channelEntity = null;
        dynamicLayout = new ValidityGroup();
        dynamicLayout.add(portTable);
        dynamicLayout.add(portScroll);
        dynamicLayout.add(portLabel);
        dynamicLayout.add(channelTable);
        dynamicLayout.add(channelScroll);
        dynamicLayout.add(channelLabel);
        dynamicLayout.setEnabled(false);

        portLabel.setText("Ethernet Ports:");
        portLabel.setLabelFor(portTable);
        portLabel.setDisplayedMnemonic('P');

        portTable.setPreferredScrollableViewportSize(new Dimension(100, 120));
        portTable.getTableHeader().setReorderingAllowed(false);
        portTable.setName("portTable");
        portScroll.getViewport().add(portTable);

        channelLabel.setText("Channels:");
        channelLabel.setLabelFor(channelTable);
        channelLabel.setDisplayedMnemonic('a');
        // Channel widgets start hidden; only handleEvent can show them, and only when
        // channelEntity.reset() returns true.
        channelLabel.setVisible(false);

        channelTable.setPreferredScrollableViewportSize(new Dimension(100, 50));
        channelTable.getTableHeader().setReorderingAllowed(false);
        channelTable.setName("tcTable");
        channelScroll.setVisible(false);
        channelScroll.getViewport().add(channelTable);

        this.setLayout(new GridBagLayoutManager());

        this.add(portLabel, new LayoutParams(0, 8, 3, 1, 1.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        this.add(
            portScroll,
            new LayoutParams(0, 9, 3, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        this.add(channelLabel, new LayoutParams(0, 10, 3, 1, 1.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        this.add(
            channelScroll,
            new LayoutParams(0, 11, 3, 1, 1.0, 1.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.add(
            new SpacerPanel(),
            new LayoutParams(1, 11, 2, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        // Maps the Boolean value of an auto-negotiation cell to the icon and text shown for it;
        // the renderer built from this map is installed on port column 4.
        Map autoNegMap = new HashMap();
        autoNegMap.put(
            new Boolean(true),
            new IconText(Icons.dacEsResolvedIcon.loadIcon(this, false), "Auto-negotiation resolved"));

        autoNegMap.put(
            new Boolean(false),
            new IconText(Icons.dacEsNotResolvedIcon.loadIcon(this, false), "Auto-negotiation not resolved"));

        autoNegText = new IconTableCellRenderer(autoNegMap);
        // Same scheme for link state; this renderer is shared by port column 3 and channel column
        // 1.
        Map linkMap = new HashMap();
        linkMap.put(
            new Boolean(true),
            new IconText(Icons.dacEsResolvedAltIcon.loadIcon(this, false), "Link is up"));

        linkMap.put(
            new Boolean(false),
            new IconText(Icons.dacEsNotResolvedAltIcon.loadIcon(this, false), "Link is down"));

        linkText = new IconTableCellRenderer(linkMap);
    }

    /**
     * Tells the base class which two models the panel needs, the ones named by PORT_KEY and
     * CHANNEL_KEY, both on the primary server.
     */
    protected final ModelIdentifier[] createItems() {
        return KEYS;
    }

    /**
     * Must run before handleEvent, which dereferences both fields without a null check; the fields
     * are assigned before addListener so any notification that follows sees them.
     */
    public final void onEvent(BindingRegistry registry) {
        EthernetPortTableModel portEntity = (EthernetPortTableModel) registry.findByModel(PORT_KEY);
        ChannelStatusModel channelEntity = (ChannelStatusModel) registry.findByModel(CHANNEL_KEY);
        Preconditions.check(portEntity, channelEntity);
        this.portEntity = portEntity;
        this.channelEntity = channelEntity;
        addListener(registry);
    }

    public final void handleEvent(ListenerRegistry registry, Attributes2 attributes) {
        // Both models must be active for any widget in the group to be enabled; for example, an
        // active port model with an inactive channel model disables all six widgets, the port
        // table included.
        boolean showLayout = portEntity.isActive6() && channelEntity.isActive6();
        dynamicLayout.setEnabled(showLayout);

        if (showLayout) {
            // The reset result is consulted only while both models are active; otherwise the
            // channel widgets keep whatever visibility they had last.
            boolean showChannelPanel = channelEntity.reset();
            channelLabel.setVisible(showChannelPanel);
            channelScroll.setVisible(showChannelPanel);
        }

        // The registry argument is compared by identity to tell which model raised the event; a
        // port event returns here, so the channel branch is skipped.
        if (registry == portEntity) {
            if (portEntity.isActive6()) {
                // Model, selection model, renderers and column widths are set only when the table
                // is not already showing this model, so repeated events do not redo column sizing;
                // editors and row height are refreshed on every event.
                if (portTable.getModel() != portEntity.getComboBoxModel()) {
                    portTable.setModel(portEntity.getComboBoxModel());
                    portTable.setSelectionModel(portEntity.getItems2());
                    portTable.setColumnRenderer(3, linkText);
                    portTable.setColumnRenderer(4, autoNegText);
                    portTable.autoSizeColumn(0, 0, 5, true);
                    portTable.autoSizeColumn(1, 75, 5, true);
                    portTable.autoSizeColumn(3, 0, 5, true);
                    portTable.autoSizeColumn(4, 0, 5, true);
                    portTable.autoSizeColumn(5, 60, 5, true);
                    portTable.autoSizeColumn(6, 60, 5, true);
                    portTable.autoSizeColumn(7, 90, 5, true);
                    portTable.autoSizeColumn(8, 90, 5, true);
                }
                portRenderer.installEditors(portEntity, portTable);
                portTable.fitRowHeight(0, true);
            }
            return;
        }
        if (registry == channelEntity) {
            if (channelEntity.isActive6()) {
                if (channelTable.getModel() != channelEntity.getComboBoxModel()) {
                    channelTable.setModel(channelEntity.getComboBoxModel());
                    channelTable.setSelectionModel(channelEntity.getItems2());
                    channelTable.setColumnRenderer(1, linkText);
                    channelTable.autoSizeColumn(0, 60, 5, true);
                    channelTable.autoSizeColumn(1, 0, 5, true);
                }
                portRenderer.installEditors(channelEntity, channelTable);
                // Unlike the port table, whose row height is fitted to its content, channel rows
                // get a fixed height of 25.
                channelTable.setRowHeight(25);
            }
        }
    }

    /**
     * Keeps the group's active state in step with the state passed to the base class.
     */
    protected final void updateCursor(boolean settingToActive) {
        super.updateCursor(settingToActive);
        dynamicLayout.setActive(settingToActive);
    }

    /**
     * Null until onEvent assigns them.
     */
    private EthernetPortTableModel portEntity;
    private ChannelStatusModel channelEntity;
    private final JLabel portLabel;
    private final AutoSizeTable portTable;
    private final JScrollPane portScroll;
    private final ColumnEditorRegistry portRenderer;
    private final JLabel channelLabel;
    private final AutoSizeTable channelTable;
    private final JScrollPane channelScroll;
    /**
     * Holds all six widgets so they are enabled, disabled or activated together.
     */
    private final ValidityGroup dynamicLayout;
    private static final ModelIdentifier PORT_KEY = new ModelIdentifier(ModelId.ethernetPortFaultStatusViewModel, ServerType.PRIMARY);
    private static final ModelIdentifier CHANNEL_KEY = new ModelIdentifier(ModelId.ethernetTcStatusViewModel, ServerType.PRIMARY);
    private static final ModelIdentifier[] KEYS = {
        PORT_KEY, CHANNEL_KEY
    };
    /**
     * Built once in the constructor and reused whenever a table is bound to a new model.
     */
    private IconTableCellRenderer autoNegText;
    private IconTableCellRenderer linkText;
}
