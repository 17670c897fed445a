/*
 * A modal dialog that asks the user to confirm a close, with Close and Cancel buttons and a
 * checkbox for not asking again. Whether to skip the prompt is read from the preferences once, at
 * construction. When skipping, show() returns without displaying anything and leaves confirmed at
 * its initial true. Escape runs the same hiding listener as Cancel.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

final class CloseConfirmDialog extends JDialog {
	/**
	 * Starts true, so a prompt skipped by show() counts as confirmed.
	 */
	boolean confirmed = true;

	private final boolean skipPrompt = AppPreferences
			.isOn(PreferenceKey.hideCloseConfirmationDialog);
	final JCheckBox doNotAskBox;

	public CloseConfirmDialog(final Frame parent) {
		super(parent, "Close Confirmation", true);

		UiTheme.disableWindowDecoration(CloseConfirmDialog.this, 8);

		WindowUtils.bindKey(getRootPane(), KeyEvent.VK_ESCAPE,
				new HideActionListener(this));

		JPanel contentPanel = new JPanel(new ColumnLayout());

		final JButton yesButton = new JButton("Close");
		yesButton.addActionListener(new SavePrefsAction(this));

		final JButton noButton = new JButton("Cancel");
		noButton.addActionListener(new HideActionListener(this));

		doNotAskBox = new JCheckBox("Do not ask me this again");
		doNotAskBox.setMnemonic('d');
		doNotAskBox.setFont(UiTheme.getUserTextFont());
		// Starts checked to match the stored preference.
		doNotAskBox.setSelected(skipPrompt);

		ImageLoader iconPath = Icons.warning24Icon;
		CloseConfirmation component = CloseConfirmation.INSTANCE;
		JLabel iconLabel = new JLabel(iconPath.loadIcon(component, false));

		JTextPane messageLabel = new JTextPane();
		messageLabel.setText(CloseConfirmation.buildMessage());
		messageLabel.setEditable(false);
		messageLabel.setOpaque(false);

		final JPanel buttons = new JPanel(new ColumnLayout());
		buttons.add(doNotAskBox, new LayoutParams(0, 0, 1, 1, 1.0D, 0.0D, 18, 0,
				new Insets(0, 0, 0, 12), 0, 0));
		buttons.add(yesButton, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D, 18, 0,
				new Insets(0, 0, 0, 6), 0, 0));
		buttons.add(noButton, new LayoutParams(2, 0, 1, 1, 0.0D, 0.0D, 18, 0,
				new Insets(0, 0, 0, 0), 0, 0));

		contentPanel.add(iconLabel, new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18,
				0, new Insets(0, 0, 12, 6), 0, 0));
		contentPanel.add(messageLabel, new LayoutParams(1, 0, 1, 1, 0.0D, 0.0D,
				18, 0, new Insets(0, 0, 18, 0), 0, 0));
		contentPanel.add(buttons, new LayoutParams(0, 1, 2, 1, 0.0D, 0.0D, 12, 2,
				new Insets(0, 0, 0, 0), 0, 0));

		getContentPane().setLayout(new ColumnLayout());
		getContentPane().add(contentPanel,
				new LayoutParams(0, 0, 1, 1, 0.0D, 0.0D, 18, 0,
						new Insets(12, 12, 12, 12), 0, 0));

		// Enter activates Close.
		getRootPane().setDefaultButton(yesButton);

		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Returns immediately when the preference says to skip the prompt. Callers must read
	 * confirmed() rather than rely on the dialog having appeared.
	 */
	public final void show() {
		if (this.skipPrompt)
			return;

		super.show();
	}

	public final boolean confirmed() {
		return this.confirmed;
	}
}
