/*
 * Shows the terminal's connectable components of one section kind in two views: a single-selection
 * table, and a list panel of the devices that own such components. Both views are kept in step
 * with a CircuitModel. Every collaborator is registered as a handler, and most as reporters, with
 * the fetching base class, whose events arrive in onEvent. Events from the circuit model or the
 * wiring rebuild the row array and the device list. Connect, reconnect and port queries are
 * forwarded to the circuit model. Ring components carry a size that is read from and written to an
 * entry of the ring-connections model. The static helpers take the panel as an argument and reach
 * its private state, such as findBinding and refreshState.
 */
package wmt.common.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import unnamed.RingConnectionNode;
import unnamed.ToggleablePanel;
import unnamed.ContextMenu;
import unnamed.NodeMatcher;
import unnamed.SelectionPanel;
import unnamed.ModelIdentifier;
import unnamed.ModelId;
import unnamed.Icons;
import unnamed.MouseActivationHandler;
import unnamed.DimensionKey;
import unnamed.ServerType;
import unnamed.ModeComponent;
import unnamed.VersionPair;
import unnamed.Preconditions;
import unnamed.ViewOptions;
import unnamed.SelectionGroup;
import unnamed.PairGroupCalculator;
import unnamed.SessionPanel;
import unnamed.EthernetSpeed2;
import unnamed.DeviceInfoProvider;
import unnamed.CircuitModel;
import unnamed.GuardedTreeSelectionModel;
import unnamed.CircuitTypeReceiver;
import unnamed.OperationRunner;

import wmt.common.framework.AlarmSet;

public final class ConnectableComponentsPanel extends wmt.common.framework.FetchingController implements ProtectableComponent, TableSelectionView  {

    /**
     * Row i of this table shows components[i], so the table and the array must keep the same
     * length.
     */
    private final ComponentTable table;
    private final SelectionPanel wiring;
    final CircuitModel connections;
    final ModeComponent metadata;
    private final wmt.common.app.ConnectionRegistry configs;
    final wmt.common.framework.SectionKind direction;
    final unnamed.ListPanel treePanel;

    /**
     * Stays null until releaseDependants first runs, so row-based methods such as
     * getSelectedComponent need a prior circuit-model or wiring event.
     */
    private wmt.common.framework.Connection2[] components;
    /**
     * Makes sure the seven columns are added only once, however often onDependantsReady is called.
     */
    private boolean headersInitialized = false;

    /**
     * Detached while rows are cleared and re-added, so that rebuilding the table does not trigger
     * selection handling.
     */
    private final ListSelectionListener selectionListener = new PanelSelectionListener(this);
    private static final ModelIdentifier ringConnectionsIdentifier;
    private static final ModelIdentifier nameRenderer;


    private final CircuitTypeReceiver channelProvider;
    /**
     * Returned by getComponentAt for out-of-range rows when assertions are off.
     */
    private final wmt.common.framework.UnknownCircuitConnectable placeholderComponent;

    private final ViewOptions viewConfig;
    /**
     * Devices from the wiring panel that own at least one component whose spec category equals
     * direction.
     */
    private wmt.common.framework.TimedControl[] matchingDevices;
    private PairGroupCalculator groupCalculator;

    DetailsController detailsHandler;

    /**
     * True when the JVM runs this class without assertions enabled. The checks that use it throw
     * AssertionError only when assertions are on.
     */
    static boolean assertionsDisabled;


    public ConnectableComponentsPanel(
            final SelectionPanel wiring,
            final CircuitModel connections,
            final ModeComponent metadata,
            wmt.common.sensormodels.AbstractSensorModel2 pool,
            final wmt.common.app.ConnectionRegistry configs,
            final CircuitTypeReceiver channelProvider, SessionPanel s,
            final wmt.common.framework.SectionKind direction,
            final PairGroupCalculator groupCalculator,
            final wmt.common.framework.Descriptor descriptor) {

        super(descriptor, wiring, s, false);

        this.table = ModelFactory.create(new GridAccessor(this));

        viewConfig = new ViewOptions(true);

        // The listed collaborators must be non-null; direction and descriptor are not among them.
        Preconditions.checkAllNotNull(new Object[]{
                wiring, connections, metadata, pool,
                configs, channelProvider, groupCalculator}
        );

        this.wiring = wiring;
        this.connections = connections;
        this.metadata = metadata;
        this.groupCalculator = groupCalculator;
        this.configs = configs;
        this.channelProvider = channelProvider;
        this.direction = direction;

        // Single selection matches getSelectionLimit returning 1.
        this.table.getSelectionModel().addListSelectionListener(selectionListener);
        this.table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Each cast requires the collaborator to implement ConnectionHandler; otherwise
        // construction fails with ClassCastException.
        addHandler((wmt.common.framework.ConnectionHandler) this.wiring);
        addHandler((wmt.common.framework.ConnectionHandler) this.connections);
        addHandler((wmt.common.framework.ConnectionHandler) this.metadata);
        addHandler((wmt.common.framework.ConnectionHandler) pool);
        addHandler((wmt.common.framework.ConnectionHandler) this.configs);
        addHandler((wmt.common.framework.ConnectionHandler) this.channelProvider);
        addHandler((wmt.common.framework.ConnectionHandler) this.groupCalculator);

        // Reporters are a subset of the handlers: pool and channelProvider are registered only as
        // handlers.
        addReporter((wmt.common.framework.ActivityReporter) this.wiring);
        addReporter((wmt.common.framework.ActivityReporter) this.connections);
        addReporter((wmt.common.framework.ActivityReporter) this.metadata);
        addReporter((wmt.common.framework.ActivityReporter) this.configs);
        addReporter((wmt.common.framework.ActivityReporter) this.groupCalculator);

        this.placeholderComponent = new wmt.common.framework.UnknownCircuitConnectable(new wmt.common.framework.NamedItem("Unknown"), this.direction);
        final JLabel noRings = new JLabel("The terminal does not have any connectable components.");
        noRings.setIcon(Icons.information24Icon.getIcon());
        noRings.setHorizontalAlignment(SwingConstants.LEFT);
        noRings.setVerticalAlignment(SwingConstants.TOP);
        // These options must be set before viewConfig is handed to the ListPanel on the next
        // lines.
        this.viewConfig.editable = false;
        this.viewConfig.size = ViewOptions.NARROW_SIZE;
        this.viewConfig.focusable = true;
        this.viewConfig.resizable = false;
        // noRings is passed to the list panel with the message for a terminal without connectable
        // components.
        this.treePanel = new unnamed.ListPanel(true, true, true, this.viewConfig, noRings, this.direction);
        this.treePanel.setLabelProvider(new DeviceInfoProvider(this.metadata));
        // The context menu is attached to the list panel through a mouse handler that opens it.
        final ContextMenu menu = new ContextMenu(ContextMenu.menuItemNames);
        final MouseActivationHandler mapper = new MouseActivationHandler(menu);
        this.treePanel.addFilter(mapper);
        this.treePanel.addListener(new RefreshCallback(this));

        this.detailsHandler = new DetailsController(this);

    }


    /**
     * Requests ring-connection data only for cards of type RING and RING_ALT, and the
     * name-rendering model for every card.
     */
    protected final void onModelReady(final OperationRunner k) {
        k.executeFiltered(new ModelIdentifier[]{ringConnectionsIdentifier}, wmt.common.framework.CardType.RING);
        k.executeFiltered(new ModelIdentifier[]{ringConnectionsIdentifier}, wmt.common.framework.CardType.RING_ALT);
        k.executeAll(new ModelIdentifier[]{nameRenderer});
    }


    /**
     * Reads the name-rendering model once fetching is complete; the returned value is not kept.
     */
    protected final void onDone() {
        getModel().get(nameRenderer);
    }


    /**
     * Resolves the ring-model entry of a ring component: the wiring maps the component's renderer
     * id to a channel, which is the key in the ring-connections model. With assertions on, a
     * non-ring component throws AssertionError.
     */
    private RingConnectionNode findBinding(final wmt.common.framework.Connection2 h) {

        if (!ConnectableComponentsPanel.assertionsDisabled && h.getSpec() != wmt.common.framework.ConnectionType.RING) {
            throw new AssertionError();
        } else {

            final wmt.common.framework.Element2 element = this.wiring.getChannelById(wmt.common.framework.ContextId.of(h.getRenderer()));
            final ModelIdentifier identifier = ConnectableComponentsPanel.ringConnectionsIdentifier;
            return (RingConnectionNode) getModel().get(identifier, element);

        }
    }


    public final JComponent getView() {
        return this.treePanel;
    }


    public final ToggleablePanel getDetails() {
        return this.detailsHandler;
    }


    /**
     * Returns null when no row is selected; otherwise returns the registry's entry for the
     * selected component.
     */
    public final PortTreeModel getSelectedConfig() {

        final wmt.common.framework.Connection2 h;
        if ((h = this.getSelectedComponent()) == null) {
            return null;
        } else {
            return this.configs.getConnection(h);
        }
    }


    public final PortTreeModel getConfigAt(final int n) {
        return this.configs.getConnection(this.getComponentAt(n));
    }


    /**
     * Returns null when no row is selected; otherwise returns the registry's connection status for
     * the selected component.
     */
    public final GuardedTreeSelectionModel getSelectedInfo() {

        final wmt.common.framework.Connection2 h;
        if ((h = this.getSelectedComponent()) == null) {
            return null;
        } else {
            return this.configs.getConnectionStatus(h);
        }
    }


    /**
     * A row counts only if it lies in 0..length-1. For example, with three components, row -1 (no
     * selection) or row 3 gives null.
     */
    public final wmt.common.framework.Connection2 getSelectedComponent() {

        if (this.table.getSelectedRow() <= this.components.length - 1 && this.table.getSelectedRow() >= 0) {
            return this.getComponentAt(this.table.getSelectedRow());
        } else {
            return null;
        }
    }


    /**
     * Scans every row and selects each one equal to h. Inside the same loop the list panel is
     * pointed at h's port location, and only when it differs from the current one. With zero rows
     * the list panel is left unchanged.
     */
    public final void selectComponent(final wmt.common.framework.Connection2 h) {
        if (h == null) {
            return;
        } else {

            for (int i = 0; i < this.components.length; ++i) {

                if (h.equals(this.getComponentAt(i))) {
                    this.table.selectRow(i);
                }

                wmt.common.framework.Component2 l = connections.getPortLocation(h);
                if (this.treePanel.getSelected() != l) {
                    this.treePanel.setSelected(l);
                }
            }
        }
    }


    public final wmt.common.framework.Connection2[] getComponents() {
        // Returns a copy, so callers cannot reorder or replace the panel's own rows.
        return (wmt.common.framework.Connection2[]) (wmt.common.framework.Connection2[]) this.components.clone();
    }


    public final wmt.common.framework.PortOption[] getSelectedPorts() {
        return this.getPortsOf(this.getSelectedComponent());
    }


    public final wmt.common.framework.PortOption[] getPortsOf(final wmt.common.framework.Connection2 h) {
        // A null component yields null rather than an empty array.
        return (h == null) ? null : this.connections.getPortChoices(h);
    }


    /**
     * Finds the connection of the selected component that uses port n. The selected component's
     * end is found by comparing its direction name with the connection's from-pole. For example,
     * if the names match, fromPort must equal n; otherwise toPort must. Returns the first match,
     * or null.
     */
    public final wmt.common.framework.Connection getPortAt(final int n) {

        final wmt.common.framework.Connection[] as = this.connections.getConnectionsFor(this.getSelectedComponent());

        for (int i = 0; i < as.length; ++i) {
            if (this.getSelectedComponent().getDirectionName().equals(as[i].getFromPole().getDirectionName())) {
                if (as[i].getFromPort() == n) {
                    return as[i];
                }
            } else if (as[i].getToPort() == n) {
                return as[i];
            }
        }
        return null;
    }


    public final int getFreeSlots(final wmt.common.framework.Connection2 h) {
        // Capacity minus current connections, with no clamping. For example, capacity 4 with one
        // connection gives 3, and the result goes negative if there are more connections than
        // capacity.
        return h.getCapacity() - this.connections.getConnectionsFor(h).length;
    }


    public final void connectPort(final wmt.common.framework.Connection2 h_src, final wmt.common.framework.PortOption pi) {
        this.connections.disconnect(h_src, h_src.getSpec(), pi.getPortNumber());
    }


    public final void reconnect(final wmt.common.framework.Connection2 h_src, final wmt.common.framework.Connection2 h_trg) {
        // Moves every existing connection of h_src onto h_trg in one call to the circuit model.
        final wmt.common.framework.Connection[] as = this.connections.getConnectionsFor(h_src);
        this.connections.reassignConnections(as, h_src, h_trg);
    }


    /**
     * True if any synced connection has the opposite section kind. For example, with direction
     * WAYSIDE it looks for AUXILIARY. For other kinds the opposite is null, so the comparison is
     * against null.
     */
    public final boolean reset() {
        final wmt.common.framework.Connection[] as = this.connections.getSyncedArray();
        for (int i = 0; i < as.length; ++i) {
            final wmt.common.framework.Connection ae1;
            if ((ae1 = as[i]).getType() == this.getOppositeDirection()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any synced connection has this panel's own section kind; false when none
     * does or the array is empty.
     */
    public final boolean onOk() {

        final wmt.common.framework.Connection[] as = this.connections.getSyncedArray();
        for (int i = 0; i < as.length; ++i) {
            final wmt.common.framework.Connection ae1;
            if ((ae1 = as[i]).getType() == this.direction) {
                return true;
            }
        }
        return false;
    }


    /**
     * AUXILIARY and WAYSIDE map to each other; every other kind has no opposite and maps to null.
     */
    public final wmt.common.framework.SectionKind getOppositeDirection() {
        if (this.direction == wmt.common.framework.SectionKind.AUXILIARY) {
            return wmt.common.framework.SectionKind.WAYSIDE;
        } else if (this.direction == wmt.common.framework.SectionKind.WAYSIDE) {
            return wmt.common.framework.SectionKind.AUXILIARY;
        } else {
            return null;
        }
    }


    public final void connectPorts(final wmt.common.framework.Connection2 h_src, final int n_src, final wmt.common.framework.Connection2 h_trg, final int n_trg) {
        // Each end is passed with its own spec, and the trailing true is a fixed flag of the
        // circuit model's connect call.
        this.connections.connect(h_src, h_src.getSpec(), n_src, h_trg, h_trg.getSpec(), n_trg, true);
    }


    public final void connectAll(final wmt.common.framework.Connection2 h_src, final wmt.common.framework.Connection2 h_trg, final VersionPair[] array) {
        this.connections.connect(h_src, h_src.getSpec(), h_trg, h_trg.getSpec(), array);
    }


    public final boolean hasNoPorts(final wmt.common.framework.Connection2 h) {
        return this.connections.getConnectionsFor(h).length == 0;
    }


    public final int getSelectionLimit() {
        return 1;
    }


    public final int getRowTypeId(final int n) {
        // Valid only for ring rows, because findBinding requires a RING spec.
        return this.findBinding(this.getComponentAt(n)).getItems2();
    }


    public final boolean supportsType() {
        return this.connections.supportsType(this.direction);
    }


    public final EthernetSpeed2[] getChannels() {
        return this.channelProvider.getTypes();
    }


    /**
     * Checks run in this order: an invalid triple, a blocked source port, then a free source port.
     * For a free port the answer is whether the selected component and h2 are connected at all;
     * otherwise it is whether the exact port pair is connected.
     */
    public final boolean canConnectPorts(final wmt.common.framework.PortOption pi, final wmt.common.framework.Connection2 h2, final wmt.common.framework.PortOption pj) {

        if (Preconditions.isInvalidPair(pi, h2, pj)) {
            return false;
        } else if (pi.isBlocked()) {
            return false;
        } else if (pi.isFree()) {
            return this.connections.areConnected(this.getSelectedComponent(), h2);
        } else {
            return this.connections.isConnected(this.getSelectedComponent(), pi.getPortNumber(), h2, pj.getPortNumber());
        }
    }


    public final TableModel getComboBoxModel() {
        return this.table.getTableModel();
    }


    public final ListSelectionModel getItems2() {
        return this.table.getSelectionModel();
    }


    public final boolean isValidIndex(final int n) {
        return this.table.isValidIndex(n);
    }


    public final unnamed.Value getValueAt2(final int n) {
        return this.table.getValueAt2(n);
    }


    /**
     * Out-of-range detection relies on the array access throwing, which also covers negative rows.
     */
    public final wmt.common.framework.Connection2 getComponentAt(final int n) {

        try {
            return this.components[n];
        } catch (IndexOutOfBoundsException e) {

            // Out-of-range rows fall back to a placeholder when assertions are off
            if (ConnectableComponentsPanel.assertionsDisabled) {
                return this.placeholderComponent;
            }
            else {
                throw new AssertionError();
            }

        }

    }


    /**
     * Adds the columns in the order used by getCellValue: 0 status, 1 name, 2 direction name, 3
     * size, 4 type label, 5 description, 6 problems. The base class is notified on every call, not
     * only the first.
     */
    protected final void onDependantsReady() {

        if (!this.headersInitialized) {
            final ConnectableComponentsPanel f1 = this;

            // The first column is sized for the preferred size of CardType.NONE, one unit wide.
            final DimensionKey d = new DimensionKey(wmt.common.framework.CardType.NONE.getPreferredSize(), 1);
            f1.table.addColumn("Type", false, d);

            final ConnectableComponentsPanel f2 = this;
            f2.table.addColumn("Name", false, null);

            final ConnectableComponentsPanel f3 = this;
            f3.table.addColumn("ID", false, null);

            final ConnectableComponentsPanel f4 = this;
            // Size is the only column created with the flag set to true.
            f4.table.addColumn("Size", true, null);

            final ConnectableComponentsPanel f5 = this;
            f5.table.addColumn("Type", false, null);

            final ConnectableComponentsPanel f6 = this;
            f6.table.addColumn("Description", false, null);

            final ConnectableComponentsPanel f7 = this;
            // The problems column is sized to fit the INCOMPATIBLE marker, using its preferred
            // size and component count.
            f7.table.addColumn("Problems", false, new DimensionKey(wmt.common.framework.ModuleStatus.INCOMPATIBLE.getPreferredSize(),
                    wmt.common.framework.ModuleStatus.INCOMPATIBLE.getComponentCount()));

            this.headersInitialized = true;
        }

        super.onDependantsReady();
    }


    /**
     * Picks the work by event source. Circuit-model events trigger a full rebuild plus menu,
     * details and state updates. Metadata events repaint all cells, because column 6 depends on
     * it. Registry events refresh state, calculator events refresh the menu, and wiring events
     * rebuild the rows and the device list. Events from other sources are ignored.
     */
    protected final void onEvent(final wmt.common.framework.Attributes2 s) {

        final Object source;

        if ((source = s.getSource()) == this.connections) {
            final ConnectableComponentsPanel self = this;
            self.releaseDependants();
            self.notifyManager();
            self.treePanel.updateMenu(this.groupCalculator.getItems2(), false);
            self.treePanel.validate();
            self.detailsHandler.setTarget(this.getSelectedComponent());
            self.refreshState();

        } else if (source == this.metadata) {
            final ConnectableComponentsPanel self = this;
            self.table.fireAllChanged();
        } else if (source == this.configs) {
            this.refreshState();
        } else if (source == this.groupCalculator) {
            refreshSelection();
        } else if (source == this.wiring) {
            releaseDependants();
            notifyManager();
        }
    }


    /**
     * Rows are recreated only when the component count changes; their cells are null because
     * getCellValue reads from components. The previous row is reselected if it still exists,
     * otherwise row 0. For example, with row 5 selected and the count dropping to 3, row 0 is
     * selected.
     */
    private void releaseDependants() {

        final int selectedRow;
        final wmt.common.framework.Connection2[] at = this.connections.getPortsOfKind(this.direction);
        selectedRow = this.table.getSelectedRow();

        if (this.components == null || this.components.length != at.length) {
            // Without this removal, clearing and re-adding rows would fire the selection listener
            // against stale components.
            this.table.getSelectionModel().removeListSelectionListener(this.selectionListener);
            this.table.clearRows();
            for (int i = 0; i < at.length; ++i) {
                this.table.addRow(new Object[]{null, null, null, null, null, null, null});
            }
            this.table.getSelectionModel().addListSelectionListener(this.selectionListener);
            this.table.fireAllChanged();
        }

        // Assigned after the rows are rebuilt. When the count is unchanged, the array is swapped
        // without rebuilding rows or firing a change.
        this.components = at;
        final int n = selectedRow;
        final ConnectableComponentsPanel self = this;
        if (n != -1 && n < self.table.getTableModel().getRowCount()) {
            self.table.selectRow(n);
        } else {
            self.table.selectRow(0);
        }

        this.refreshState();
    }


    /**
     * Keeps each wiring device that has at least one component in this direction; the break stops
     * at the first match, so a device is added only once. Both branches set the items, but only a
     * non-empty list selects its first entry.
     */
    private void notifyManager() {

        final List list = new ArrayList();
        wmt.common.framework.TimedControl[] set = this.wiring.getText();
        for (int i = 0; i < set.length; ++i) {
            final wmt.common.framework.TimedControl cd1;
            final wmt.common.framework.Connection2[] j = (cd1 = set[i]).getRanges();
            for (int k = 0; k < j.length; ++k) {
                final wmt.common.framework.Connection2 h;
                if ((h = j[k]).getSpec().getCategory().equals(this.direction)) {
                    list.add(cd1);
                    break;
                }
            }
        }
        this.matchingDevices = (wmt.common.framework.TimedControl[]) (wmt.common.framework.TimedControl[]) list.toArray(new wmt.common.framework.TimedControl[list.size()]);

        if (this.matchingDevices.length > 0) {
            this.treePanel.setItems(Arrays.asList(this.matchingDevices), new SelectionGroup(), NodeMatcher.ANY);
            this.treePanel.selectFirst();
            refreshSelection();
        } else {
            this.treePanel.setItems(Arrays.asList(this.matchingDevices), new SelectionGroup(), NodeMatcher.ANY);
            refreshSelection();
        }
    }

    private void refreshSelection() {
        this.treePanel.updateMenu(this.groupCalculator.getItems2(), false);
        this.treePanel.revalidate();
    }


    static void selectFromTree(final ConnectableComponentsPanel panel) {
        final wmt.common.framework.Component2 selected = panel.treePanel.getSelected();
        // The list selection must be a TimedControl. Its port of this direction is selected in the
        // table, and the details view follows the resulting selection.
        panel.selectComponent(panel.connections.findPort((wmt.common.framework.TimedControl) selected, panel.direction));
        panel.detailsHandler.setTarget(panel.getSelectedComponent());
    }


    static Object getCellValue(final ConnectableComponentsPanel panel, final int row, final int column) {
        // Problems column: an INCOMPATIBLE marker comes first when the metadata alarms are not
        // clear, followed by the component's own requirement markers.
        if (column == 6) {
            final wmt.common.framework.Connection2 h = panel.getComponentAt(row);
            final AlarmSet alarms = panel.metadata.convert(h);
            final wmt.common.framework.MarkerList markers = new wmt.common.framework.MarkerList();
            if (!alarms.isClear()) {
                markers.add(wmt.common.framework.ModuleStatus.INCOMPATIBLE);
            }
            final wmt.common.framework.Displayable[] own = h.getRequirements();
            for (int i = 0; i < own.length; ++i) {
                markers.add(own[i]);
            }
            return markers.toArray();
        }
        // Size column: ring components report the value from their ring-model entry, and all
        // others report their capacity.
        if (column == 3) {
            final wmt.common.framework.Connection2 h;
            if ((h = panel.getComponentAt(row)).getSpec().equals(wmt.common.framework.ConnectionType.RING)) {
                return new Integer(panel.findBinding(h).reset());
            }
            return new Integer(panel.getComponentAt(row).getCapacity());
        }
        if (column == 4) {
            // Type column: " x " followed by the price label, or the fixed " x NMS" for AUXILIARY
            // panels.
            if (panel.direction != wmt.common.framework.SectionKind.AUXILIARY) {
                return " x " + panel.getComponentAt(row).getPrice().getLabel();
            }
            return " x NMS";
        }
        if (column == 0) {
            return new wmt.common.framework.Displayable[]{panel.getComponentAt(row).getStatus()};
        }
        if (column == 2) {
            return panel.getComponentAt(row).getDirectionName();
        }
        if (column == 1) {
            final String name;
            // An empty name is shown as "Unnamed". Unknown column numbers fall through and return
            // null.
            if ((name = panel.getComponentAt(row).getName()).length() == 0) {
                return "Unnamed";
            }
            return name;
        }
        if (column == 5) {
            return panel.getComponentAt(row).getDescription();
        }
        return null;
    }


    static void setCellValue(final ConnectableComponentsPanel panel, final Object value, final int row, final int column) {
        final wmt.common.framework.Connection2 h;
        // Only the size cell of a ring row accepts writes; all other cells ignore the value.
        if (column == 3 && (h = panel.getComponentAt(row)).getSpec().equals(wmt.common.framework.ConnectionType.RING)) {
            if (!ConnectableComponentsPanel.assertionsDisabled && !(value instanceof Integer)) {
                throw new AssertionError();
            }
            final Integer size = (Integer) value;
            // A failure while updating the ring entry is printed to standard output and not
            // rethrown.
            try {
                panel.findBinding(h).setConnectionCount(size.intValue());
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }


    static boolean isCellEditable(final ConnectableComponentsPanel panel, final int row, final int column) {
        // Uses the same condition as setCellValue, so only the size of ring components is
        // editable.
        return column == 3 && panel.getComponentAt(row).getSpec().equals(wmt.common.framework.ConnectionType.RING);
    }


    static void refresh(final ConnectableComponentsPanel panel) {
        panel.refreshState();
    }


    static RingConnectionNode bindingOf(final ConnectableComponentsPanel panel, final wmt.common.framework.Connection2 h) {
        return panel.findBinding(h);
    }


    static int selectionLimitOf(final ConnectableComponentsPanel panel) {
        // Always 1, ignoring the panel, consistent with getSelectionLimit.
        return 1;
    }


    static {
        assertionsDisabled = !ConnectableComponentsPanel.class.desiredAssertionStatus();
        // The ring data comes from the protection server, while the name data is local only.
        ringConnectionsIdentifier = new ModelIdentifier(ModelId.ringConnectionsModel, ServerType.PROTECTION);
        nameRenderer = new ModelIdentifier(ModelId.modemModel, ServerType.LOCAL_ONLY);
    }
}
