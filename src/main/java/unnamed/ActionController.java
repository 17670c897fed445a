/*
 * Builds a modal Confirm Restore dialog that warns before a configuration backup is restored and
 * reports whether the user accepted. The constructor stacks an information message, an optional
 * version warning and an optional network-change warning in one column, followed by the OK and
 * Cancel row. confirm() shows the dialog and blocks. handleButton maps the clicked button to
 * close(true) or close(false), which stores the answer and hides the dialog so confirm() can
 * return it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import wmt.common.framework.Version;

public final class ActionController {
	private final JDialog dialog;

	final JButton cancelButton = new JButton("Cancel");

	final JButton okButton = new JButton("OK");

	/**
	 * Answer returned by confirm(); it starts false and only close(true) sets it true.
	 */
	private boolean confirmed = false;

	private final ActionListener buttonListener = new ActionControllerButtonListener(
			this);

	public ActionController(Dialog parent, Version act, Version ncm,
			IpConfigSet config, IpConfigSet configSource) {
		okButton.addActionListener(this.buttonListener);
		this.cancelButton.addActionListener(this.buttonListener);

		// Grid row for the next message. Each added message takes the next row, so optional
		// warnings stack below the opening text in the order they are added.
		int nextRow = 0;
		JPanel contentPanel;
		UiTheme.applyPadding(contentPanel = new JPanel(new ColumnLayout()));

		JLabel messageLabel = createMessageLabel(
				"Restoring from a backup will replace the entire configuration of the terminal and will cause the terminal to perform a software reset.",
				false);

		contentPanel.add(messageLabel, new GridBagHelper(0, nextRow++).span(1,
				1).insets(new Insets(0, 0, 12, 0)).fill().build());

		boolean hasErrors = false;

		// buildA is the backup's version, buildB the terminal's
		Version buildA = ncm;
		Version buildB = act;

		String detail = null;

		// At most one version warning is shown. An unknown terminal version is checked first, then
		// a backup with no version, then a backup that compareTo reports as later than the
		// terminal. Any other pair produces no warning.
		if (buildB.equals(Version.EMPTY)) {
			detail = new StringBuffer()
					.append(
							"<b>Warning: The terminal software version is unknown.</b><br><br>")
					.append("Backup software version: ").append(buildA).append(
							"<br><br>").append(
							"Restoring to an earlier version of software is not supported.")
					.toString();
		} else if (buildA.equals(Version.EMPTY)) {
			detail = new StringBuffer()
					.append(
							"<b>Warning: The backup does not contain a software version.</b><br><br>")
					.append("Terminal software version: ").append(buildB)
					.append("<br><br>").append(
							"Restoring to an earlier version of software is not supported.")
					.toString();
		} else if (buildA.compareTo(buildB) > 0) {
			detail = new StringBuffer()
					.append(
							"<b>Warning: The backup is from a later version of software.</b><br><br>")
					.append("Backup software version: ").append(buildA).append(
							"<br>").append("Terminal software version:  ")
					.append(buildB).append("<br><br>").append(
							"Restoring to an earlier version of software is not supported. It is recommended that you upgrade the terminal before restoring from this backup.")
					.toString();
		}

		if (detail != null) {
			hasErrors = true;

			JLabel versionInfoLabel = createMessageLabel(detail, true);
			contentPanel.add(versionInfoLabel, new GridBagHelper(0, nextRow++)
					.span(1, 1).insets(new Insets(0, 0, 12, 0)).fill().build());
		}

		// A null result adds no row; any text is shown as a further warning.
		String networkInfo = config.describeChanges(configSource);

		if (networkInfo != null) {
			hasErrors = true;

			JLabel networkInfoLabel = createMessageLabel(networkInfo, true);
			contentPanel.add(networkInfoLabel, new GridBagHelper(0, nextRow++).span(1,
					1).insets(new Insets(0, 0, 12, 0)).fill().build());
		}

		JPanel buttons = new JPanel(new ColumnLayout());
		buttons.add(new SpacerPanel(), GridBagHelper.create(0, 0, 1, 1, 1.0D, 0.0D,
				18, 0, new Insets(0, 0, 0, 6)));
		buttons.add(this.okButton, new GridBagHelper(1, 0).insets(
				new Insets(0, 0, 0, 6)).build());
		buttons.add(this.cancelButton, new GridBagHelper(2, 0).insets(
				new Insets(0, 0, 0, 0)).build());

		// Filler row between the messages and the buttons. The button row takes the row after it
		// and spans both columns.
		contentPanel.add(new SpacerPanel(), new GridBagHelper(1, nextRow++).grow()
				.build());
		contentPanel.add(buttons, new GridBagHelper(0, nextRow).span(2, 1).insets(
				new Insets(6, 0, 0, 0)).fill().build());

		this.dialog = new JDialog(parent, "Confirm Restore", true);

		UiTheme.disableWindowDecoration(this.dialog,
				hasErrors ? 8 : 7);

		// When any warning is present, Enter triggers Cancel rather than OK, so a reflexive
		// keypress does not start the restore.
		this.dialog.getRootPane().setDefaultButton(
				hasErrors ? this.cancelButton : this.okButton);

		this.dialog.getContentPane().setLayout(new BorderLayout());
		this.dialog.getContentPane().add(contentPanel, "Center");
		this.dialog.pack();

		WindowUtils.centerOnOwner(this.dialog);
		WindowUtils.bindEscapeKey(this.dialog);
	}

	/**
	 * Blocks in show() because the dialog is modal, then returns the answer that close() stored
	 * before hiding it.
	 */
	public final boolean confirm() {
		this.dialog.show();

		return this.confirmed;
	}

	/**
	 * Wraps the message in an HTML table 460 pixels wide so long text wraps instead of widening
	 * the dialog. Picks the warning icon for errors and the information icon otherwise.
	 */
	private JLabel createMessageLabel(String htmlMessage, boolean isError) {
		JLabel messageLabel = new JLabel();
		messageLabel.setIconTextGap(6);
		messageLabel.setVerticalAlignment(1);
		messageLabel.setVerticalTextPosition(1);
		messageLabel.setFont(UiTheme.getUserTextFont());
		messageLabel
				.setText((new StringBuffer())
						.append("<html><table width=460><tr><td>").append(
								htmlMessage).append("</td></tr></table>")
						.toString());

		ImageIcon messageIcon;

		if (isError) {
			ImageLoader iconPath = Icons.warning24Icon;
			ActionController component = ActionController.this;
			messageIcon = iconPath.loadIcon(component, false);
		} else {
			ImageLoader iconPath = Icons.information24Icon;
			ActionController component = ActionController.this;
			messageIcon = iconPath.loadIcon(component, false);
		}

		messageLabel.setIcon(messageIcon);

		return messageLabel;
	}

	/**
	 * The answer must be stored before hide(), because hiding the modal dialog releases the show()
	 * call waiting in confirm().
	 */
	final void close(boolean isConfirmed) {
		this.confirmed = isConfirmed;
		this.dialog.hide();
		this.dialog.dispose();
	}

	/**
	 * Sources other than the two buttons are ignored.
	 */
	static void handleButton(ActionController controller, Object source) {
		if (source == controller.okButton) {
			controller.close(true);
			return;
		}
		if (source == controller.cancelButton) {
			controller.close(false);
		}
	}
}
