/*
 * Shows the end-system software status table driven by a software model found in a
 * BindingRegistry. onEvent must run first: it stores that model and subscribes, and onActivate and
 * handleEvent dereference it. Each event from the model can install the table model, renderers and
 * column sizes, share the model's selection model, refresh the error panel, and then either
 * schedule a ShowWindowTask or show or hide the result dialog. stateLayout groups the title,
 * table, scroll pane and error panel so they are enabled and activated together.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * A panel showing the software status table.
 */
public final class SoftwareStatusPanel extends AbstractModelPanel {
    /**
     * Null until onEvent; onActivate and handleEvent use it without a check.
     */
    wmt.common.components.SoftwareTablePanel softwareModel = null;
    /**
     * Its members are switched together by setEnabled in handleEvent and setActive in
     * updateCursor.
     */
    private final ValidityGroup stateLayout = new ValidityGroup();
    final AutoSizeTable table = new AutoSizeTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnEditorRegistry tableAdapter = new ColumnEditorRegistry();
    private final JLabel titleLabel = new JLabel();
    /**
     * The same identifier is returned from createItems and used by onEvent to look up the model.
     */
    private static final ModelIdentifier okAction = new ModelIdentifier(ModelId.softwareLoadingViewModel, ServerType.TERMINAL);
    private static final ModelIdentifier[] actions = new ModelIdentifier[] {okAction};
    SendDialog dialog;
    final JFileChooser fileChooser = new JFileChooser();
    private final PhysicalLocationRenderer statusRenderer = new PhysicalLocationRenderer();

    /** renderer for the percentage column */
    private final PercentageCellRenderer valueCache = new PercentageCellRenderer(250);
    private final SoftwareUpgradePanel errorPanel = new SoftwareUpgradePanel(this);
    private final RenderableValueRenderer detailRenderer = new RenderableValueRenderer();

    /** responses for the fatal-error dialog window */
    static final String dialogOptions[] = new String[] {"Downgrade", "Cancel"};

    public SoftwareStatusPanel(Frame frame) {
        dialog = new DialogActionAdapter(this, frame);
        stateLayout.add(titleLabel);
        stateLayout.add(table);
        stateLayout.add(tableScroll);
        stateLayout.add(errorPanel);

        // Everything stays disabled until handleEvent sees the model report isActive6.
        stateLayout.setEnabled(false);

        table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        table.getTableHeader().setReorderingAllowed(false);
        table.setName("SoftwareStatusTable");
        tableScroll.getViewport().add(table);

        titleLabel.setText("Software Status:");
        // Pressing the mnemonic moves focus to the table the label is bound to.
        titleLabel.setLabelFor(table);
        titleLabel.setDisplayedMnemonic('w');

        fileChooser.setFileFilter(new SoftwarePackFilter());
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setName("FileChooserDialog");

        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new ColumnLayout());
        add(titleLabel, new LayoutParams(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // Only this row passes weights 1, 1 with BOTH fill where the title and error panel pass 0,
        // 0, so the table takes the spare space.
        add(tableScroll, new LayoutParams(0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        add(this.errorPanel, new LayoutParams(0, 2, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Hidden until onActivate sets its visibility from the model.
        errorPanel.setVisible(false);
    }

    /**
     * this overridden instance adds the firmware items model.
     */
    protected final ModelIdentifier[] createItems() {
        return actions;
    }

    /**
     * look up the software model and subscribe to its events.
     */
    public final void onEvent(BindingRegistry registry) {
        wmt.common.components.SoftwareTablePanel model = (wmt.common.components.SoftwareTablePanel)registry.findByModel(okAction);
        if (model == null) {
            // A missing model fails here, at subscription, instead of later in onActivate or
            // handleEvent.
            throw new NullPointerException();
        }
		
        this.softwareModel = model;
        // After this, events from the model arrive in handleEvent, which compares the registry
        // against softwareModel.
        addListener(registry);
    }

    /**
     * set the error panel's visibility from the software model.
     */
    protected final void onActivate() {
        super.onActivate();
        errorPanel.setVisible(softwareModel.onOk());
    }

    protected final void onDeactivate() {
        super.onDeactivate();
        errorPanel.setVisible(false);
    }

    public final void onReset() {
        this.stateLayout.revalidate();
        super.onReset();
    }

    /**
     * updates the table and the dialog when the software model changes.
     */
    public final void handleEvent(ListenerRegistry registry, Attributes2 metadata) {
        // The enabled state follows the model on every event, whatever its source.
        boolean isActive = softwareModel.isActive6();
        stateLayout.setEnabled(isActive);

        if (registry == softwareModel) {
            if (softwareModel.isActive6()) {
                final AutoSizeTable table = this.table;
                // Setup runs only when the table doesn't yet hold the model's table model, so
                // repeated events don't redo renderers and sizes.
                if (table.getModel() != softwareModel.getComboBoxModel()) {
                    table.setModel(softwareModel.getComboBoxModel());
                    tableAdapter.installEditors(softwareModel, table);

                    // These indices are counted before column 0 is removed below, so they include
                    // that column.
                    table.setColumnRenderer(1, statusRenderer);
                    table.setColumnRenderer(5, detailRenderer);
                    table.setColumnRenderer(6, valueCache);
                    table.fitRowHeight(8, false);
                    table.autoSizeColumn(1, 0, 12, true);
                    table.autoSizeColumnFull(2, 0, 10, true, true);
                    table.autoSizeColumn(3, 0, 5, true);
                    table.autoSizeColumn(4, 0, 5, true);
                    table.autoSizeColumn(6, 0, 5, true);

                    final TableColumnModel columns = table.getColumnModel();
                    // Column 0 leaves the view only; the table model still holds it.
                    columns.removeColumn(columns.getColumn(0));
                }

                if (table.getSelectionModel() != softwareModel.getItems2()) {
                    // The model's selection model is shared, with row, column and cell selection
                    // all turned off.
                    table.setSelectionModel(softwareModel.getItems2());
                    table.setColumnSelectionAllowed(false);
                    table.setRowSelectionAllowed(false);
                    table.setCellSelectionEnabled(false);
                }

                errorPanel.refreshState();
                if (softwareModel.isActive()) {
                    // While loading is active the dialog is reset and a ShowWindowTask is queued.
                    dialog.reset();
                    scheduleUpdate();
                } else {
                    // When loading has stopped, the problem list is shown if the model reports
                    // problems; otherwise the dialog is hidden.
                    if (softwareModel.notifyManager()) {
                        scheduleUpdate();
                        dialog.showResult("Software loading problems:", softwareModel.getSoftwareNames());
                    } else {
                        dialog.hide();
                    }
                }
            }
        } else {
            // With assertions off, events from other sources only update the enabled state above.
            assert false : "Unknown model";
        }
    }

    /**
     * run a ShowWindowTask later on the AWT event thread.
     */
    private void scheduleUpdate() {
        // The task runs on the event thread after the current event finishes.
        EventQueue.invokeLater(new ShowWindowTask(this));
    }

    /**
     * set whether or not the panel's components are active.
     *
     * @param isActive true if the components are to be active.
     */
    protected final void updateCursor(boolean isActive) {
        super.updateCursor(isActive);
        stateLayout.setActive(isActive);
    }

    /**
     * forwards to the software model.
     */
    void proceedWithLoad() {
        softwareModel.startLoad();
    }
}
