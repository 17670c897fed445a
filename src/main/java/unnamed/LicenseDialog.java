/*
 * Modal dialog for picking a license from a FileListPanel and accepting the agreement text.
 * setLicenseSource must be called before show, which otherwise throws IllegalStateException. show
 * clears the dialog's state, registers a listener on the source and calls refresh before showing.
 * refresh copies the source's table model, selection model, directory and serial number into the
 * widgets, and inserts the serial number into the HTML agreement at a marker. The buttons and the
 * check box share one forwarding listener. Select License is enabled only while the source is
 * active, its reset() returns true and the check box is ticked.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.text.html.HTMLEditorKit;

import wmt.common.app.BrandingConfig;
import wmt.common.components.FileListPanel;
import wmt.common.framework.StateListener;

/**
 * License selection dialog.
 * Prompts the user to select a license, reads the agreement,
 * and provides a select button to complete the operation.
 */
public final class LicenseDialog extends HelpDialog {
    /**
     * Groups the list label, table, scroll pane, Select and Browse so they are enabled or disabled
     * together. Select's own state is then adjusted through setComponentEnabled.
     */
    private final ValidityGroup buttons = new ValidityGroup();

    private final JPanel directoryPanel = new JPanel();
    private final JLabel listLabel = new JLabel();
    private final AutoSizeTable licenseTable = new AutoSizeTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    final JButton selectButton = new JButton();
    final JButton cancelButton = new JButton();
    final JButton browseButton = new JButton();
    private final JPanel buttonBar = new JPanel();
    private final JPanel spacer = new JPanel();
    private final JLabel directoryLabel = new JLabel();
    private final JTextField directoryField = new JTextField();
    final JFileChooser fileChooser = new JFileChooser();

    /**
     * Stays null until setLicenseSource is called; show, refresh and handleAction all dereference
     * it.
     */
    FileListPanel licenseSource = null;
    /**
     * Added to the license source in show and removed in hide.
     */
    private final StateListener listener;

    private final JPanel contentPanel = new JPanel();
    private final JTextPane agreementPane = new JTextPane();
    private final JScrollPane agreementScroll = new JScrollPane();
    final JCheckBox acceptCheckBox = new JCheckBox();
    private final JLabel agreementLabel = new JLabel();

    /**
     * The unmodified template. Each serial-number substitution starts from this copy, so earlier
     * insertions never pile up in the text.
     */
    private final String agreementText; // The agreement template
    /**
     * Serial number shown last. It starts as "???", which differs from the "---" fallback, so the
     * first active refresh normally writes the agreement text.
     */
    private String serialNumber = "???";

    public LicenseDialog(final Frame parent) {
        super(parent, "Select License", true);

        // Loaded before the widgets are set up, because the agreement pane is filled from it
        // further down.
        this.agreementText = loadAgreement();

        buttons.add(listLabel);
        buttons.add(licenseTable);
        buttons.add(tableScroll);
        buttons.add(selectButton);
        buttons.add(browseButton);

        // The whole group starts disabled and is enabled only when refresh finds the source
        // active.
        buttons.setEnabled(false);

        // One forwarder instance is registered on Select, Cancel, Browse and the accept check box.
        // handleAction tells the events apart by comparing the event source.
        final ActionListener actionForwarder = new ActionForwarder7(this);

        // Pressing Enter activates Select License, but only while that button is enabled.
        getRootPane().setDefaultButton(selectButton);

        listLabel.setText("License files found in license directory:");
        listLabel.setLabelFor(licenseTable);
        listLabel.setDisplayedMnemonic('L');
        // Small preferred viewport; the real height comes from the layout weights given below.
        licenseTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
        licenseTable.getTableHeader().setReorderingAllowed(false);
        licenseTable.setName("NewLicensesTable");
        tableScroll.getViewport().add(licenseTable);
        tableScroll.setMinimumSize(new Dimension(100, 100));
        selectButton.setText("Select License");
        selectButton.addActionListener(actionForwarder);
        // The buttons are not focusable, so keyboard focus stays on the table and the check box.
        selectButton.setFocusable(false);
        selectButton.setMnemonic('s');
        selectButton.setName("SelectButton");
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(actionForwarder);
        cancelButton.setFocusable(false);
        cancelButton.setName("CancelButton");
        browseButton.setText("Browse");
        browseButton.addActionListener(actionForwarder);
        browseButton.setFocusable(false);
        browseButton.setMnemonic('o');
        browseButton.setName("BrowseButton");
        browseButton.setToolTipText("Browse for a license certificate file.");
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setName("FileChooserDialog");
        directoryLabel.setText("Directory:");
        directoryField.setEditable(false);
        directoryField.setName("LicenseDirectoryText");
        agreementLabel.setText("License Agreement:");
        // An HTML kit is needed because the agreement is HTML and refresh inserts HTML markup into
        // it.
        agreementPane.setEditorKit(new HTMLEditorKit());
        agreementPane.setText(agreementText);
        agreementPane.setName("AgreementText");
        agreementPane.setEditable(false);
        agreementScroll.getViewport().add(agreementPane);
        acceptCheckBox.setText("I Accept the License Agreement");
        acceptCheckBox.setMnemonic('A');
        acceptCheckBox.setName("AcceptCheckBox");
        acceptCheckBox.addActionListener(actionForwarder);

        directoryPanel.setLayout(new ColumnLayout());
        directoryPanel.add(directoryLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 17, 3, new Insets(0, 0, 0, 12), 0, 0));
        // Only the directory field has horizontal weight, so it takes all extra width while the
        // label and Browse keep their preferred size.
        directoryPanel.add(directoryField, new LayoutParams(1, 0, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 0, 0, 6), 0, 0));
        directoryPanel.add(browseButton, new LayoutParams(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        buttonBar.setLayout(new ColumnLayout());
        // The spacer takes all extra width, which pushes Select and Cancel to the right edge.
        buttonBar.add(spacer, new LayoutParams(0, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        buttonBar.add(selectButton, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttonBar.add(cancelButton, new LayoutParams(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        contentPanel.setLayout(new ColumnLayout());
        contentPanel.add(listLabel, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        // Extra height is split 0.2 to the table and 0.8 to the agreement, so the agreement grows
        // four times as fast.
        contentPanel.add(tableScroll, new LayoutParams(0, 1, 1, 1, 1.0, 0.2, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(directoryPanel, new LayoutParams(0, 2, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 18, 0), 0, 0));
        contentPanel.add(agreementLabel, new LayoutParams(0, 3, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(agreementScroll, new LayoutParams(0, 4, 1, 1, 1.0, 0.8, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(acceptCheckBox, new LayoutParams(0, 5, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 18, 0), 0, 0));
        contentPanel.add(buttonBar, new LayoutParams(0, 6, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));

        final Container content = getContentPane();
        content.setLayout(new BorderLayout());
        content.add(contentPanel, BorderLayout.CENTER);
        setSize(540, 460);
        setLocationRelativeTo(getOwner());
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        listener = new RefreshOnEventListener2(this);
    }

    private String loadAgreement() {
        final String agreementfile;
        agreementfile = BrandingConfig.getLicenseFile();
        try {
            // On IOException the error is printed and a placeholder message is returned, so the
            // dialog still opens, showing that text.
            return FileUtils.readResource(this, agreementfile);
        } catch (IOException e) {
            System.err.println("Failed to load license agreement: " + agreementfile);
            return "Failed to load license agreement.";
        }
    }

    public final void setLicenseSource(FileListPanel source) {
        Preconditions.require(source);
        licenseSource = source;
    }

    public final void show() {
        // State is reset before the null check, so the check box is cleared even when show then
        // throws.
        resetState();
        if (licenseSource == null) throw new IllegalStateException();
        licenseSource.addListener(listener);
        // Widgets must be filled before super.show, because on a modal dialog that call blocks
        // until the dialog is hidden.
        refresh();
        super.show();
    }

    public final void hide() {
        // Resetting here means the next opening starts with the group disabled and the check box
        // cleared. The null check lets hide run before any source has been set.
        resetState();
        if (licenseSource != null) licenseSource.removeListener(listener);
        super.hide();
    }

    private void resetState() {
        buttons.setEnabled(false);
        acceptCheckBox.setSelected(false);
    }

    /**
     * (Re)initializes widgets when license source or state changes.
     */
    final void refresh() {
        // While the source is inactive, the group is disabled and every other widget keeps its
        // previous content.
        final boolean active = licenseSource.isActive6();
        buttons.setEnabled(active);
        if (licenseSource.isActive6()) {
            fileChooser.resetChoosableFileFilters();
            fileChooser.addChoosableFileFilter(
                    new LicenseFileFilter(licenseSource.getFileFilter()));
            // A model is installed only when the source returns a different object, so an
            // unchanged model or selection model is not re-set on each refresh.
            if (licenseTable.getModel()
                    != licenseSource.getComboBoxModel())
                licenseTable.setModel(licenseSource.getComboBoxModel());
            if (licenseTable.getSelectionModel()
                    != licenseSource.getItems2())
                licenseTable.setSelectionModel(licenseSource.getItems2());

            directoryField.setText(
                licenseSource.getCurrentDirectory().getAbsolutePath());

            final String serialNumber;
            // reset() decides the serial number: describe() when it returns true, otherwise the
            // "---" placeholder.
            if (licenseSource.reset()) {
                serialNumber = licenseSource.describe();
            } else {
                serialNumber = "---";
            }

            assert serialNumber != null;
            // The pane is rewritten only when the serial number changes. For serial ABC, the
            // marker comment becomes "<br>&nbsp;FOR SOFTWARE LICENSE <i>ABC</i>". If the template
            // has no marker, the text is shown unchanged.
            if (serialNumber != null &&
                !this.serialNumber.equals(serialNumber)) {
                this.serialNumber = serialNumber;
                agreementPane.setText(
                    agreementText.replaceFirst(
                        "<!-- Serial Number -->",
                        "<br>&nbsp;FOR SOFTWARE LICENSE <i>"
                        + this.serialNumber + "</i>"));
                // Puts the caret back at the start of the newly set agreement text.
                agreementPane.select(0, 0);
            }

            // Recomputed here because reset() may have changed since the last evaluation.
            updateSelectButton();
        }
    }

    /**
     * Sets action enablement on the Select License button.
     */
    final void updateSelectButton() {
        // All three conditions must hold. For example, with the source active and reset() true but
        // the box unticked, Select stays disabled.
        boolean enabled = false;
        if (licenseSource.isActive6() && licenseSource.reset() &&
            acceptCheckBox.isSelected()) {
            enabled = true;
        }
        buttons.setComponentEnabled(selectButton, enabled);
    }

    /**
     * Handles actions of the browse, select and cancel buttons
     * and of the accept check box.
     */
    final void handleAction(final ActionEvent event) {
        final Object source = event.getSource();
        if (source == browseButton) {
            // The chooser opens in the source's current directory. The chosen file is passed back
            // to the source, and any exception from that call ends the handler quietly.
            fileChooser.setCurrentDirectory(licenseSource.getCurrentDirectory());
            if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                final File selectedFile = fileChooser.getSelectedFile();
                try {
                    licenseSource.setCurrentDirectory(selectedFile);
                } catch (Exception e) {
                    // the file could not be added; nothing else to do
                    return;
                }
            }
        } else {
            if (source == selectButton) {
                // hide runs first, which resets the widgets and unregisters the listener, before
                // the source's registrations are cleared. The assertion relies on Select being
                // enabled only while reset() is true.
                hide();
                assert licenseSource.reset();
                licenseSource.clearRegistrations();
                return;
            }
            if (source == cancelButton) {
                hide();
                return;
            }
            if (source == acceptCheckBox) {
                // Ticking or unticking the box re-evaluates whether Select License may be enabled.
                updateSelectButton();
            }
        }
    }
}
