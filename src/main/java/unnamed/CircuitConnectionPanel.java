/*
 * Shows and edits circuit connections between modules for one section kind, which is fixed at
 * construction. It is backed by three models that onEvent looks up: a circuit view, a circuit type
 * model and a capacity model. handleEvent first enables the editing and status component groups
 * from each model's activity. It then sends the notification to refreshConnections,
 * refreshModuleCombo or the capacity display. refreshConnections installs the module selector and
 * a cached port tree table for the selected configuration, then calls updateSelectedComponent,
 * which refills the From/To module and port combos. applyConnection and disconnectSelection write
 * the chosen connection back to the circuit view, and each method that refills a module or port
 * combo detaches comboListener while it works.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import wmt.common.components.ConnectableComponentsPanel;
import wmt.common.components.PortGroupNode;
import wmt.common.components.PortTreeModel;
import wmt.common.components.SortableItem;
import wmt.common.components.ValueRange;
import wmt.common.framework.Attributes2;
import wmt.common.framework.Connection;
import wmt.common.framework.Connection2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.PortOption;
import wmt.common.framework.SectionKind;

/**
 * Panel used to view and manage circuit connections between modules.
 * <p/>
 * The panel contains:
 * <ul>
 * <li>a circuit type label and combo box (or a conflict warning label)</li>
 * <li>a connection usage label, progress bar and its description tooltip</li>
 * <li>a bandwidth label</li>
 * <li>the module selector (a table for auxiliary circuits, otherwise a view supplied by the circuit model)</li>
 * <li>the port-to-port connection editor</li>
 * </ul>
 */
public final class CircuitConnectionPanel extends AbstractModelPanel implements OptionSource {
    /**
     * Circuit type model found under circuitTypeKey in onEvent; refreshModuleCombo copies its
     * value into circuitTypeCombo and circuitTypeChanged writes the combo's choice back with
     * setMode.
     */
    ModeComponent moduleSelector = null;
    /**
     * Capacity model found under circuitCapacityKey; handleEvent reads connection counts and
     * bandwidth figures from it for the usage bar and the value label.
     */
    private ValueRange capacitySelector = null;
    /**
     * Enabled from the circuit view's activity in handleEvent; besides the components added in the
     * constructor, every port tree table created in refreshConnections joins it until onDeactivate
     * removes it.
     */
    private final ValidityGroup enabledGroup = new ValidityGroup();
    /**
     * Enabled only while both the type model and the capacity model report active.
     */
    private final ValidityGroup statusGroup = new ValidityGroup();
    private final JLabel circuitTypeLabel = new JLabel();
    private final JLabel conflictWarningLabel = new JLabel();
    final EditableComboBox circuitTypeCombo = new EditableComboBox();
    private final JPanel circuitUsagePanel = new JPanel();
    private final AutoSizeTable connectableComponentsTable = new AutoSizeTable();
    private final DelegatingScrollPane componentsScrollPane = new DelegatingScrollPane();
    private final DelegatingScrollPane portTreeScrollPane = new DelegatingScrollPane();
    private final ColumnEditorRegistry treeBinder = new ColumnEditorRegistry();
    private final JLabel selectModuleLabel = new JLabel();
    private final SpacerPanel filler = new SpacerPanel();
    private final JPanel portToPortPanel = new JPanel(new ColumnLayout());
    private final ToggleablePanel nonEditablePanel = new ToggleablePanel(new BorderLayout());
    private final JButton applyButton = new JButton();
    private final JButton disconnectButton = new JButton();
    private final JLabel fromLabel = new JLabel("From:");
    final EditableComboBox moduleFromCombo = new EditableComboBox();
    final EditableComboBox portFromCombo = new EditableComboBox();
    private final JLabel toLabel = new JLabel("To:");
    final EditableComboBox moduleToCombo = new EditableComboBox();
    final EditableComboBox portToCombo = new EditableComboBox();
    /**
     * Kept attached only to the tree currently shown; refreshConnections removes it from the old
     * tree before attaching it to the new one.
     */
    private final TreeSelectionListener treeSelectionListener = new TreeSelectionForwarder(this);
    private final JLabel portToPortLabel = new JLabel();
    private final JLabel connectionsInUseLabel = new JLabel();
    private final JLabel capacityValueLabel = new JLabel();
    private final JProgressBar capacityUsageBar = new JProgressBar();
    private final TreeTable emptyConnectableTree = new TreeTable();
    /**
     * Table currently in the port area; replaced by a cached or new table in refreshConnections
     * and by a fresh empty one in onDeactivate.
     */
    private TreeTable connectableComponentTree = new TreeTable();
    /**
     * Configuration currently shown; refreshConnections skips rebuilding the port area while the
     * view still returns this same object.
     */
    private TreeModel currentTreeModel = null;
    /**
     * Cache of decorated tree tables keyed by PortTreeModel, so returning to a configuration
     * reuses its table and editors instead of building them again.
     */
    private final Map treesByConnectable = new HashMap();
    /**
     * Node selected in the current port tree, or null when nothing is selected or reading the
     * selection failed; it drives the combo refills and the button state.
     */
    private SortableItem selectedComponent = null;
    private final ModelIdentifier circuitViewKey = new ModelIdentifier(ModelId.circuitViewModel, ServerType.TERMINAL);
    private final ModelIdentifier auxCircuitViewKey = new ModelIdentifier(ModelId.auxCircuitViewModel, ServerType.TERMINAL);
    private final ModelIdentifier waysideCircuitViewKey = new ModelIdentifier(ModelId.waysideCircuitViewModel, ServerType.TERMINAL);
    private final ModelIdentifier circuitTypeKey = new ModelIdentifier(ModelId.circuitTypeModel, ServerType.TERMINAL);
    private final ModelIdentifier circuitCapacityKey = new ModelIdentifier(ModelId.circuitCapacityModel, ServerType.TERMINAL);
    /**
     * Port number taken from the selected node's weight, one-based with zero meaning none; reused
     * when a module combo changes so the port combos are rebuilt for the same node.
     */
    int selectedPortIndex = 0;
    private final JSplitPane splitPane = new JSplitPane();
    private final DeviceCellRenderer moduleRenderer = new DeviceCellRenderer();
    private final SectionKind panelType;
    /**
     * Added to all four module and port combos by their refill methods and removed while those
     * methods change the items.
     */
    private final ActionListener comboListener = new CircuitComboListener(this);
    private final RouteCellRenderer portRenderer = new RouteCellRenderer(Color.red);
    /**
     * Circuit types last loaded into circuitTypeCombo; onActivate compares against it to skip
     * refilling when nothing changed.
     */
    private EthernetSpeed2[] moduleTypes = null;
    private ValueListener4 selectionChangeListener;
    private JComponent connectableView;
    private ToggleablePanel connectableComponentHolder = new ToggleablePanel(new BorderLayout());
    private ToggleablePanel connectableDetails;
    /**
     * Panel type for which the module selector was last installed; it starts null so the first
     * refreshConnections installs the selector.
     */
    private SectionKind currentPanelType;

    public CircuitConnectionPanel(SectionKind panelType) {
        this.panelType = panelType;
        enabledGroup.add(connectableComponentTree);
        enabledGroup.add(connectableComponentsTable);
        enabledGroup.add(componentsScrollPane);
        enabledGroup.add(emptyConnectableTree);
        enabledGroup.add(portTreeScrollPane);
        enabledGroup.add(applyButton);
        enabledGroup.add(disconnectButton);
        enabledGroup.add(fromLabel);
        enabledGroup.add(moduleFromCombo);
        enabledGroup.add(portFromCombo);
        enabledGroup.add(toLabel);
        enabledGroup.add(portToCombo);
        enabledGroup.add(moduleToCombo);
        enabledGroup.add(portToPortLabel);
        enabledGroup.add(selectModuleLabel);
        enabledGroup.add(splitPane);
        enabledGroup.add(nonEditablePanel);
        enabledGroup.add(connectableComponentHolder);
        enabledGroup.add(conflictWarningLabel);
        // Everything starts disabled; handleEvent enables each group once the related models
        // report active.
        enabledGroup.setEnabled(false);
        statusGroup.add(circuitTypeLabel);
        statusGroup.add(circuitTypeCombo);
        statusGroup.add(connectionsInUseLabel);
        statusGroup.add(capacityUsageBar);
        statusGroup.add(capacityValueLabel);
        statusGroup.setEnabled(false);
        // The buttons are controlled separately through setComponentEnabled in updateButtons.
        applyButton.setEnabled(false);
        disconnectButton.setEnabled(false);

        selectionChangeListener = new ChangeForwarder(this);
        circuitTypeLabel.setText(Messages.getText("CIRC_BUS_CONNECTION"));
        circuitTypeLabel.setLabelFor(circuitTypeCombo);
        circuitTypeLabel.setDisplayedMnemonic(KeyEvent.VK_B);

        conflictWarningLabel.setVisible(false);
        circuitTypeCombo.setName("CircuitTypeCombo");
        circuitTypeCombo.addValidationListener(selectionChangeListener);
        circuitTypeCombo.setFont(UiTheme.getUserTextFont());

        connectionsInUseLabel.setText(Messages.getText("CIRC_CONNECTIONS_IN_USE"));
        connectionsInUseLabel.setVisible(false);
        capacityUsageBar.setMinimum(0);
        capacityUsageBar.setStringPainted(true);
        capacityUsageBar.setString("- / -");
        capacityUsageBar.setName("circuitCapacityUsageBar");
        capacityUsageBar.setVisible(false);
        capacityValueLabel.setVisible(false);
        capacityValueLabel.setText("- / -");

        // The type and usage row is shown only for tributary panels.
        circuitUsagePanel.setVisible(panelType == SectionKind.TRIBUTARY);
        selectModuleLabel.setText("Select a module to view circuit connections:");
        selectModuleLabel.setDisplayedMnemonic(KeyEvent.VK_S);
        selectModuleLabel.setLabelFor(connectableComponentsTable);
        portToPortLabel.setText("Port-to-port connections for selected module:");
        portToPortLabel.setDisplayedMnemonic(KeyEvent.VK_P);
        portToPortLabel.setLabelFor(emptyConnectableTree);

        connectableComponentsTable.getTableHeader().setReorderingAllowed(false);
        connectableComponentsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        connectableComponentsTable.setName("ConnectableComponentsTable");
        emptyConnectableTree.setName("EmptyConnectableComponentTree");
        moduleFromCombo.setName("ModuleFromCombo");
        portFromCombo.setName("PortFromCombo");
        moduleToCombo.setName("ModuleToCombo");
        portToCombo.setName("PortToCombo");
        fromLabel.setLabelFor(moduleFromCombo);
        toLabel.setLabelFor(moduleToCombo);
        fromLabel.setDisplayedMnemonic('m');
        toLabel.setDisplayedMnemonic('t');
        moduleToCombo.setRenderer(moduleRenderer);
        moduleFromCombo.setRenderer(moduleRenderer);
        portToCombo.setRenderer(portRenderer);
        portFromCombo.setRenderer(portRenderer);

        componentsScrollPane.setMinimumSize(new Dimension(40, 40));
        componentsScrollPane.setPreferredSize(new Dimension(50, 130));
        portTreeScrollPane.setMinimumSize(new Dimension(40, 40));
        portTreeScrollPane.setPreferredSize(new Dimension(50, 50));
        // The port area holds the placeholder tree until refreshConnections installs a tree for a
        // selected configuration.
        showEmptyTree();

        fromLabel.setLabelFor(moduleFromCombo);
        toLabel.setLabelFor(moduleToCombo);
        applyButton.setText("Apply");
        applyButton.setMnemonic(KeyEvent.VK_A);
        disconnectButton.setText("Disconnect");
        disconnectButton.setMnemonic(KeyEvent.VK_N);

        applyButton.addActionListener(new CircuitConnectionApplyListener(this));
        disconnectButton.addActionListener(new ClearHistoryListener(this));
        applyButton.setName("ConnectApplyButton");
        disconnectButton.setName("DisconnectComboBoxButton");

        circuitUsagePanel.setLayout(new ColumnLayout());
        circuitUsagePanel.add(circuitTypeLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        circuitUsagePanel.add(circuitTypeCombo, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 24), 0, 0));
        circuitUsagePanel.add(connectionsInUseLabel, new LayoutParams(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        circuitUsagePanel.add(capacityUsageBar, new LayoutParams(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        circuitUsagePanel.add(capacityValueLabel, new LayoutParams(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        circuitUsagePanel.add(new SpacerPanel(), new LayoutParams(5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        portToPortPanel.add(fromLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        portToPortPanel.add(moduleFromCombo, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 6), 0, 0));
        portToPortPanel.add(portFromCombo, new LayoutParams(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 18), 0, 0));
        portToPortPanel.add(toLabel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
        portToPortPanel.add(moduleToCombo, new LayoutParams(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 6), 0, 0));
        portToPortPanel.add(portToCombo, new LayoutParams(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 18), 0, 0));

        portToPortPanel.add(applyButton, new LayoutParams(6, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(6, 0, 0, 0), 0, 0));
        portToPortPanel.add(disconnectButton, new LayoutParams(7, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(6, 6, 0, 0), 0, 0));
        portToPortPanel.add(filler, new LayoutParams(8, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        JLabel nonEditableLabel = new JLabel(panelType.getDisplayName() + " circuits are non-editable for this terminal.");
        nonEditableLabel.setIcon(Icons.information24Icon.loadIcon(this, false));
        nonEditableLabel.setFont(UiTheme.getUserTextFont());
        nonEditablePanel.add(nonEditableLabel, BorderLayout.WEST);

        // Top half of the split: the conflict warning, the type and usage row, the selector label
        // and the module selector.
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new ColumnLayout());

        topPanel.add(conflictWarningLabel, new LayoutParams(0, 0, 0, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        topPanel.add(circuitUsagePanel, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        topPanel.add(selectModuleLabel, new LayoutParams(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        topPanel.add(componentsScrollPane, new LayoutParams(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        // Bottom half of the split: the port label, the details holder, the port tree, the
        // port-to-port editor and the non-editable note.
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new ColumnLayout());

        bottomPanel.add(portToPortLabel, new LayoutParams(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        bottomPanel.add(connectableComponentHolder, new LayoutParams(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        bottomPanel.add(portTreeScrollPane, new LayoutParams(0, 6, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 0, 0), 0, 0));
        bottomPanel.add(portToPortPanel, new LayoutParams(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
        bottomPanel.add(nonEditablePanel, new LayoutParams(0, 8, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));

        // Both are hidden until refreshConnections decides, through updatePanelVisibility and the
        // conflict check, which one to show.
        portToPortPanel.setVisible(false);
        nonEditablePanel.setVisible(false);
        splitPane.setBorder(null);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        splitPane.setTopComponent(topPanel);
        splitPane.setBottomComponent(bottomPanel);

        setLayout(new ColumnLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(splitPane, new LayoutParams(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Keeps the range selection of the second port combo in line with the first one.
     */
    private static void adjustPortSelection(EditableComboBox from, EditableComboBox to) {
        // Ranges and single ports are never left paired. If the source shows a single port while
        // the target shows a range, the target falls back to index 0. If the source shows a range
        // while the target shows a single port, the target moves to its last item, which is where
        // addRangeItem leaves the range entry after removing older ones. Two singles or two ranges
        // are left alone.
        final PortOption left = (PortOption) from.getSelectedItem();
        final PortOption right = (PortOption) to.getSelectedItem();
        final int itemCount = to.getItemCount();
        if (left == null || right == null) {
            // nothing selected, nothing to adjust
        } else if (!left.isRange() && right.isRange()) {
            to.setSelectedIndex(0);
        } else if (left.isRange() && !right.isRange()) {
            to.setSelectedIndex(itemCount - 1);
        }
    }

    /**
     * Picks the view model by panel type: auxiliary and wayside panels have their own, and every
     * other kind uses the general circuit view. onEvent looks the models up by these same keys, so
     * the two methods must stay in step.
     */
    protected final ModelIdentifier[] createItems() {
        if (isBusType()) {
            return new ModelIdentifier[] {auxCircuitViewKey, circuitTypeKey, circuitCapacityKey};
        } else if (isPointToPointType()) {
            return new ModelIdentifier[] {waysideCircuitViewKey, circuitTypeKey, circuitCapacityKey};
        }
        return new ModelIdentifier[] {circuitViewKey, circuitTypeKey, circuitCapacityKey};
    }

    /**
     * Same test that updateButtons and refreshConnections make directly with panelType ==
     * SectionKind.AUXILIARY.
     */
    private boolean isBusType() {
        if (panelType == SectionKind.AUXILIARY) {
            return true;
        }
        return false;
    }

    private boolean isPointToPointType() {
        if (panelType == SectionKind.WAYSIDE) {
            return true;
        }
        return false;
    }

    /**
     * Each found binding is cast to the type the panel uses, so a binding of another type under
     * one of these keys fails here with a ClassCastException.
     */
    public final void onEvent(BindingRegistry items) {
        if (isBusType()) {
            this.circuit = (ConnectableComponentsPanel) items.findByModel(auxCircuitViewKey);
        } else if (isPointToPointType()) {
            this.circuit = (ConnectableComponentsPanel) items.findByModel(waysideCircuitViewKey);
        } else {
            this.circuit = (ConnectableComponentsPanel) items.findByModel(circuitViewKey);
        }
        this.moduleSelector = (ModeComponent) items.findByModel(circuitTypeKey);
        this.capacitySelector = (ValueRange) items.findByModel(circuitCapacityKey);
        addListener(items);
    }

    ConnectableComponentsPanel circuit = null;

    /**
     * Refills the type combo only when the channel list differs element by element from the last
     * one loaded. selectionChangeListener is detached during the refill and the reselect in
     * refreshModuleCombo, so those programmatic changes do not reach it.
     */
    protected final void onActivate() {
        EthernetSpeed2[] types = circuit.getChannels();
        if (!Arrays.equals(moduleTypes, types)) {
            moduleTypes = types;
            circuitTypeCombo.removeValidationListener(selectionChangeListener);
            circuitTypeCombo.setItems(types);
            refreshModuleCombo();
            circuitTypeCombo.addValidationListener(selectionChangeListener);
        }
    }

    public final void handleEvent(ListenerRegistry source, Attributes2 key) {
        // Enablement is recomputed on every event, whatever its source, before any source-specific
        // refresh.
        final boolean busEnabled = circuit.isActive6();
        final boolean typeEnabled = moduleSelector.isActive6() && capacitySelector.isActive6();
        enabledGroup.setEnabled(busEnabled);
        statusGroup.setEnabled(typeEnabled);
        // Sources are compared by identity; an event from any other source only updates
        // enablement.
        if (source == circuit) {
            refreshConnections();
        } else if (source == moduleSelector) {
            refreshModuleCombo();
        } else if (source == capacitySelector) {
            refreshConnections();
            // The bar runs from 0 to the connection capacity and shows the used count, while the
            // value label shows bandwidth used over bandwidth available. For example, used 3 and
            // capacity 8 give the bar text "3x / 8x" and a tooltip built from the pluralized
            // CIRC_CONNECTION text for 3 and for 8.
            if (capacitySelector.isActive6()) {
                this.updateButtons();
                final int used = capacitySelector.reset();
                final int bandwidthUsed = capacitySelector.onOk();
                final int capacity = capacitySelector.getItems2();
                final int bandwidthCapacity = capacitySelector.hasAllDependantsAvailable();
                // The bar, its label and the bandwidth label are shown only when the circuit view
                // reports supportsType.
                final boolean visible = circuit.supportsType();
                capacityUsageBar.setVisible(visible);
                connectionsInUseLabel.setVisible(visible);
                capacityValueLabel.setVisible(visible);
                // The bar gets a fixed preferred size so its width does not follow the length of
                // the text.
                capacityUsageBar.setPreferredSize(new Dimension(100, 20));
                capacityUsageBar.setMaximum(capacity);
                capacityUsageBar.setValue(used);
                capacityUsageBar.setString(used + "x / " + capacity + "x");
                capacityUsageBar.setToolTipText(used + StringUtils.pluralize(used, " " + Messages.getText("CIRC_CONNECTION")) + " out of a possible " + capacity + StringUtils.pluralize(capacity, " " + Messages.getText("CIRC_CONNECTION")) + " are currently used.");
                capacityValueLabel.setText(bandwidthUsed + Messages.getText("ETH_MBPS") + " / " + bandwidthCapacity + Messages.getText("ETH_MBPS"));

                // The bar turns the theme's Warning colour while the capacity model reports being
                // above its threshold, and PrimaryOne otherwise.
                if (capacitySelector.isAboveThreshold()) {
                    capacityUsageBar.setForeground(UiTheme.getColor("Warning"));
                } else {
                    capacityUsageBar.setForeground(UiTheme.getColor("PrimaryOne"));
                }
            }
        }
    }

    private void refreshConnections() {
        // Nothing here is refreshed while the circuit view is inactive, so the previous table and
        // tree stay in place.
        if (!circuit.isActive6()) {
            return;
        }
        // reset() reports whether a conflicting circuit type exists. The warning names this
        // panel's kind and the view's opposite direction. onOk() then chooses either a warning
        // icon with the editor still shown, or an information icon with the editor hidden,
        // overriding what updatePanelVisibility just set.
        final boolean conflict = circuit.reset();
        conflictWarningLabel.setVisible(conflict);
        if (conflict) {
            updatePanelVisibility();
            conflictWarningLabel.setText(Messages.format("CIRC_CONFLICTING_CIRCUIT_TYPE_WARNING", new String[] {panelType.getDisplayName(), circuit.getOppositeDirection().getDisplayName()}));
            if (circuit.onOk()) {
                conflictWarningLabel.setIcon(Icons.warning24Icon.loadIcon());
                portToPortPanel.setVisible(true);
            } else {
                conflictWarningLabel.setIcon(Icons.information24Icon.loadIcon());
                portToPortPanel.setVisible(false);
            }
        } else {
            updatePanelVisibility();
        }

        // Models are replaced only when they differ, so an unchanged view keeps its current table
        // model and its selection.
        if (connectableComponentsTable.getModel() != circuit.getComboBoxModel()) {
            connectableComponentsTable.setModel(circuit.getComboBoxModel());
        }
        // Column sizing and the number renderer and spinner editor on column 3 need at least one
        // row; an empty table keeps its previous setup.
        if (connectableComponentsTable.getRowCount() > 0) {
            treeBinder.installEditors(circuit, connectableComponentsTable);
            connectableComponentsTable.fitRowHeight(0, false);
            connectableComponentsTable.autoSizeColumnFull(0, 0, 5, true, true);
            connectableComponentsTable.autoSizeColumn(2, 70, 15, true);
            connectableComponentsTable.autoSizeColumn(3, 0, 5, true);
            connectableComponentsTable.autoSizeColumn(4, 90, 5, true);
            connectableComponentsTable.autoSizeColumnFull(5, 120, 5, true, true);
            TableColumn column = connectableComponentsTable.getColumnModel().getColumn(3);
            column.setCellRenderer(new NumberCellRenderer());
            column.setCellEditor(new SpinnerCellEditor(new ColumnWidthProvider(this)));
        }
        // The table shares the circuit view's selection model, so picking a row changes the view's
        // selection directly.
        if (connectableComponentsTable.getSelectionModel() != circuit.getItems2()) {
            connectableComponentsTable.setSelectionModel(circuit.getItems2());
        }
        ListSelectionModel selectionModel = connectableComponentsTable.getSelectionModel();
        // An empty selection falls back to the first row so a module is always chosen when rows
        // exist.
        if (selectionModel.isSelectionEmpty()) {
            selectionModel.setSelectionInterval(0, 0);
        }
        // panelType is final and currentPanelType is assigned only here, so this runs once per
        // panel. It installs the table for auxiliary panels, and otherwise the view and details
        // panel supplied by the circuit view.
        if (currentPanelType != panelType) {
            currentPanelType = panelType;
            componentsScrollPane.getViewport().removeAll();
            connectableComponentHolder.removeAll();
            if (currentPanelType == SectionKind.AUXILIARY) {
                componentsScrollPane.getViewport().add(connectableComponentsTable);
            } else {
                connectableView = circuit.getView();
                componentsScrollPane.getViewport().add(connectableView);
                connectableDetails = circuit.getDetails();
                connectableComponentHolder.add(connectableDetails);
            }
        }

        PortTreeModel tree = circuit.getSelectedConfig();
        // With no configuration, or the same one as before, the port tree and combos are left as
        // they are.
        if (tree == null || tree == currentTreeModel) {
            return;
        }
        // The groups are revalidated before the tree swap. The old tree loses the selection
        // listener so that only the shown tree reports selection changes.
        onReset();
        if (connectableComponentTree.getTree() != null) {
            // unbind previous tree:
            connectableComponentTree.getTree().getSelectionModel().removeTreeSelectionListener(treeSelectionListener);
        }

        portTreeScrollPane.getViewport().removeAll();
        TreeTable existing;
        // A new table binds the circuit view's selection info model and joins enabledGroup so it
        // follows the group's enabled state. It also gets an option combo editor for FlaggedArray
        // cells whose choices come from getOptions on this panel.
        if (treesByConnectable.containsKey(tree)) {
            // reuse existing tree:
            existing = (TreeTable) treesByConnectable.get(tree);
        } else {
            // create new tree:
            existing = new TreeTable();
            existing.setTreeModel(tree);

            // take over existing selection model:
            existing.bindSelectionModel(circuit.getSelectedInfo());
            existing.setName("ConnectableComponentTree");
            existing.setTableHeader(null);
            existing.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            enabledGroup.add(existing);

            // decorate the new tree:
            existing.setTreeCellRenderer(new CircuitTreeCellRenderer());
            existing.setComponentEditor(new TreeTableCellEditor(existing));
            treeBinder.installEditors((IndexedValueSource) tree, existing);
            OptionComboCellEditor editor = new OptionComboCellEditor();
            editor.setOptionSource(this);
            ColumnEditorRegistry.setEditorForClass(existing, (IndexedValueSource) tree, FlaggedArray.class, editor);
            existing.setRowHeight(24);
            treesByConnectable.put(tree, existing);
        }

        // finalize selection:
        connectableComponentTree = existing;
        currentTreeModel = tree;
        // Column widths are reapplied on every switch, including for a reused table.
        connectableComponentTree.autoSizeColumn(0, 330, 15, true);
        connectableComponentTree.autoSizeColumn(1, 80, 5, true);
        connectableComponentTree.autoSizeColumn(3, 20, 5, true);
        connectableComponentTree.autoSizeColumn(4, 80, 5, true);
        connectableComponentTree.autoSizeColumn(6, 10, 5, true);
        portTreeScrollPane.getViewport().add(connectableComponentTree);
        // The listener is attached only after the table is in place. Row 0 is then selected and
        // updateSelectedComponent is called directly, so the combos follow the new tree even if no
        // selection event arrives.
        connectableComponentTree.getTree().getSelectionModel().addTreeSelectionListener(treeSelectionListener);

        // trigger refresh of detail panels:
        connectableComponentTree.getTree().setSelectionRow(0);
        updateSelectedComponent();
        Connection2 selected = circuit.getSelectedComponent();
        // The label names the view's selected component, or asks for a selection when there is
        // none.
        portToPortLabel.setText(selected == null ? "Please select a component." : "Port-to-port connections for " + selected.getDirectionName() + ":");
        portToPortLabel.setLabelFor(connectableComponentTree);
    }

    private void updatePanelVisibility() {
        // The port-to-port editor and the non-editable note are always opposite: the editor shows
        // when supportsType is true, and the note when it is false.
        final boolean isDisabled = circuit.supportsType();
        portToPortPanel.setVisible(isDisabled);
        nonEditablePanel.setVisible(!isDisabled);
    }

    private void refreshModuleCombo() {
        // Only an active type model pushes its value into the combo; an inactive one leaves the
        // combo unchanged.
        if (moduleSelector.isActive6()) {
            circuitTypeCombo.setSelectedItem(moduleSelector.getItems2());
        }
    }

    protected final void updateCursor(final boolean active) {
        super.updateCursor(active);
        // The cursor state is passed on to both groups so their components follow the panel's
        // state.
        enabledGroup.setActive(active);
        statusGroup.setActive(active);
    }

    public final void onReset() {
        // Both groups are revalidated before the superclass reset.
        enabledGroup.revalidate();
        statusGroup.revalidate();
        super.onReset();
    }

    protected final void onDeactivate() {
        // Drops every cached tree and removes it from enabledGroup. It then clears
        // currentTreeModel and the shown table, so the next refreshConnections builds a new table
        // even for the same configuration.
        showEmptyTree();
        for (Iterator iterator = treesByConnectable.values().iterator(); iterator.hasNext();) {
            enabledGroup.remove((TreeTable) iterator.next());
        }

        treesByConnectable.clear();
        currentTreeModel = null;
        connectableComponentTree = new TreeTable();
        super.onDeactivate();
    }

    private void showEmptyTree() {
        // The placeholder tree also becomes the label target, so the mnemonic does not point at a
        // removed table.
        portTreeScrollPane.getViewport().removeAll();
        portTreeScrollPane.getViewport().add(emptyConnectableTree);
        portToPortLabel.setLabelFor(emptyConnectableTree);
    }

    /**
     * Updates the connection editors for the component selected in the connectable component tree.
     */
    final void updateSelectedComponent() {
        // Any exception while reading the selection path, or while casting its last node to
        // SortableItem, clears the selection instead of propagating. The labelled block lets every
        // exit continue to the combo refresh below.
        returning:
        {
            try {
                TreePath path = connectableComponentTree.getTree().getSelectionPath();
                if (path == null) {
                    selectedComponent = null;
                    break returning;
                }
                selectedComponent = (SortableItem) path.getLastPathComponent();
            } catch (Exception e) {
                selectedComponent = null;
                break returning;
            }
        }
        // For a node, isActive decides whether the From combo lists one module or all, and the
        // node's weight is the port number used by the port and To combos. Without a node, the
        // From combo lists all modules and the To combo gets no preselection.
        if (selectedComponent != null) {
            updateModuleCombo(selectedComponent.isActive());
            updatePortCombo(selectedComponent.getWeight());
            updateToModuleCombo(selectedComponent.getWeight());
            updateToPortCombo(selectedComponent.getWeight());
            updatePortsForSelection();
        } else {
            updateModuleCombo(false);
            updateToModuleCombo(0);
        }
        updateButtons();
    }

    /**
     * Enables the connection combo boxes and the apply and disconnect buttons according to the
     * current selection.
     */
    final void updateButtons() {
        // Apply needs an auxiliary or wayside panel, or describe() true on the capacity model.
        // Both port combos must be non-empty, neither selected port may be free, and
        // canConnectSelection must be false. Disconnect is enabled exactly when
        // canConnectSelection is true.
        if (hasMultipleModules() && (selectedComponent != null)) {
            final boolean forwardEnabled = (panelType == SectionKind.AUXILIARY || isPointToPointType() || capacitySelector.describe()) && hasMultipleModules() && !canConnectSelection() && (portToCombo.getItemCount() != 0 && portFromCombo.getItemCount() != 0) && !((PortOption) portToCombo.getSelectedItem()).isFree() && !((PortOption) portFromCombo.getSelectedItem()).isFree();
            boolean disconnectEnabled = canConnectSelection();
            enabledGroup.setComponentEnabled(applyButton, forwardEnabled);
            enabledGroup.setComponentEnabled(disconnectButton, disconnectEnabled);
        } else {
            // Without two modules or a selected node, only the module combos may stay enabled, and
            // only when at least two modules report positive capacity. The loop stops counting at
            // 2; for capacities 0, 4, 2 the count reaches 2 at the third module and both module
            // combos are enabled.
            Connection2[] modules = circuit.getComponents();
            int available = 0;
            for (int i = 0; i < modules.length && available < 2; i++) {
                if (modules[i].getCapacity() > 0) {
                    available++;
                }
            }
            if (available > 1) {
                enabledGroup.setComponentEnabled(moduleFromCombo, true);
                enabledGroup.setComponentEnabled(moduleToCombo, true);
            } else {
                enabledGroup.setComponentEnabled(moduleFromCombo, false);
                enabledGroup.setComponentEnabled(moduleToCombo, false);
            }
            enabledGroup.setComponentEnabled(applyButton, false);
            enabledGroup.setComponentEnabled(disconnectButton, false);
            enabledGroup.setComponentEnabled(portFromCombo, false);
            enabledGroup.setComponentEnabled(portToCombo, false);
        }
    }

    private boolean canConnectSelection() {
        // The view is given the From port with the To module and port; the From module is not
        // passed.
        return circuit.canConnectPorts((PortOption) portFromCombo.getSelectedItem(), (Connection2) moduleToCombo.getSelectedItem(), (PortOption) portToCombo.getSelectedItem());
    }

    // True if at least two modules are available to connect.
    private boolean hasMultipleModules() {
        // Counts all modules regardless of capacity, unlike the capacity-based count in
        // updateButtons.
        return circuit.getComponents().length >= 2;
    }

    private void updateModuleCombo(boolean conflict) {
        // With fewer than two modules the combo is disabled and its old items are left in place.
        boolean busExists = hasMultipleModules();

        enabledGroup.setComponentEnabled(moduleFromCombo, busExists);
        if (!busExists) {
            return;
        }

        moduleFromCombo.removeActionListener(comboListener);
        // Lists every module and preselects the view's selected one, or index 0 when none matches.
        // With conflict true, only the view's selected module is shown.
        if (!conflict) {
            Connection2[] modules = circuit.getComponents();
            moduleFromCombo.removeAllItems();
            int select = 0;
            for (int i = 0; i < modules.length; i++) {
                moduleFromCombo.addItem(modules[i]);
                if (circuit.getSelectedComponent() != null && circuit.getSelectedComponent().equals(modules[i])) {
                    select = i;
                }
            }
            moduleFromCombo.setSelectedIndex(select);
        } else {
            moduleFromCombo.removeAllItems();
            moduleFromCombo.addItem(circuit.getSelectedComponent());
        }
        moduleFromCombo.addActionListener(comboListener);
    }

    private void updatePortCombo(int modSel) {
        boolean busExists = hasMultipleModules();

        enabledGroup.setComponentEnabled(portFromCombo, busExists);
        if (!busExists) {
            return;
        }

        portFromCombo.removeActionListener(comboListener);
        // The view's selected component is set from the From combo first, so getSelectedPorts
        // returns that module's ports.
        circuit.selectComponent((Connection2) moduleFromCombo.getSelectedItem());
        PortOption[] ports = circuit.getSelectedPorts();
        selectedPortIndex = modSel;
        // Editable nodes (active and not locked) get every port. With modSel 0 the first unused
        // port is selected; otherwise index modSel - 1 is selected, so modSel 3 selects the third
        // port.
        if (selectedComponent != null && selectedComponent.isActive() && !selectedComponent.isLocked()) {
            portFromCombo.removeAllItems();
            boolean selected = false;
            for (int i = 0; i < ports.length; i++) {
                portFromCombo.addItem(ports[i]);
                if (modSel == 0 && !ports[i].isUsed() && !selected) {
                    portFromCombo.setSelectedIndex(i);
                    selected = true;
                }
            }
            if (modSel != 0) {
                portFromCombo.setSelectedIndex(modSel - 1);
            }
        } else {
            // Other nodes show one entry. It is the port at modSel - 1 when modSel lies between 1
            // and ports.length, an "Unknown Port" entry for a number outside that range, or the
            // placeholder when modSel is 0.
            portFromCombo.removeAllItems();
            if (modSel != 0) {
                if (modSel <= ports.length && modSel >= 0) {
                    portFromCombo.addItem(ports[modSel - 1]);
                } else {
                    portFromCombo.addItem(new PortOption(modSel, "Unknown Port " + modSel));
                }
            } else {
                PortOption placeHolder = PortOption.placeholder();
                portFromCombo.addItem(placeHolder);
            }
        }
        portFromCombo.addActionListener(comboListener);
    }

    private void updateToModuleCombo(int modSel) {
        boolean busExists = hasMultipleModules();
        enabledGroup.setComponentEnabled(moduleToCombo, busExists);
        if (!busExists) {
            return;
        }

        moduleToCombo.removeActionListener(comboListener);
        // Leaves out the view's selected module, so it is not offered as its own target while the
        // view has a selection.
        Connection2[] modules = circuit.getComponents();

        moduleToCombo.removeAllItems();
        for (int i = 0; i < modules.length; i++) {
            if (circuit.getSelectedComponent() == null || !circuit.getSelectedComponent().equals(modules[i])) {
                moduleToCombo.addItem(modules[i]);
            }
        }
        // For an inactive node with a port number, the To module becomes what getNearEnd returns
        // for the From module on the connection at that port. A port group node without a port
        // number preselects its allocated module.
        if (selectedComponent != null && !selectedComponent.isActive()) {
            if (modSel != 0) {
                Connection circuitToUse = circuit.getPortAt(modSel);
                Connection2 fromMod = (Connection2) moduleFromCombo.getSelectedItem();
                Connection2 opt = circuitToUse.getNearEnd(fromMod);
                moduleToCombo.setSelectedItem(opt);
            } else {
                if (selectedComponent instanceof PortGroupNode) {
                    moduleToCombo.setSelectedItem(((PortGroupNode) selectedComponent).getAllocated());
                }
            }
        }
        moduleToCombo.addActionListener(comboListener);
    }

    private void updateToPortCombo(int modSel) {
        boolean busExists = hasMultipleModules();
        if (!busExists) {
            enabledGroup.setComponentEnabled(portToCombo, false);
            return;
        }

        portToCombo.removeActionListener(comboListener);
        // Ports come from whichever module the To combo holds after updateToModuleCombo has run.
        PortOption[] ports = circuit.getPortsOf((Connection2) moduleToCombo.getSelectedItem());
        portToCombo.removeAllItems();
        boolean selected = false;
        // Editable nodes list every port of the To module and select the first unused one.
        if (selectedComponent != null && selectedComponent.isActive() && !selectedComponent.isLocked()) {
            for (int i = 0; i < ports.length; i++) {
                portToCombo.addItem(ports[i]);
                if (!ports[i].isUsed() && !selected) {
                    portToCombo.setSelectedItem(ports[i]);
                    selected = true;
                }
            }
        } else {
            if (modSel != 0) {
                Connection circuitToUse = circuit.getPortAt(modSel);
                Connection2 fromMod = (Connection2) moduleToCombo.getSelectedItem();
                // port stays -1 when the To module is not a pole of the connection at modSel.
                int port = -1;
                if (circuitToUse.hasPole(fromMod)) {
                    port = circuitToUse.getPort(fromMod);
                }

                // For a connection that is not valid, only the matching port is shown, or an
                // "Unknown Port" entry when the number is not a usable index (port -1 gives
                // "Unknown Port -1"). Otherwise all ports are listed and the numbered one
                // selected, so port 2 selects index 1.
                if (!circuitToUse.isValid()) {
                    if ((ports.length > (port - 1)) && port > 0) {
                        portToCombo.addItem(ports[port - 1]);
                    } else {
                        portToCombo.addItem(new PortOption(port, "Unknown Port " + port));
                    }
                } else {
                    for (int i = 0; i < ports.length; i++) {
                        portToCombo.addItem(ports[i]);
                        if (port == i + 1) {
                            portToCombo.setSelectedIndex(i);
                        }
                    }
                }
            } else {
                PortOption placeHolder = PortOption.placeholder();
                portToCombo.addItem(placeHolder);
            }
        }
        // Enabled only when something was added.
        enabledGroup.setComponentEnabled(portToCombo, portToCombo.getItemCount() > 0);
        portToCombo.addActionListener(comboListener);
    }

    public final Object[] getOptions(int column, int row) {
        // Relies on currentTreeModel matching connectableComponentTree; refreshConnections always
        // sets the two together.
        Object key = connectableComponentTree.getRowValue(row);
        return (Object[]) ((PortTreeModel) currentTreeModel).getColumnData(key, column);
    }

    /**
     * Forwards a change of the selected circuit type to the circuit type model.
     */
    void circuitTypeChanged(ConfigChangeEvent event) {
        // Only events from the type combo reach the model; events from other sources are ignored.
        if (event.getSource() == circuitTypeCombo) {
            moduleSelector.setMode((EthernetSpeed2) circuitTypeCombo.getSelectedItem());
        }
    }

    /**
     * Moves the selection of the given port combo box on to the next port, skipping a separator.
     */
    private void advanceToNextPort(EditableComboBox combo) {
        // Does nothing without a selection or when a separator is selected. Otherwise it steps
        // forward, wrapping to 0 after the last item, and skips one separator. With 4 items and
        // index 3 selected the next index is 0, or 1 if item 0 is a separator.
        if (combo.getSelectedItem() == null) {
            return;
        }
        if (((PortOption) combo.getSelectedItem()).isSeparator()) {
            return;
        }
        int sel = nextIndex(combo, combo.getSelectedIndex());
        if (((PortOption) combo.getItemAt(sel)).isSeparator()) {
            sel = nextIndex(combo, sel);
        }
        combo.setSelectedIndex(sel);
    }

    private static int nextIndex(EditableComboBox combo, int sel) {
        // The selected item checked in advanceToNextPort means the count is at least 1, so the
        // modulo never divides by zero.
        return ((sel + 1) % combo.getItemCount());
    }

    /**
     * Reacts to selection changes in the module and port combo boxes.
     */
    void comboActionPerformed(ActionEvent event) {
        // A new From module rebuilds the From ports, the To modules and the To ports in that
        // order, because each refill reads the combo filled before it.
        if (event.getSource() == moduleFromCombo) {
            updatePortCombo(selectedPortIndex);
            updateToModuleCombo(selectedPortIndex);
            updateToPortCombo(selectedPortIndex);
        } else if (event.getSource() == portFromCombo) {
            // A port change only realigns the opposite combo's range choice through
            // adjustPortSelection.
            adjustPortSelection(portFromCombo, portToCombo);
        } else if (event.getSource() == moduleToCombo) {
            updateToPortCombo(selectedPortIndex);
            updatePortsForSelection();
        } else if (event.getSource() == portToCombo) {
            adjustPortSelection(portToCombo, portFromCombo);
        } else {
            assert false;
        }
        // Button state is reevaluated after every combo action, including the unexpected-source
        // branch when assertions are off.
        updateButtons();
    }

    /**
     * Automatically updates the port combos when new options should be shown.
     */
    final void updatePortsForSelection() {
        final Connection2 fromModule = (Connection2) moduleFromCombo.getSelectedItem();
        final Connection2 toModule = (Connection2) moduleToCombo.getSelectedItem();
        // Range entries are added only when both modules pass isValidEndpoint and both have free
        // slots. The range length is the smaller count, so 5 free on one side and 3 on the other
        // give a 3-port range on each side.
        if (isValidEndpoint(fromModule) && isValidEndpoint(toModule)) {
            // Detached because addRangeItem adds and selects items, which would otherwise fire
            // comboListener.
            portToCombo.removeActionListener(comboListener);
            portFromCombo.removeActionListener(comboListener);
            int fromCount = circuit.getFreeSlots(fromModule);
            int toCount;
            if ((toCount = circuit.getFreeSlots(toModule)) != 0 && fromCount != 0) {
                int rangeSize = Math.min(fromCount, toCount);

                addRangeItem(portFromCombo, fromModule, rangeSize);
                addRangeItem(portToCombo, toModule, rangeSize);
            }
            portToCombo.addActionListener(comboListener);
            portFromCombo.addActionListener(comboListener);
        }
    }

    private boolean isValidEndpoint(Connection2 fromModule) {
        // A valid endpoint is a non-null module for which the view reports hasNoPorts and which is
        // not blocked.
        return fromModule != null && circuit.hasNoPorts(fromModule) && (!(fromModule instanceof Connection2) || !((Connection2) fromModule).isBlocked());
    }

    private void addRangeItem(final EditableComboBox portCombo, final Connection2 module, final int rangeSize)
    {
      // The name spans the labels of the module's first port and its rangeSize-th port; rangeSize
      // is at least 1 because both free counts were nonzero. The entry is appended, older ranges
      // are removed and it is selected, which leaves it as the last item.
      final PortOption[] ports = circuit.getPortsOf(module);
      final String rangeName = module.getLabel(ports[0].getPortNumber()) + " - " + module.getLabel(ports[rangeSize - 1].getPortNumber());
      final PortOption rangeItem = new PortOption(8888, rangeName);
      portCombo.addItem(rangeItem);
      removeOtherRanges(portCombo, rangeItem);
      portCombo.setSelectedItem(rangeItem);
    }

    private static void removeOtherRanges(final EditableComboBox portCombo, final Object rangeItem)
    {
      // Decrementing after removeItemAt keeps the index on the item that shifted into place. For
      // items r1, p1, r2, new, both r1 and r2 are removed and p1 is still checked.
      int i = 0;
      while (i < portCombo.getItemCount())
      {
        final PortOption thisItem = (PortOption) portCombo.getItemAt(i);
        if (thisItem != rangeItem && thisItem.isRange())
        {
          portCombo.removeItemAt(i);
          --i;
        }
        ++i;
      }
    }

    /**
     * Connects the selected ports, or the selected port ranges pairwise.
     */
    void applyConnection() {
        // Groups are revalidated before reading the four combos.
        onReset();
        Connection2 fromModule = (Connection2) moduleFromCombo.getSelectedItem();
        Connection2 toModule = (Connection2) moduleToCombo.getSelectedItem();
        PortOption fromPort = (PortOption) portFromCombo.getSelectedItem();
        PortOption toPort = (PortOption) portToCombo.getSelectedItem();
        // The pairwise path runs only when both selections are ranges; any other mix connects the
        // two single port numbers. Pairs take the first count items of each combo by position,
        // where count is the smaller number of free slots. For example, free counts 3 and 5 pair
        // items 0, 1 and 2 of the two combos.
        if (fromPort.isRange() && toPort.isRange()) {
            int count = Math.min(circuit.getFreeSlots(fromModule), circuit.getFreeSlots(toModule));
            VersionPair[] pairs = new VersionPair[count];
            for (int i = 0; i < count; i++) {
                int fromNumber = ((PortOption) portFromCombo.getItemAt(i)).getPortNumber();
                int toNumber = ((PortOption) portToCombo.getItemAt(i)).getPortNumber();
                pairs[i] = new VersionPair(fromNumber, toNumber);
            }
            circuit.connectAll(fromModule, toModule, pairs);
        } else {
            circuit.connectPorts(fromModule, fromPort.getPortNumber(), toModule, toPort.getPortNumber());
        }
        // After connecting, both combos move on to the next port so repeated Apply presses walk
        // down the port lists.
        advanceToNextPort(portFromCombo);
        advanceToNextPort(portToCombo);
        updateButtons();
    }

    /**
     * Removes the connection of the selected port, or between the selected modules.
     */
    void disconnectSelection() {
        onReset();
        PortOption fromPort = (PortOption) portFromCombo.getSelectedItem();
        Connection2 fromModule = (Connection2) moduleFromCombo.getSelectedItem();
        // A free From port makes the view reconnect the two selected modules as a whole; any other
        // port goes to connectPort for the From module alone.
        if (fromPort.isFree()) {
            Connection2 toModule = (Connection2) moduleToCombo.getSelectedItem();
            circuit.reconnect(fromModule, toModule);
            return;
        }
        circuit.connectPort(fromModule, fromPort);
    }
}
