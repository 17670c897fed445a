/*
 * Builds a modal "Backup Configuration" dialog that shows the progress and outcome of a backup run
 * through the ReportSelector model found by backupKey. onEvent looks up that model and registers
 * this panel as its listener. Each event from the model, and each reactivation of the components,
 * calls refreshState, which turns the model's state into label text, icon, progress bar and button
 * caption. onActivate restores the file prompt and queues ReadRunnable on the event thread.
 * chooseBackupFile asks for a target file and starts the backup with its path, and closing or
 * deactivating clears the model's registrations.
 */
package unnamed;

import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

public final class BackupDialog extends PermissionPanel
{
    private final JFileChooser fileChooser = new JFileChooser();
    /**
     * Sole key returned by createItems and the key onEvent uses to look up the backup model.
     */
    private static final PermissionKey backupKey = new PermissionKey(ModelId.backupViewModel, ServerType.TERMINAL);
    ReportSelector backup;
    /**
     * Groups the label, progress bar and Close button so updateCursor can enable or disable them
     * together; it starts inactive.
     */
    private ValidityGroup componentGroup;
    private final JLabel messageLabel;
    private JProgressBar progressBar;
    private final JButton closeButton;
    final JDialog dialog;

    public BackupDialog() {
        super();
        this.componentGroup = new ValidityGroup();
        this.messageLabel = new JLabel();
        this.progressBar = new JProgressBar();
        this.closeButton = new JButton("Close");
        this.dialog = new JDialog(MainFrame.getInstance(), "Backup Configuration", true);
        this.fileChooser.setFileSelectionMode(0);
        this.progressBar.setString("Working");
        this.progressBar.setStringPainted(true);
        this.progressBar.setVisible(false);
        this.progressBar.setIndeterminate(true);
        this.closeButton.addActionListener(new CloseButtonListener(this));
        this.closeButton.setMnemonic(76);
        this.messageLabel.setText("Backup configuration");
        this.messageLabel.setVerticalAlignment(1);
        this.messageLabel.setVerticalTextPosition(1);
        this.setLayout(new GridBagLayoutManager());
        UiTheme.applyPadding(this);
        // Anchor 18 is GridBagConstraints.NORTHWEST and fill 1 is BOTH; the 12 pixel bottom inset
        // separates the message from the progress bar.
        this.add(this.messageLabel, GridBagHelper.createConstraints(0, 0, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 0, 12, 0)));
        this.add(this.progressBar, new GridBagHelper(0, 2).stretchHorizontally().build());
        this.add(new FillerPanel(), new GridBagHelper(0, 3).stretch().build());
        this.add(this.closeButton, new GridBagHelper(0, 4).withInsets(new Insets(18, 0, 0, 0)).anchorButton().build());
        this.showFilePrompt();
        this.componentGroup.add(this.messageLabel);
        this.componentGroup.add(this.progressBar);
        this.componentGroup.add(this.closeButton);
        this.componentGroup.setActive(false);
        // 0 is DO_NOTHING_ON_CLOSE, so the title bar close control does not hide the dialog;
        // hideDialog does that.
        this.dialog.setDefaultCloseOperation(0);
        this.dialog.getContentPane().add(this);
        this.dialog.setSize(400, 200);
        this.dialog.getRootPane().setDefaultButton(this.closeButton);
    }

    @Override
    public final Window getWindow() {
        return this.dialog;
    }

    @Override
    protected final PermissionKey[] createItems() {
        return new PermissionKey[] { BackupDialog.backupKey };
    }

    @Override
    public final void onEvent(final BindingRegistry modelMap) {
        // The cast assumes the registry maps backupKey to a ReportSelector; the listener is added
        // only after the field is set, so handleEvent can compare against it.
        this.backup = (ReportSelector) modelMap.findByModel(BackupDialog.backupKey);
        this.addListener(modelMap);
    }

    @Override
    public final void handleEvent(final ListenerRegistry run, final Attributes2 model) {
        if (run == this.backup) {
            this.refreshState();
        }
    }

    @Override
    protected final void updateCursor(final boolean active) {
        super.updateCursor(active);
        this.componentGroup.setActive(active);
        if (active) {
            this.refreshState();
        }
    }

    @Override
    protected final void onActivate() {
        super.onActivate();
        this.showFilePrompt();
        // invokeLater runs ReadRunnable after the current event finishes, once the prompt text has
        // been set.
        SwingUtilities.invokeLater(new ReadRunnable(this));
    }

    @Override
    protected final void onDeactivate() {
        super.onDeactivate();
        this.backup.clearRegistrations();
    }

    /**
     * Example: while reset() returns true, the bar is shown and the button reads "Cancel". Once it
     * returns false, the button reads "Close" and gets focus. Then onOk() true shows the warning
     * icon with getText() appended, and false shows the success text.
     */
    private void refreshState() {
        final boolean text = this.backup.reset();
        this.progressBar.setVisible(text);
        this.closeButton.setText(text ? "Cancel" : "Close");
        if (text) {
            this.messageLabel.setText("Backing up configuration to file...");
            this.messageLabel.setIcon(null);
        } else {
            this.closeButton.requestFocus();
            if (this.backup.onOk()) {
                this.messageLabel.setText(new StringBuffer().append("<html>Backup of configuration failed!<br>").append(this.backup.getText()).append("<html>").toString());
                this.messageLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
            } else {
                this.messageLabel.setText("Backup of configuration was successful.");
                this.messageLabel.setIcon(null);
            }
        }
    }

    private void showFilePrompt() {
        this.messageLabel.setText("Select a file to use for backup of configuration...");
        this.messageLabel.setIcon(null);
    }

    public final void onCloseButton(final ActionEvent actionEvent) {
        // Only acts for the close button itself; registrations on the backup model are cleared
        // before the dialog is hidden.
        if (actionEvent.getSource() == this.closeButton) {
            this.backup.clearRegistrations();
            this.hideDialog();
        }
    }

    final void hideDialog() {
        this.dialog.setVisible(false);
    }

    static void chooseBackupFile(final BackupDialog backupDialog) {
        final FileType fileFormat = backupDialog.backup.getFirstRange();
        final JFileChooser chooser = FileUtils.createFileChooser(fileFormat);
        chooser.setDialogTitle("Save Configuration Backup File As");
        // Any result other than 0 (APPROVE_OPTION) hides the dialog without starting a backup; so
        // does a false answer from confirmOverwrite.
        if (chooser.showSaveDialog(backupDialog.dialog) != 0) {
            backupDialog.hideDialog();
            return;
        }
        // The extension of the model's first file type is applied to the chosen name before the
        // overwrite check, so the check sees the real target path.
        final File file = FileUtils.withExtension(chooser.getSelectedFile(), fileFormat.getExtension());
        if (!FileUtils.confirmOverwrite(file)) {
            backupDialog.hideDialog();
            return;
        }
        FileUtils.saveLastDirectory(file);
        backupDialog.backup.startReport(file.getPath());
    }
}
