/*
 * Runs a configuration restore inside its own modal dialog. chooseAndRestore lets the user pick a
 * backup file; loadConfigFile compares the archive's IP settings and the Version stored for the
 * IDU component with the terminal's through an ActionController, and on confirmation startTransfer
 * sends the archive to the target host with a RestoreClient. onEvent looks up the three bound
 * models and handleEvent keeps the target address current. The static helpers let other classes
 * move the progress bar, show completion or failure and clear the transfer reference, and the
 * single action button cancels any running transfer and hides the dialog.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import wmt.common.app.ConfigArchive;
import wmt.common.app.RestoreClient;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ContextId;
import wmt.common.framework.ListenerRegistry;
import wmt.common.framework.Version;
import wmt.common.sensormodels.BoundsPair;
import wmt.common.sensormodels.ChannelMapping;
import wmt.common.sensormodels.ChannelMappingSet;
import wmt.radiodist.sensormodels.ComponentSensorModel;

public final class RestoreConfigPanel extends AbstractModelPanel {
	private static final PermissionKey configKey   = new PermissionKey(ModelId.targetModel, ServerType.TERMINAL);
	private static final PermissionKey sessionKey  = new PermissionKey(ModelId.softwareVersionsSensor, ServerType.TERMINAL);
	private static final PermissionKey portKey     = new PermissionKey(ModelId.terminalIpAddressModel, ServerType.TERMINAL);

	/**
	 * Holds the label, progress bar and button; updateCursor switches it, and it starts inactive.
	 */
	private ValidityGroup controlGroup = new ValidityGroup();
	private SessionPanel configSource;
	private ComponentSensorModel sensorModel;
	private InterfaceAddressModel terminalModel;

	final JLabel statusLabel = new JLabel();
	JProgressBar progressBar = new JProgressBar();
	final JButton actionButton = new JButton("Close");
	/**
	 * Modal dialog owned by the main frame; the constructor installs this panel as its content.
	 */
	final JDialog restoreDialog = new JDialog(MainFrame.getInstance(), "Restore Configuration", true);

	/**
	 * Null while no transfer exists; set by startTransfer and cleared through clearTransferTask.
	 */
	RestoreClient transferTask;
	/**
	 * Stays null until handleEvent sees an event from configSource; startTransfer refuses to run
	 * while it is null.
	 */
	private Ipv4Address targetHost;

	public RestoreConfigPanel() {
		progressBar.setString("Working");
		progressBar.setStringPainted(true);
		progressBar.setVisible(false);

		actionButton.addActionListener(new RestoreConfigButtonListener(this));
		actionButton.setMnemonic('L');

		statusLabel.setText("Restore configuration");
		statusLabel.setVerticalAlignment(SwingConstants.TOP);
		statusLabel.setVerticalTextPosition(SwingConstants.TOP);

		setLayout(new ColumnLayout());
		UiTheme.applyPadding(this);

		add(statusLabel, GridBagHelper.create(0,0,1,1, 1d,0d, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,0,12,0)));
		add(progressBar, new GridBagHelper(0, 2).fillHorizontal().build());
		add(new SpacerPanel(), new GridBagHelper(0, 3).growVertical().build());
		add(actionButton,new GridBagHelper(0, 4).insets(new Insets(18, 0, 0, 0)).alignRight().build());

		resetUi();

		controlGroup.add(statusLabel);
		controlGroup.add(progressBar);
		controlGroup.add(actionButton);
		controlGroup.setActive(false);

		// The window's close control does nothing, so the dialog is hidden only by calls to
		// hideDialog.
		restoreDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		restoreDialog.getContentPane().add(this);
		restoreDialog.setSize(400, 200);
		restoreDialog.getRootPane().setDefaultButton(actionButton);
	}

	public Window getDialog() {
		return restoreDialog;
	}

	private boolean loadConfigFile(ConfigArchive archive, File file) throws IOException {
		// A null file skips this check; a file that does not exist is rejected before the archive
		// is touched.
		if (null != file && !file.exists()) {
			throw new IOException("Unable to open the selected file: '" + file.getPath() + "'. The system cannot find the specified file.");
		}

		try {
			archive.open(file);

			IpConfigSet backupSettings = archive.getSettings();
			IpConfigSet savedSettings = getTerminalConfig();

			// Either side falls back to Version.EMPTY when the IDU version cannot be read.
			Version backupModels = readTargetConfig(archive.getModels());
			Version currentModels = readTargetConfig(sensorModel.getChannelMappings());

			ActionController controller =
					new ActionController(
							restoreDialog,
							currentModels,
							backupModels,
							savedSettings,
							backupSettings);

			// The controller's answer decides the outcome: true lets chooseAndRestore start the
			// transfer, false just hides the dialog.
			return controller.confirm();

		} catch (Exception ex) {
			throw new IOException("Unable to open the selected file: '" + file.getPath() + ". " + ex.getMessage());
		}
	}

	private IpConfigSet getTerminalConfig() {
		IpConfigSet terminal;
		try {
			// If buildConfig throws IllegalArgumentException, the backup is compared against an
			// empty IpConfigSet instead.
			terminal = terminalModel.buildConfig();
		} catch (IllegalArgumentException ignored) {
			terminal = new IpConfigSet();
		}
		return terminal;
	}

	private void startTransfer(ConfigArchive archive) throws IOException {
		transferTask = new RestoreClient();

		String filename = archive.getSourceFile().getName();

		// The UI switches to the transferring state before the host check, so an unknown host
		// throws from here and chooseAndRestore replaces this text with the failure message.
		statusLabel.setText("Transferring file '" + filename + "' to the terminal...");
		statusLabel.setIcon(null);
		progressBar.setVisible(true);
		actionButton.setText("Cancel");

		if (null == targetHost)
			throw new IllegalStateException("Unknown target IP address");

		transferTask.open(targetHost, wmt.common.framework.ConnectionManager.getPort());
		// The listener is registered before restore so progress from the start of the transfer can
		// reach it.
		transferTask.addListener(new RestoreProgressListener(this, archive));
		transferTask.restore(archive);
	}

	private static Version readTargetConfig(ChannelMappingSet components) {
		try {
			// Any failure along this chain, such as a missing IDU component, is caught below and
			// becomes Version.EMPTY.
			ChannelMapping info = components.getComponent(ContextId.IDU);
			BoundsPair version = info.getFirst();
			return version.getFirst();

		} catch (Exception ignored) {
			return Version.EMPTY;
		}
	}

	protected PermissionKey[] createItems() {
		return new PermissionKey[] {
			configKey,
			sessionKey,
			portKey
		};
	}

	public void onEvent(BindingRegistry models) {
		configSource   = (SessionPanel)models.findByModel(configKey);
		sensorModel    = (ComponentSensorModel)models.findByModel(sessionKey);
		terminalModel  = (InterfaceAddressModel)models.findByModel(portKey);

		addListener(models);
	}

	public void handleEvent(ListenerRegistry source, Attributes2 whatEvent) {
		// Only events from configSource change the target; events from the other two models are
		// ignored.
		if (source == configSource) {
			targetHost = new Ipv4Address(configSource.getComboBoxModel());
		}
	}

	protected void onActivate() {
		super.onActivate();
		resetUi();

		// Queued on the event thread, so it runs after the current activation work finishes.
		SwingUtilities.invokeLater(new OwnerRefreshTask(this));
	}

	protected void onDeactivate() {
		super.onDeactivate();
	}

	private void resetUi() {
		statusLabel.setText("Select a file to restore...");
		statusLabel.setIcon(null);
		progressBar.setVisible(false);
		progressBar.setValue(0);
		// While waiting for a file the button reads Cancel, since pressing it hides the dialog
		// with nothing restored.
		actionButton.setText("Cancel");
	}

	private void showFailure(String msg) {
		statusLabel.setText("<html>Restore of configuration failed!<br>" + msg + "<html>");
		statusLabel.setIcon(Icons.warning24Icon.loadIcon(this, false));
		// The progress bar stays visible on failure, showing the last value it reached.
		progressBar.setVisible(true);
		actionButton.setText("Close");
		actionButton.requestFocus();
	}

	public void onActionPerformed(ActionEvent evt) {
		if (evt.getSource() == actionButton) {
			// A running transfer is cancelled, then closed; an IOException from close is only
			// printed, and the dialog is hidden either way.
			if (null != transferTask) {
				transferTask.cancel();
				try {
					transferTask.close();
				} catch (IOException ignored) {
					ignored.printStackTrace();
				}
			}
			hideDialog();
		}
	}

	protected void updateCursor(boolean active) {
		super.updateCursor(active);
		controlGroup.setActive(active);
	}

	final void hideDialog() {
		restoreDialog.setVisible(false);
	}

	// Lets the user pick a backup file, checks it against the terminal and starts the transfer.
	static void chooseAndRestore(RestoreConfigPanel panel) {
		JFileChooser chooser = FileUtils.createFileChooser(FileType.BACKUP);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogTitle("Select File To Restore");

		// Cancelling the chooser hides the whole restore dialog.
		if (chooser.showDialog(panel.restoreDialog, "Select") == JFileChooser.CANCEL_OPTION) {
			panel.hideDialog();
			return;
		}

		File selectedFile = chooser.getSelectedFile();
		// Remembers the chosen file's directory for the next chooser.
		FileUtils.saveLastDirectory(selectedFile);

		ConfigArchive archive = new ConfigArchive();
		try {
			if (panel.loadConfigFile(archive, selectedFile)) {
				panel.startTransfer(archive);
				return;
			}
			panel.hideDialog();
		} catch (Throwable ex) {
			panel.showFailure(ex.getMessage());
		}
	}

	static void setProgress(RestoreConfigPanel panel, int value) {
		panel.progressBar.setValue(value);
	}

	static void showComplete(RestoreConfigPanel panel) {
		panel.statusLabel.setText("<html>The restore is complete the terminal will now perform a software reset.<br><br>Please wait for the Portal connection to re-establish itself and then refresh the terminal. This can take up to two minutes.</html>");
		panel.statusLabel.setIcon(null);
		panel.progressBar.setVisible(false);
		panel.actionButton.setText("Close");
		panel.actionButton.requestFocus();
	}

	static void reportFailure(RestoreConfigPanel panel, String msg) {
		panel.showFailure(msg);
	}

	/**
	 * The client argument is unused; the field is cleared and null is always returned.
	 */
	static RestoreClient clearTransferTask(RestoreConfigPanel panel, RestoreClient client) {
		panel.transferTask = null;
		return null;
	}
}
