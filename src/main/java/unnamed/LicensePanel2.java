/*
 * Shows a terminal's license state: a summary, the active certificate's serial number, status,
 * used and licensed capacity, the Ethernet state, and a table of licensed capabilities. A button
 * opens a LicenseDialog. createItems names three models by PermissionKey. onEvent pulls those
 * models from the registry, hands the file-list model to the dialog and registers for changes.
 * handleEvent then refreshes the shared summary on every change and, depending on which model
 * fired, updates either the certificate fields or the new-file notice. A ValidityGroup enables or
 * disables all detail widgets together; they start disabled.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import wmt.common.framework.Attributes2;
import wmt.common.framework.CapacityType;
import wmt.common.framework.ListenerRegistry;
import wmt.common.sensormodels.AbstractSensorModel2;

public final class LicensePanel2 extends PermissionPanel {
    /**
     * The license, file-list and sensor models are null until onEvent runs, so handleEvent relies
     * on onEvent having stored them first.
     */
    private wmt.common.components.LicenseCapacityPanel license = null;
    private AbstractSensorModel2 sensorModel;
    private wmt.common.components.FileListPanel component = null;
    /**
     * Groups the widgets registered in the constructor, so enabling, active state and revalidation
     * apply to all of them at once.
     */
    private final ValidityGroup enabler = new ValidityGroup();
    private final AutoSizeTable licenseTable = new AutoSizeTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnEditorRegistry tableConfigurer = new ColumnEditorRegistry();
    private final JLabel capabilitiesLabel = new JLabel();
    private final JLabel detailsLabel = new JLabel();
    private final JLabel serialNumberLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();
    private final JLabel ethernetLabel = new JLabel();
    private final JLabel usedLabel = new JLabel();
    private final JLabel licensedLabel = new JLabel();
    private final JTextField ethernetField = new JTextField();
    private final JTextField usedField = new JTextField();
    private final JTextField licensedField = new JTextField();
    private final JLabel messageLabel = new JLabel(Icons.severityCritical24Icon.loadIcon());
    private final SummaryPanel summaryPanel = new SummaryPanel();
    private final JTextField serialNumberField = new JTextField();
    private final JTextField statusField = new JTextField();
    final JButton changeLicenseButton = new JButton();
    private final LabelCellRenderer valueRenderer;
    private final JLabel newLicenseLabel = new JLabel();
    /**
     * Created once per panel with the owning frame and then reused; onReset and onDeactivate hide
     * it if it is showing.
     */
    final LicenseDialog licenseDialog;
    private static final PermissionKey licenseKey;
    private static final PermissionKey componentKey;
    private static final PermissionKey sensorKey;
    /**
     * createItems returns this same array instance on every call, in the order license, file list,
     * sensor.
     */
    private static final PermissionKey[] keys;
    private final PhysicalLocationRenderer nameRenderer = new PhysicalLocationRenderer();
    private JLabel licenseStatusLabel = new JLabel("License Status:");

    public LicensePanel2(Frame frame) {
        // Every detail widget joins the group before the group is disabled, so none is usable
        // until handleEvent sees active models.
        this.enabler.add(this.summaryPanel);
        this.enabler.add(this.detailsLabel);
        this.enabler.add(this.serialNumberLabel);
        this.enabler.add(this.statusLabel);
        this.enabler.add(this.ethernetField);
        this.enabler.add(this.messageLabel);
        this.enabler.add(this.ethernetLabel);
        this.enabler.add(this.usedLabel);
        this.enabler.add(this.licensedLabel);
        this.enabler.add(this.serialNumberField);
        this.enabler.add(this.statusField);
        this.enabler.add(this.usedField);
        this.enabler.add(this.licensedField);
        this.enabler.add(this.capabilitiesLabel);
        this.enabler.add(this.licenseTable);
        this.enabler.add(this.tableScroll);
        this.enabler.add(this.changeLicenseButton);
        this.enabler.add(this.newLicenseLabel);
        this.enabler.setEnabled(false);
        // A single forwarder, built with this panel, becomes the change button's only action
        // listener in this constructor.
        ActionForwarder3 listener = new ActionForwarder3(this);
        this.detailsLabel.setText("Active License Certificate Details:");
        // A small viewport size lets the scroll pane's explicit preferred size, set below, decide
        // the table's visible area.
        this.licenseTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
        this.licenseTable.getTableHeader().setReorderingAllowed(false);
        this.licenseTable.setName("LicensingTable");
        this.tableScroll.getViewport().add(this.licenseTable);
        this.tableScroll.setPreferredSize(new Dimension(450, 300));
        this.capabilitiesLabel.setText("Licensed Capabilities:");
        this.capabilitiesLabel.setLabelFor(this.licenseTable);
        this.serialNumberLabel.setText("Serial Number:");
        this.serialNumberLabel.setLabelFor(this.serialNumberField);
        this.statusLabel.setText("Status:");
        this.statusLabel.setLabelFor(this.statusField);
        // Stays hidden until handleEvent gets a non-null message from the license model.
        this.messageLabel.setVisible(false);
        this.ethernetLabel.setText("Ethernet:");
        this.ethernetLabel.setLabelFor(this.ethernetField);
        this.usedLabel.setText("Used:");
        this.usedLabel.setLabelFor(this.usedField);
        this.licensedLabel.setText("Licensed:");
        this.licensedLabel.setLabelFor(this.licensedField);
        this.ethernetField.setEditable(false);
        this.ethernetField.setName("EthenetEnabled");
        this.ethernetField.setColumns(20);
        this.serialNumberField.setEditable(false);
        this.serialNumberField.setName("SerialNumberText");
        this.serialNumberField.setColumns(20);
        this.statusField.setEditable(false);
        this.statusField.setColumns(20);
        this.licensedField.setEditable(false);
        this.usedField.setEditable(false);
        this.changeLicenseButton.setText("Select a New License...");
        this.changeLicenseButton.addActionListener(listener);
        this.changeLicenseButton.setFocusable(false);
        this.changeLicenseButton.setMnemonic('S');
        this.changeLicenseButton.setName("ChangeLicenseButton");
        this.changeLicenseButton.setToolTipText("Select a new license certificate for this terminal from a license file.");
        this.newLicenseLabel.setIcon(Icons.information24Icon.loadIconFor(this, false));
        this.newLicenseLabel.setName("NewLicenseLabel");
        this.newLicenseLabel.setMaximumSize(new Dimension(400, 50));
        JPanel detailsPanel = new JPanel();
        detailsPanel.setLayout(new GridBagLayoutManager());
        detailsPanel.add(this.serialNumberLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(this.serialNumberField, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        detailsPanel.add(this.statusLabel, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(this.statusField, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        detailsPanel.add(this.usedLabel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(this.usedField, new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        detailsPanel.add(this.licensedLabel, new GridConstraints(0, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(this.licensedField, new GridConstraints(1, 3, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        detailsPanel.add(this.ethernetLabel, new GridConstraints(0, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        detailsPanel.add(this.ethernetField, new GridConstraints(1, 4, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        detailsPanel.add(new FillerPanel(), new GridConstraints(10, 10, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        this.setLayout(new GridBagLayoutManager());
        JPanel statusPanel = new JPanel(new BorderLayout(6, 0));
        statusPanel.add(this.licenseStatusLabel, "West");
        statusPanel.add(this.messageLabel, "Center");
        this.add(statusPanel, new GridConstraints(0, 0, 3, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        this.add(this.summaryPanel, new GridConstraints(0, 1, 3, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 12, 12, 0), 0, 0));
        this.add(this.detailsLabel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        this.add(detailsPanel, new GridConstraints(0, 3, 2, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 12, 12, 0), 0, 0));
        this.add(this.changeLicenseButton, new GridConstraints(1, 5, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(18, 0, 0, 0), 0, 0));
        this.add(this.newLicenseLabel, new GridConstraints(0, 6, 3, 1, 0.0D, 0.0D, 12, 1, new Insets(12, 0, 0, 0), 0, 0));
        this.add(new FillerPanel(), new GridConstraints(2, 7, 1, 1, 1.0D, 1.0D, 12, 1, new Insets(0, 0, 0, 0), 0, 0));
        // Shown only after a license file has been selected in the file-list model.
        this.newLicenseLabel.setVisible(false);
        this.valueRenderer = new LabelCellRenderer();
        this.licenseDialog = new LicenseDialog(frame);
    }

    protected final PermissionKey[] createItems() {
        return keys;
    }

    /**
     * Only the license and file models go through checkBoth. All three fields and the dialog's
     * license source are set before addListener runs.
     */
    public final void onEvent(BindingRegistry models) {
        wmt.common.components.LicenseCapacityPanel licenseModel = (wmt.common.components.LicenseCapacityPanel) models.get(licenseKey);
        wmt.common.components.FileListPanel fileModel = (wmt.common.components.FileListPanel) models.get(componentKey);
        AbstractSensorModel2 sensor = (AbstractSensorModel2) models.get(sensorKey);
        Checks.checkBoth(licenseModel, fileModel);
        this.license = licenseModel;
        this.component = fileModel;
        this.sensorModel = sensor;
        this.licenseDialog.setLicenseSource(this.component);
        this.addListener(models);
    }

    /**
     * Revalidates the grouped widgets and closes an open dialog before the superclass reset.
     */
    public final void onReset() {
        this.enabler.revalidate();
        if (this.licenseDialog.isShowing()) {
            this.licenseDialog.hide();
        }

        super.onReset();
    }

    /**
     * Closes an open dialog on deactivation so it is not left showing without its panel.
     */
    public final void onDeactivate() {
        if (this.licenseDialog.isShowing()) {
            this.licenseDialog.hide();
        }

        super.onDeactivate();
    }

    /**
     * Receives the model that changed. The first part runs for every source and refreshes
     * enabling, the summary, the Ethernet field and the status message from the license and sensor
     * models; the rest updates only the part tied to that source.
     */
    public final void handleEvent(ListenerRegistry source, Attributes2 attributes) {
        // Widgets are enabled only while both the license and file models are active. For example,
        // an active license with an inactive file list disables all of them.
        boolean enabled = this.license.isActive6() && this.component.isActive6();
        this.enabler.setEnabled(enabled);
        this.summaryPanel.setLicenseLimit(this.license.getLicenseLimit());
        this.summaryPanel.setUsage(this.license.describe(), this.license.getItems());
        this.summaryPanel.setCurrentTarget(this.license.getCurrentTarget());
        String message = this.license.onOk();
        this.ethernetField.setText(this.sensorModel.isThresholdMet() ? "Enabled" : "Disabled");
        // When the message is null, the old text stays in place but the label is hidden.
        if (message != null) {
            this.messageLabel.setText(message);
        }

        this.messageLabel.setVisible(message != null);
        if (source == this.license) {
            // An inactive license leaves the certificate fields and the table as they were.
            if (!this.license.isActive6()) {
                return;
            }

            this.serialNumberField.setText(this.license.getFirstRange());
            this.statusField.setText(this.license.reset());
            CapacityType target = this.license.getCurrentTarget();
            int used = this.license.getItems();
            int count = this.license.describe();
            // For used 100, count 2 and a target label L, this builds "100 Mbps (2 L)".
            this.usedField.setText((new StringBuffer()).append(used).append(" Mbps (").append(count).append(" ")
                    .append(target.getLabel()).append(")").toString());
            ModemCapacity limit = this.license.getLicenseLimit();
            this.license.getCurrentTarget();
            int capacity = limit.getCapacityMbps();
            this.license.getSensorCapacity();
            // Licensed capacity is read from the limit itself: its Mbps, its count and its framing
            // label.
            this.licensedField.setText((new StringBuffer()).append(capacity).append(" Mbps (").append(limit.getCount()).append(" ")
                    .append(limit.getFraming().getLabel()).append(")").toString());
            // The model, editors, renderers and column sizing are installed only when the license
            // model supplies a different table model, so repeated events do not redo this work.
            if (this.licenseTable.getModel() != this.license.getComboBoxModel()) {
                this.licenseTable.setModel(this.license.getComboBoxModel());
                this.tableConfigurer.installEditors(this.license, this.licenseTable);
                this.licenseTable.setColumnRenderer(0, this.nameRenderer);
                this.licenseTable.setColumnRenderer(1, this.valueRenderer);
                this.licenseTable.autoSizeColumn(0, 130, 5, true);
                this.licenseTable.autoSizeColumn(1, 0, 5, true);
                this.licenseTable.fitRowHeight(6, true);
            }

            // The license model's selection model is adopted only when it differs, and row, column
            // and cell selection are then all turned off.
            if (this.licenseTable.getSelectionModel() != this.license.getItems2()) {
                this.licenseTable.setSelectionModel(this.license.getItems2());
                this.licenseTable.setColumnSelectionAllowed(false);
                this.licenseTable.setRowSelectionAllowed(false);
                this.licenseTable.setCellSelectionEnabled(false);
            }
        } else if (source == this.component) {
            if (!this.component.isActive6()) {
                return;
            }

            // The notice text is set only when a license file is selected; otherwise the line
            // below hides the label.
            if (this.component.hasLicense()) {
                String fileName = this.component.getSelectedName();
                // Names longer than 20 characters are cut to 17 characters plus "...", so a
                // 25-character name becomes 20 characters.
                if (fileName.length() > 20) {
                    fileName = (new StringBuffer()).append(fileName.substring(0, 17)).append("...").toString();
                }

                this.newLicenseLabel.setText("License file \"" + fileName + "\" selected.  Click 'Send' to activate.");
            }

            this.newLicenseLabel.setVisible(this.component.hasLicense());
        } else {
            // Sensor updates need only the shared refresh above. Any other source fails this
            // assertion when assertions are enabled.
            assert source == this.sensorModel : "Unknown model";
        }
    }

    /**
     * The superclass handles the flag first, then it is passed on to the grouped widgets.
     */
    public final void updateCursor(boolean active) {
        super.updateCursor(active);
        this.enabler.setActive(active);
    }

    // Called by the change-license button's action listener.
    static void access$700(LicensePanel2 panel, ActionEvent event) {
        // Opens the dialog only for events whose source is the change button.
        if (event.getSource() == panel.changeLicenseButton) {
            panel.licenseDialog.show();
        }
    }

    static {
        // All three keys target ServerType.TERMINAL, and onEvent looks up the models with these
        // same instances.
        licenseKey = new PermissionKey(ModelId.licensingViewModel, ServerType.TERMINAL);
        componentKey = new PermissionKey(ModelId.loadLicenseViewModel, ServerType.TERMINAL);
        sensorKey = new PermissionKey(ModelId.licensedCapabilitiesSensor, ServerType.TERMINAL);
        keys = new PermissionKey[]{licenseKey, componentKey, sensorKey};
    }
}
