/*
 * Shows the connected terminal's name, a three-column table of the logical components, and a line
 * for the module found at a chosen location, with a Reload button. The registry hands over the
 * components model in onEvent. Every later model event calls refreshContent, which enables the
 * table only while the model is active and rebuilds the rows from it. The suspended flag holds
 * those refreshes back. DetectedDevice keeps its own search result, which refreshContent shows but
 * does not redo.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.framework.Attributes2;
import wmt.common.framework.Element2;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.ComponentStatus;

/**
 * The system summary: the terminal the session is connected to and each of its modules with its
 * type and status, refreshed as the logical components change.
 */
public final class SystemFunctionsScreen extends AbstractModelPanel {
    private static final ModelIdentifier componentsKey = new ModelIdentifier(ModelId.logicalComponentsModel, ServerType.TERMINAL);
    /**
     * The order must match the switch in getValueAt and the renderer set on column 2.
     */
    private static final String[] COLUMNS = {"Module", "Type", "Status"};

    private final SessionPanel session;
    private final JLabel terminalLabel = new JLabel();
    private final ModuleTableModel tableModel = new ModuleTableModel();
    private final AutoSizeTable table = new AutoSizeTable();
    /**
     * Enables and disables the table and its scroll pane together; both start disabled until a
     * refresh finds the model active.
     */
    private final ValidityGroup enabler = new ValidityGroup();
    /**
     * Null until onEvent runs; refreshContent dereferences it, so it must not run before then.
     */
    private SelectionPanel components = null;
    /** Set while the detected device changes; the model events it causes wait for the refresh after it. */
    boolean suspended = false;
    /** The module shown under the table: the one found at the location last chosen. */
    final DetectedDevice detectedDevice = new DetectedDevice();
    private final JLabel deviceLabel = new JLabel();
    private final JButton reloadButton = new JButton("Reload");

    public SystemFunctionsScreen(SessionPanel session) {
        this.session = session;
        table.setModel(tableModel);
        table.setName("SystemSummaryTable");
        table.getTableHeader().setReorderingAllowed(false);
        table.setColumnRenderer(2, new StatusRenderer());
        terminalLabel.setFont(UiTheme.getBoldUserTextFont());
        JScrollPane scroll = new JScrollPane(table);
        enabler.add(table);
        enabler.add(scroll);
        enabler.setEnabled(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new ColumnLayout());
        add(terminalLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        add(scroll, new LayoutParams(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        reloadButton.setName("ReloadDeviceButton");
        reloadButton.addActionListener(new ScreenActionListener(this));
        add(deviceLabel, new LayoutParams(0, 2, 1, 1, 1.0, 0.0, 18, 2, new Insets(12, 0, 0, 0), 0, 0));
        add(reloadButton, new LayoutParams(0, 3, 1, 1, 0.0, 0.0, 13, 0, new Insets(6, 0, 0, 0), 0, 0));
        // No location is chosen yet, so this hides the Reload button from the start.
        updateButtonVisibility();
    }

    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[] {componentsKey};
    }

    public final void onEvent(BindingRegistry registry) {
        SelectionPanel model = (SelectionPanel) registry.findByModel(componentsKey);
        // Throws when the registry holds no components model, before anything is stored.
        Preconditions.checkNotNull(model);
        components = model;
        // The model is stored before listening starts, so every handleEvent finds components set.
        addListener(registry);
    }

    public final void handleEvent(ListenerRegistry source, Attributes2 change) {
        if (!suspended) {
            // Events that arrive while suspended are dropped, so the refresh must come from
            // whoever clears suspended.
            refreshContent();
        }
    }

    final void refreshContent() {
        boolean active = components.isActive6();
        enabler.setEnabled(active);
        terminalLabel.setText("Terminal " + session.describe());
        // While the model is inactive, the table gets an empty array rather than keeping stale
        // rows.
        tableModel.setModules(active ? components.getItems2() : new Element2[0]);
        // describe uses the result of the last reload; it does not search again.
        deviceLabel.setText(detectedDevice.describe());
    }

    protected final void updateCursor(boolean active) {
        super.updateCursor(active);
        // The enabler's active state follows the cursor state after the base class has handled it.
        enabler.setActive(active);
    }

    /**
     * One row per module.
     */
    private static final class ModuleTableModel extends AbstractTableModel {
        private Element2[] modules = new Element2[0];

        final void setModules(Element2[] modules) {
            this.modules = modules;
            // Tells the table that every row may have changed, since the array is replaced as a
            // whole.
            fireTableDataChanged();
        }

        public final int getRowCount() {
            return modules.length;
        }

        public final int getColumnCount() {
            return COLUMNS.length;
        }

        public final String getColumnName(int column) {
            return COLUMNS[column];
        }

        public final Object getValueAt(int row, int column) {
            Element2 module = modules[row];
            switch (column) {
            case 0:
                return module.getComponentName();
            case 1:
                return module.getCardType().getLabel();
            default:
                // Any column past 1 returns the status, which StatusRenderer expects as a
                // ComponentStatus.
                return module.getStatus();
            }
        }
    }

    /**
     * Shows a status with its icon; OK has no icon of its own.
     */
    private static final class StatusRenderer extends DefaultTableCellRenderer {
        public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The base call sets the text and the selection colours. The icon is set on every
            // call, null included, because the same renderer serves all cells.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            ComponentStatus status = (ComponentStatus) value;
            setIcon(status == null || status.isOk() ? null : status.getIcon());
            return this;
        }
    }

    /**
     * The Reload button is there only while a device is chosen.
     */
    final void updateButtonVisibility() {
        // Visibility depends only on a location being set, not on a module being found there.
        reloadButton.setVisible(detectedDevice.location != null);
    }

    static void updateButtonVisibility(SystemFunctionsScreen screen) {
        screen.updateButtonVisibility();
    }

    /**
     * The module at the chosen location, found again among the logical components on each reload.
     */
    final class DetectedDevice {
        private PhysicalLocation location;
        private Element2 module;

        final void setMode(PhysicalLocation location) {
            this.location = location;
            // reload runs at once, so describe reflects the new location straight away.
            reload();
        }

        final void reload() {
            // The old result is cleared first, so a failed search leaves no module.
            module = null;
            if (location == null || components == null || !components.isActive6()) {
                return;
            }
            Element2[] modules = components.getItems2();
            for (int i = 0; i < modules.length && module == null; i++) {
                // The first module whose locations contain an equal location wins; the loop
                // condition skips any later matches.
                if (Arrays.asList(modules[i].getLocations()).contains(location)) {
                    module = modules[i];
                }
            }
        }

        final String describe() {
            if (location == null) {
                return "";
            }
            // For example, with a location set but no match, the text is No module at, followed by
            // the location.
            return module == null ? "No module at " + location : "Detected at " + location + ": " + module.getComponentName();
        }
    }

    /**
     * The module of the terminal that the context names, or null when the components are not
     * known yet or none of them takes the context.
     */
    static wmt.common.framework.Component2 access$1200(SystemFunctionsScreen screen, wmt.common.framework.ContextId id) {
        // The components are read whether or not the model is active, and the first module that
        // accepts the id is returned.
        if (screen.components == null) {
            return null;
        }
        Element2[] modules = screen.components.getItems2();
        for (int i = 0; i < modules.length; i++) {
            if (modules[i].accepts(id)) {
                return modules[i];
            }
        }
        return null;
    }
}
