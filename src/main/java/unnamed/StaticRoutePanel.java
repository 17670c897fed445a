/*
 * Panel for editing a terminal's static routes and its default gateway. onEvent looks up the route
 * list model and the routing model in a BindingRegistry. handleEvent then installs the list's
 * table and selection models, renderers and editors, and sets the route buttons.
 * refreshGatewayFields copies the default-gateway state from the routing model into the checkbox,
 * the interface combo and the next-hop field. Every interactive control is registered with one
 * ValidityGroup, which enables or disables them together as the route list becomes active or
 * inactive.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class StaticRoutePanel extends AbstractModelPanel {

    public StaticRoutePanel(ComponentCache cache) {
        // One listener instance is added to all five route buttons.
        buttonListener = new StaticRouteActionListener(this);
        // Renders the address columns 0, 1 and 3 set up in handleEvent, with IndexComparator
        // validating edits in them.
        routeColumnRenderer = new IpAddressRenderer(PanelHost.ADDRESS);
        routeColumnRenderer.setEditValidator(new IndexComparator(this));
        validityRenderer = new IconTableCellRenderer();
        // Column 4 shows a tick for TRUE and a cross for FALSE, each with its own tooltip.
        validityRenderer.putIcon(Boolean.TRUE, Icons.tick32Icon.loadIcon(this, false), "Route is valid.");
        validityRenderer.putIcon(Boolean.FALSE, Icons.cross32Icon.loadIcon(this, false),
                "Route is not valid and will not be written to radio.");
        // Every control joins buttonEnabler and starts disabled; handleEvent enables them once the
        // route list model reports isActive6().
        buttonEnabler.add(routeTable);
        buttonEnabler.add(tableScroll);
        buttonEnabler.add(insertButton);
        buttonEnabler.add(removeButton);
        buttonEnabler.add(cutButton);
        buttonEnabler.add(copyButton);
        buttonEnabler.add(pasteButton);
        buttonEnabler.add(defaultGatewayCheckBox);
        buttonEnabler.add(interfaceLabel);
        buttonEnabler.add(nextHopLabel);
        buttonEnabler.add(defaultGatewayInterface);
        buttonEnabler.add(nextHopField);
        buttonEnabler.add(validityLabel);
        buttonEnabler.setEnabled(false);
        tableLabel.setText("Static routes for this terminal:");
        tableLabel.setDisplayedMnemonic('s');
        tableLabel.setLabelFor(routeTable);
        // A small fixed preferred size stops the scroll pane from asking for the size of the whole
        // table.
        tableScroll.setPreferredSize(new Dimension(60, 60));
        tableScroll.getViewport().add(routeTable);
        routeTable.setName("StaticRoutingTable");
        routeTable.getTableHeader().setReorderingAllowed(false);
        insertButton.setText("Insert");
        insertButton.setMnemonic('n');
        insertButton.setToolTipText("Insert a new (blank) route");
        insertButton.addActionListener(buttonListener);
        // Non-focusable buttons leave keyboard focus in the table when clicked.
        insertButton.setFocusable(false);
        insertButton.setName("InsertButton");
        // Connects routeCountLimit to the insert button through an InsertLimitListener;
        // updateInsertButton applies the same limit.
        new ComponentBinder().bind(routeCountLimit, insertButton, new InsertLimitListener(this));
        removeButton.setText("Remove");
        removeButton.setMnemonic('r');
        removeButton.setToolTipText("Remove the selected route");
        removeButton.addActionListener(buttonListener);
        removeButton.setFocusable(false);
        removeButton.setName("RemoveButton");
        cutButton.setText("Cut");
        cutButton.setMnemonic('u');
        cutButton.setToolTipText("Cut the selected route");
        cutButton.addActionListener(buttonListener);
        cutButton.setFocusable(false);
        cutButton.setName("CutButton");
        copyButton.setText("Copy");
        copyButton.setMnemonic('y');
        copyButton.setToolTipText("Copy the selected route");
        copyButton.addActionListener(buttonListener);
        copyButton.setFocusable(false);
        copyButton.setName("CopyButton");
        pasteButton.setText("Paste");
        pasteButton.setMnemonic('p');
        pasteButton.setToolTipText("Paste the previously cut/copied route");
        pasteButton.addActionListener(buttonListener);
        pasteButton.setFocusable(false);
        pasteButton.setName("PasteButton");
        buttonPanel.setLayout(new ColumnLayout());
        buttonPanel.add(insertButton, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(removeButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        buttonPanel.add(cutButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(copyButton, new GridConstraints(3, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(pasteButton, new GridConstraints(4, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(fillerPanel, new GridConstraints(5, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        defaultGatewayCheckBox.setMnemonic('g');
        defaultGatewayCheckBox.setName("DefaultGatewayCheckBox");
        defaultGatewayCheckBox.setToolTipText("Enable this to configure a default gateway.");
        defaultGatewayCheckBox.addActionListener(new DefaultGatewayToggleListener(this));
        interfaceLabel.setLabelFor(defaultGatewayInterface);
        interfaceLabel.setDisplayedMnemonic('t');
        defaultGatewayInterface.setName("DefaultGatewayInterface");
        defaultGatewayInterface.setModel(new DefaultComboBoxModel());
        defaultGatewayInterface.addActionListener(new DefaultGatewayComboListener(this));
        nextHopLabel.setLabelFor(nextHopField);
        nextHopLabel.setDisplayedMnemonic('x');
        nextHopField.setName("DefaultGatewayNextHop");
        nextHopField.setColumns(9);
        nextHopField.setSelectOnFocus(true);
        nextHopField.setNotifyOnEdit(true);
        nextHopField.addTextListener(new OwnerEventListener(this));
        validityLabel.setIcon(Icons.tick32Icon.loadIcon(this, false));
        gatewayPanel.add(defaultGatewayCheckBox, new GridConstraints(0, 0, 2, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 12, 0), 0, 0));
        gatewayPanel.add(interfaceLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 5, 0, 6), 0, 0));
        gatewayPanel.add(defaultGatewayInterface, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 12), 0, 0));
        gatewayPanel.add(nextHopLabel, new GridConstraints(2, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
        gatewayPanel.add(nextHopField, new GridConstraints(3, 1, 1, 1, 0.0, 0.0, 17, 1, new Insets(0, 0, 0, 12), 0, 0));
        gatewayPanel.add(validityLabel, new GridConstraints(4, 1, 1, 1, 0.0, 0.0, 17, 1, new Insets(0, 0, 0, 0), 0, 0));
        gatewayPanel.add(new SpacerPanel(), new GridConstraints(10, 10, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        gatewayPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Default Gateway"),
                BorderFactory.createEmptyBorder(0, 6, 6, 6)));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new ColumnLayout());
        add(tableLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(tableScroll, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        add(buttonPanel, new GridConstraints(0, 2, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        add(gatewayPanel, new GridConstraints(0, 3, 1, 1, 1.0, 0.0, 18, 2, new Insets(12, 0, 0, 0), 0, 0));
    }

    /**
     * Names the two models the panel needs, the routing view model and the routing model, both on
     * the terminal server; onEvent finds them by these keys.
     */
    protected final ModelIdentifier[] createItems() {
        return persistedKeys;
    }

    public final void onEvent(BindingRegistry registry) {
        // The fields set here stay null until this runs, and handleEvent, refreshGatewayFields and
        // the static helpers read them directly, so this has to run first.
        wmt.common.components.RouteTable list = (wmt.common.components.RouteTable) registry.findByModel(routesKey);
        RouteTable detail = (RouteTable) registry.findByModel(gatewayKey);
        Preconditions.checkNotNull(list, detail);
        routeListModel = list;
        routeData = detail;
        addListener(registry);
    }

    public final void onReset() {
        super.onReset();
        buttonEnabler.revalidate();
    }

    public final void handleEvent(ListenerRegistry source, Attributes2 parameters) {
        // Enabling follows isActive6() on every event, whatever its source. The table setup below
        // runs only for events from the route list while it is active.
        boolean enabled = routeListModel.isActive6();
        buttonEnabler.setEnabled(enabled);
        if (source == routeListModel && routeListModel.isActive6()) {
            // The models are replaced only when the list supplies a different table model, so
            // repeated events keep the table's current model and selection model.
            if (routeTable.getModel() != routeListModel.getComboBoxModel()) {
                routeTable.setModel(routeListModel.getComboBoxModel());
                routeTable.setSelectionModel(routeListModel.getItems2());
            }
            tableModelBinder.installEditors(routeListModel, routeTable);
            // Columns 0, 1 and 3 get the address renderer, column 4 gets the validity renderer,
            // and column 2 is auto-sized.
            routeTable.setColumnRenderer(0, routeColumnRenderer);
            routeTable.setColumnRenderer(1, routeColumnRenderer);
            routeTable.setColumnRenderer(3, routeColumnRenderer);
            routeTable.setColumnRenderer(4, validityRenderer);
            routeTable.fitRowHeight(4, true);
            routeTable.autoSizeColumn(2, 370, 5, true);
            int rowCount = routeTable.getRowCount();
            int selectedRow = routeTable.getSelectedRow();
            // Selects row 0 when rows exist but the selection is missing or past the end. Example:
            // with 3 rows and row 3 selected, 3 + 1 > 3; with no selection the row is -1 < 0; both
            // cases select row 0. With no rows, nothing is selected.
            if (rowCount > 0 && selectedRow + 1 > rowCount || rowCount > 0 && selectedRow < 0)
                routeTable.setRowSelectionInterval(0, 0);
            updateInsertButton();
            // Remove, cut and copy need a selected route in routeListModel.getItems2(); paste uses
            // the boolean returned by routeListModel.reset().
            buttonEnabler.setComponentEnabled(removeButton, !routeListModel.getItems2().isSelectionEmpty());
            buttonEnabler.setComponentEnabled(cutButton, !routeListModel.getItems2().isSelectionEmpty());
            buttonEnabler.setComponentEnabled(copyButton, !routeListModel.getItems2().isSelectionEmpty());
            buttonEnabler.setComponentEnabled(pasteButton, routeListModel.reset());
            refreshGatewayFields();
        }
    }

    protected final void onActivate() {
        // The text is cleared first, so the refresh refills it: with the entry's gateway when its
        // router kind is enabled, and otherwise through updateNextHopText.
        super.onActivate();
        nextHopField.setText("");
        refreshGatewayFields();
    }

    final void updateInsertButton() {
        // Insert is allowed only while the limit is active, the route list exists and the limit
        // exceeds the row count. Example: with the constant limit of 100, 99 rows leave Insert
        // enabled and 100 rows disable it.
        buttonEnabler.setComponentEnabled(insertButton, routeCountLimit.isActive4() && routeListModel != null && ((BigNumber) routeCountLimit.getValues()).intValue() > routeListModel.getComboBoxModel().getRowCount());
    }

    protected final void updateCursor(boolean active) {
        // The active flag goes to buttonEnabler as well as to the superclass.
        super.updateCursor(active);
        buttonEnabler.setActive(active);
    }

    private void refreshGatewayFields() {
        RouteEntry entry = routeData.getItems();

        // A new combo model is built on each refresh. DefaultComboBoxModel selects its first item
        // when the array is not empty, so that gateway stays selected when there is no entry.
        defaultGatewayInterface.setModel(new DefaultComboBoxModel(routeData.getGateways()));

        // Select gateway
        if (entry != null &&
                defaultGatewayInterface.getSelectedItem() != entry.getRouter())
            defaultGatewayInterface.getModel().setSelectedItem(entry.getRouter());

        // The enabling done here is later overridden by setGatewayControls, which sets the field's
        // final state.
        if (entry != null &&
                entry.getRouter().getKind().isEnabled()) {
            buttonEnabler.setComponentEnabled(nextHopField, true);
            nextHopField.setText(entry.getGateway().toString());
        }

        // Set checkbox and controls
        validateNextHop();
        // The selected item must be a non-null SortableItem, either the entry's router or the
        // first gateway. Its kind decides whether a next hop applies.
        boolean isGW = ((SortableItem)
                defaultGatewayInterface.getSelectedItem()).getKind().
                isEnabled();
        updateNextHopText(isGW);
        setGatewayControls(routeData.isDefaultRouteEnabled(), isGW);
    }

    final void updateNextHopText(boolean isGateway) {
        // There are three cases. With the default route on, a gateway interface and an empty
        // field, the text becomes 0.0.0.0. With a non-gateway interface, the text is cleared.
        // Otherwise, typed text is left unchanged.
        if (routeData.isDefaultRouteEnabled() && isGateway &&
                nextHopField.getText().equals(""))
            nextHopField.setText("0.0.0.0");
        else if (!isGateway)
            nextHopField.setText("");
    }

    final boolean validateNextHop() {
        // routeData decides validity from the selected interface and the typed text. The colour,
        // icon and tooltip only display that result, and the return value lets
        // commitDefaultGateway skip invalid input.
        boolean valid = routeData.isValidGateway(
                (SortableItem) (defaultGatewayInterface.getSelectedItem()),
                nextHopField.getText());
        nextHopField.setForeground(valid ? Color.BLACK : Color.RED);
        validityLabel.setIcon(valid ? Icons.tick32Icon.loadIcon(this, false) :
                Icons.cross32Icon.loadIcon(this, false));
        validityLabel.setToolTipText(valid ? "Default gateway OK" :
                "Next hop is invalid for the default gateway. This will not be sent to the terminal.");
        return valid;
    }

    private void setGatewayControls(boolean selected, boolean isGW) {
        // The interface controls and the validity icon follow selected alone, while the next-hop
        // label and field also need a gateway interface.
        defaultGatewayCheckBox.setSelected(selected);
        buttonEnabler.setComponentEnabled(interfaceLabel, selected);
        buttonEnabler.setComponentEnabled(defaultGatewayInterface, selected);
        buttonEnabler.setComponentEnabled(nextHopLabel, selected && isGW);
        buttonEnabler.setComponentEnabled(nextHopField, selected && isGW);
        buttonEnabler.setComponentEnabled(validityLabel, selected);
    }

    // Runs the route list action that belongs to the pressed button
    static void onButtonAction(StaticRoutePanel panel, ActionEvent event) {
        // Nothing happens unless the panel reports isLocked(). The panel is reset first, then the
        // event source picks one list action: insert calls clearRegistrations, remove calls
        // releaseDependants, cut calls notifyManager, copy calls cutSelected and paste calls
        // pasteRoute.
        if (panel.isLocked()) {
            assert panel.routeListModel.isActive6();
            panel.onReset();
            if (event.getSource() == panel.insertButton) {
                panel.routeListModel.clearRegistrations();
                return;
            }
            if (event.getSource() == panel.removeButton) {
                panel.routeListModel.releaseDependants();
                return;
            }
            if (event.getSource() == panel.cutButton) {
                panel.routeListModel.notifyManager();
                return;
            }
            if (event.getSource() == panel.copyButton) {
                panel.routeListModel.cutSelected();
                return;
            }
            if (event.getSource() == panel.pasteButton) {
                panel.routeListModel.pasteRoute();
            }
        }
    }

    /**
     * Gives package-level listeners access to the private setGatewayControls.
     */
    static void applyGatewayControls(StaticRoutePanel panel, boolean selected, boolean isGW) {
        panel.setGatewayControls(selected, isGW);
    }

    static void commitDefaultGateway(StaticRoutePanel panel) {
        // The selected interface and next-hop text reach routeData only when validateNextHop
        // passes; invalid input is left marked in red.
        if (panel.validateNextHop()) {
            panel.routeData.setDefaultGateway((SortableItem) panel.defaultGatewayInterface.getSelectedItem(),
                    panel.nextHopField.getText());
        }
    }

    /**
     * Key for the route list shown in the table.
     */
    private static final ModelIdentifier routesKey = new ModelIdentifier(
            ModelId.ipRoutingViewModel, ServerType.TERMINAL);
    /**
     * Key for the routing model that holds the default gateway.
     */
    private static final ModelIdentifier gatewayKey = new ModelIdentifier(
            ModelId.ipRoutingModel, ServerType.TERMINAL);
    private static final ModelIdentifier[] persistedKeys = {
            routesKey, gatewayKey
    };
    private final ActionListener buttonListener;
    /**
     * Both models stay null until onEvent resolves them.
     */
    wmt.common.components.RouteTable routeListModel = null;
    RouteTable routeData = null;
    private final JLabel tableLabel = new JLabel();
    private final ColumnEditorRegistry tableModelBinder = new ColumnEditorRegistry();
    /**
     * Holds every interactive control, so one call enables or disables them together, while
     * setComponentEnabled sets single controls.
     */
    private final ValidityGroup buttonEnabler = new ValidityGroup();
    private final DelegatingScrollPane tableScroll = new DelegatingScrollPane();
    private final AutoSizeTable routeTable = new AutoSizeTable();
    private final JPanel buttonPanel = new JPanel();
    final JButton insertButton = new JButton();
    final JButton removeButton = new JButton();
    final JButton cutButton = new JButton();
    final JButton copyButton = new JButton();
    final JButton pasteButton = new JButton();
    private final JPanel fillerPanel = new JPanel();
    final JCheckBox defaultGatewayCheckBox = new JCheckBox("Enable default gateway");
    final JComboBox defaultGatewayInterface = new JComboBox();
    final LimitedTextField nextHopField = new LimitedTextField();
    private final JLabel validityLabel = new JLabel();
    private IpAddressRenderer routeColumnRenderer;
    private IconTableCellRenderer validityRenderer;
    private final JPanel gatewayPanel = new JPanel(new ColumnLayout());
    private final JLabel interfaceLabel = new JLabel("Interface:");
    private final JLabel nextHopLabel = new JLabel("Next Hop:");
    /**
     * Constant route cap of 100, used by updateInsertButton.
     */
    private ArrayValue routeCountLimit = new ConstantValue(new BigNumber(100D));
}
