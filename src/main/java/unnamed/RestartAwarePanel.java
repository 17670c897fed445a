/*
 * Builds a Swing panel around a performance table fed by an item table model, with a restart
 * warning, a not-supported label and a toolbar of start, stop and clear buttons. The constructor
 * lays out the parts, installs renderers and binds the model and status listener to the panel
 * through an updater holding this panel. The static helpers take the panel as an argument and read
 * its model: updateButtons sets button states, updateTableVisibility chooses between the table and
 * the label, exportStatus pushes column names to the status listener, and shadeForRow tints row
 * colours.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumnModel;

/** Panel with a performance table, a restart warning and start, stop and
 * clear buttons.
 */
public final class RestartAwarePanel implements Component2 {
    final ToggleablePanel panel = new ToggleablePanel(new ColumnLayout());

    final CompositeItem model;

    private final ComponentBinder dispatcher = new ComponentBinder();

    final JTable table = new ColumnAwareTable(this);
    final ButtonBar toolbar = new ButtonBar(true);

    final JLabel restartWarning = new JLabel(Messages.getText("PERF_RESTART_WARN"),
                                             Icons.warning24Icon.loadIcon(),
                                             SwingConstants.LEFT);

    final JLabel notSupportedLabel = new JLabel(Messages.getText("PERF_NOT_SUPPORTED"),
                                                Icons.information24Icon.loadIcon(),
                                                SwingConstants.LEFT);

    final JButton startButton;
    final JButton stopButton;
    final JButton clearButton;

    /**
     * Starts at Integer.MIN_VALUE, which no real row count equals, so the first
     * updateTableVisibility call always resizes and refreshes.
     */
    int rowCount = Integer.MIN_VALUE;

    JScrollPane scrollPane;

    ItemTableModel tableModel;

    /** Delegate for status changes.
     */
    final ConfigManager statusListener;

    public RestartAwarePanel(final CompositeItem m, final DataContext p, final ConfigManager s) {
        this.statusListener = s;
        table.setBorder(BorderFactory.createEtchedBorder());
        table.getTableHeader().setReorderingAllowed(false);

        model = m;

        // Grid rows: table at 0, restart warning at 1 and not-supported label at 2; the warning
        // starts hidden.
        panel.add(restartWarning, new GridBagHelper(0, 1).build());
        panel.add(notSupportedLabel, new GridBagHelper(0, 2).fillHorizontal().anchorStart().build());

        restartWarning.setName("discontinuityWarning");
        restartWarning.setVisible(false);

        table.setName("performance"); // NON-NLS

        final ItemTableModel m2 = new ItemTableModel(this);
        tableModel = m2;

        table.setModel(tableModel);

        // table uses the panel's background
        table.setBackground(panel.getBackground());

        // ColumnDef cells and BigNumber cells get separate renderers sharing the same table model;
        // the second also receives the data context.
        table.setDefaultRenderer(ColumnDef.class, new ItemTableCellRenderer(m2));
        table.setDefaultRenderer(BigNumber.class, new StatusCellRenderer(m2, p));

        scrollPane = new JScrollPane(table);
        panel.add(scrollPane, new GridBagHelper(0, 0).fillBoth().build());

        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // resizing a column adjusts the columns after it
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        // Each button is added disabled; updateButtons later decides which ones are enabled and
        // visible.
        startButton = toolbar.addButton(Messages.getText("COMMON_START"), new MonitorStartListener(this), false);
        toolbar.getPanel().setChildEnabled(startButton, false);

        stopButton = toolbar.addButton(Messages.getText("COMMON_STOP"), new MonitorStopListener(this), false);
        toolbar.getPanel().setChildEnabled(stopButton, false);

        clearButton = toolbar.addButton(Messages.getText("COMMON_CLEAR"), new MonitorClearListener(this), false);
        toolbar.getPanel().setChildEnabled(clearButton, false);

        // The updater holds both this panel and the table model, so it can reach the static
        // helpers and the model together.
        dispatcher.bind(new ElementListener[]{model, statusListener}, panel, new RestartAwarePanelUpdater(this, m2));

        toolbar.addGlue();
    }

    private static String getDisplayName(final ColumnDef h) {
        // Falls back to the extent's name when the column has no label.
        return h.getLabel() == null ? h.getExtent().getName() : h.getLabel();
    }

    /**
     * Returns true as soon as one member plugin reports ready; an empty member array gives false.
     */
    final boolean hasEnabledEntry() {
        ProductPlugin[] ps = model.getMembers();

        for(int i = 0; i < ps.length; i++) {
            final ProductPlugin p = ps[i];
            if(p.isReady()) return true;
        }

        return false;
    }

    // sets preferred and maximum column widths
    public final void resizeColumns() {
        // Column 0 gets 185 preferred and 285 maximum width, each later column 70 and 160; at
        // least one column is needed because column 0 is read unconditionally.
        if(table != null) {
            TableColumnModel m = null;

            m = table.getColumnModel();
            m.getColumn(0).setPreferredWidth(185);
            m.getColumn(0).setMaxWidth(285);

            for(int i = 0; i < m.getColumnCount(); ++i) {
                if(i > 0) {
                    m.getColumn(i).setPreferredWidth(70);
                    m.getColumn(i).setMaxWidth(160);
                }
            }
        }
    }

    // Component2 implementation (delegate API) //////////////////////////////

    public final JComponent getComponent() {
        return this.panel;
    }

    /**
     * Mnemonics are S for start, P for stop and L for clear.
     */
    public final void registerButtons(final MnemonicAllocator w) {
        w.assignButtonMnemonic(startButton, 'S');
        w.assignButtonMnemonic(stopButton, 'P');
        w.assignButtonMnemonic(clearButton, 'L');
    }

    public final void registerTable(final CsvExportPanel pnl) {
        pnl.addTable(this.table, model.getName());
    }

    public final java.awt.Component getToolbarComponent() {
        return toolbar.getPanel();
    }

    public final JButton getStartButton() {
        return this.startButton;
    }

    public final JButton getStopButton() {
        return this.stopButton;
    }

    public final JButton getClearButton() {
        return this.clearButton;
    }

    /** Enables the buttons according to the model state and shows them only
     * if an entry is enabled.
     */
    static void updateButtons(final RestartAwarePanel p) {
        // Start is enabled only while the model is not enabled and stop only while it is, so
        // exactly one of them is enabled; clear needs any ready entry.
        p.toolbar.getPanel().setChildEnabled(p.startButton, !p.model.isEnabled());
        p.toolbar.getPanel().setChildEnabled(p.stopButton, p.model.isEnabled());
        p.toolbar.getPanel().setChildEnabled(p.clearButton, p.model.anyReady());
        // All three buttons are hidden unless some member is ready, whatever their enabled state.
        p.startButton.setVisible(p.hasEnabledEntry());
        p.stopButton.setVisible(p.hasEnabledEntry());
        p.clearButton.setVisible(p.hasEnabledEntry());
    }

    /** Resizes the table when its row count changed and toggles between the
     * table and the not-supported label.
     */
    static void updateTableVisibility(final RestartAwarePanel p) {
        final int rows = p.table.getRowCount();
        // Viewport size, model refresh and revalidation run only when the row count changed since
        // the last call.
        if(rows != p.rowCount) {
            p.rowCount = rows;
            p.table.setPreferredScrollableViewportSize(p.table.getPreferredSize());
            p.tableModel.refresh();
            p.panel.revalidate();
        }
        // The table shows only with rows and either all entries finished or a ready member; this
        // must run before the next line, which reads the pane's visibility.
        p.scrollPane.setVisible(p.rowCount != 0 && (p.model.allFinished() || p.hasEnabledEntry()));
        // Groups as (not all finished and table hidden) or no ready member; with no ready member
        // but all finished and some rows, both the table and the label show.
        p.notSupportedLabel.setVisible(!p.model.allFinished() && !p.scrollPane.isVisible() || !p.hasEnabledEntry());
    }

    /** Passes the model name and every column value to the status listener.
     */
    static void exportStatus(final RestartAwarePanel p) {
        // Entries under this model name are cleared first, then one is added per sorted column,
        // pairing its display name with its name.
        p.statusListener.clearEntries(p.model.getName());
        final ColumnDef[] columns = p.model.getSortedArray();
        for(int i = 0; i < columns.length; i++) {
            final ColumnDef h = columns[i];
            p.statusListener.addEntry(getDisplayName(h), h.getName());
        }
    }

    /** Darkens the colour by ten percent for alternating groups of three rows.
     */
    static Color shadeForRow(final Color color, final int row) {
        // Integer division groups rows by three: rows 0 to 2 keep the colour, 3 to 5 get factor
        // 0.9, 6 to 8 keep it again; red 200 on row 4 becomes 180.
        final double factor = row / 3 % 2 == 0 ? 1.0 : 0.9;
        return new Color(Math.max((int) (color.getRed() * factor), 0),
                         Math.max((int) (color.getGreen() * factor), 0),
                         Math.max((int) (color.getBlue() * factor), 0));
    }
}
