/*
 * A modal dialog that walks through a two-step reset of all login passwords. In the first step the
 * user saves a verification code taken from a KeyHolder to a file. In the second the user types or
 * loads a reset key and submits it through a TerminalLogin. Pressing reset disables the grouped
 * controls, registers the dialog as a state listener on the service and sends the key with
 * whitespace stripped. onChange then acts on the service state: one value closes the dialog, two
 * others show a message and re-enable the controls, and each of these three removes the listener.
 */
package unnamed;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import wmt.common.framework.Attributes2;
import wmt.common.framework.StateListener;

/*
 * The dialog for resetting login passwords.
 */
final class ResetAllPasswordsDialog extends HelpDialog implements ActionListener, StateListener {

	private JTextArea messageArea = new JTextArea(
			"To reset all login passwords:\n (1) save the verification code, and\n (2) contact a customer support representative to receive a reset key.");
	private ActionButton closeButton = new ActionButton();
	private ActionButton saveButton = new ActionButton();
	private JLabel saveStepLabel = new JLabel("(1) Save the verification code to a file");
	private JLabel loadStepLabel = new JLabel("(2) Select a file containing the reset key or manually enter the key below:");
	public LimitedTextField keyField = new LimitedTextField();
	private ActionButton loadButton = new ActionButton();
	public ActionButton resetButton = new ActionButton();
	/**
	 * verificationSource is read only when the save button is pressed; resetService both receives
	 * the key and reports the outcome through onChange.
	 */
	private KeyHolder verificationSource;
	private TerminalLogin resetService;
	/**
	 * Holds the controls that are switched off while a request is pending and back on after a
	 * failure; loadStepLabel is not in the group.
	 */
	private ValidityGroup enabler = new ValidityGroup();

	/**
	 * Constructs a new dialog based on the specified parent, saved verification code, and request service.
	 * 
	 * @param parent
	 *            the owner of the dialog.
	 * @param verificationSource
	 *            the source of the verification code.
	 * @param resetService
	 *            the service to send the request.
	 */
	public ResetAllPasswordsDialog(Frame parent, KeyHolder verificationSource, TerminalLogin resetService) {
		super(parent, "Reset All Login Passwords", true);
		
		this.setResizable(false);
		
		this.verificationSource = verificationSource;
		this.resetService = resetService;

		// Interior

		this.setModal(true);
		// Closing the window disposes the dialog, as the close button does.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		this.enabler.add(this.messageArea);
		this.enabler.add(this.saveButton);
		this.enabler.add(this.loadButton);
		this.enabler.add(this.resetButton);
		this.enabler.add(this.closeButton);
		this.enabler.add(this.saveStepLabel);
		this.enabler.add(this.keyField);

		this.messageArea.setEditable(false);
		this.messageArea.setLineWrap(true);
		this.messageArea.setWrapStyleWord(true);
		this.messageArea.setBackground(UiTheme.getColor("SecondaryThree"));

		this.saveButton.setText("Save As...");
		this.loadButton.setText("Load from file...");
		this.resetButton.setText("Reset radio password");
		this.closeButton.setText("Close");

		this.saveButton.setMnemonic('s');
		this.loadButton.setMnemonic('l');
		this.resetButton.setMnemonic('r');
		this.closeButton.setMnemonic('c');

		this.saveButton.addActionListener(this);
		this.loadButton.addActionListener(this);
		this.resetButton.addActionListener(this);
		this.closeButton.addActionListener(this);
		// The key field's key events go to a KeyEnableListener that is given this dialog.
		this.keyField.addKeyListener(new KeyEnableListener(this));

		// The reset button starts disabled; actionPerformed enables it after a key file is loaded.
		this.resetButton.setEnabled(false);

		//Panel structure.

		JPanel mainPanel = new JPanel();
		JPanel stepPanel1 = new JPanel();
		JPanel stepPanel2 = new JPanel();

		this.getContentPane().add(mainPanel);
		mainPanel.setLayout(new ColumnLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		mainPanel.add(this.messageArea, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));

		stepPanel1.setLayout(new ColumnLayout());
		stepPanel2.setLayout(new ColumnLayout());
		stepPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
				.createEmptyBorder(12, 12, 12, 12)));
		stepPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
				.createEmptyBorder(12, 12, 12, 12)));

		stepPanel1.add(this.saveStepLabel, new LayoutParams(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
		stepPanel1.add(this.saveButton, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		stepPanel2.add(this.loadStepLabel, new LayoutParams(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
		stepPanel2.add(this.keyField, new LayoutParams(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
		stepPanel2.add(new SpacerPanel(), new LayoutParams(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		stepPanel2.add(this.loadButton, new LayoutParams(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		mainPanel.add(stepPanel1, new LayoutParams(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		mainPanel.add(stepPanel2, new LayoutParams(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));

		JPanel buttonPanel = new JPanel();

		buttonPanel.setLayout(new ColumnLayout());
		buttonPanel.add(this.resetButton, new LayoutParams(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
		buttonPanel.add(this.closeButton, new LayoutParams(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		mainPanel.add(buttonPanel, new LayoutParams(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));

		// pack sizes the dialog to its preferred size, which then stays fixed because the dialog
		// is not resizable.
		this.pack();
	}

	/*
	 * Implementation of ActionListener.
	 */
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.loadButton) {
			// A null result leaves both the key field and the reset button unchanged.
			String input = FileDialogs.loadKeyFile("reset_key.txt");

			if (input != null) {
				this.keyField.setText(input);

				this.resetButton.setEnabled(true);
			}
		}
		else if (e.getSource() == this.resetButton) {
			StringBuffer newKey;
			StringTokenizer tokenizer;

			// The controls are disabled and the listener is registered before setCredentials, so a
			// state change reported during or after the call reaches onChange.
			this.enabler.setEnabled(false);

			this.resetService.addListener(this);

			//Have to trim off whitespace.

			newKey = new StringBuffer();
			// StringTokenizer splits on whitespace by default, so joining the tokens removes all
			// spaces, tabs and line breaks; for example "AB CD\nEF" becomes "ABCDEF".
			tokenizer = new StringTokenizer(this.keyField.getText());

			while (tokenizer.hasMoreElements()) {
				newKey.append(tokenizer.nextToken());
			}

			// The joined key is sent with the VENDOR role.
			this.resetService.setCredentials(UserRole.VENDOR, newKey.toString());
		}
		else if (e.getSource() == this.saveButton) {
			// The verification code is read from the source at the moment save is pressed.
			FileDialogs.saveKeyFile(this.verificationSource.getText());
		}
		else if (e.getSource() == this.closeButton) {
			// The dialog is hidden and then disposed.
			this.hide();
			this.dispose();
		}
	}

	/*
	 * Implementation of StateListener. Reacts to an update issued from the password requester.
	 */
	public final void onChange(Attributes2 context) {
		// State 2 shows the success message, releases the service's dependants, disposes the
		// dialog and removes the listener. Any state other than 2, 3 or 4 is ignored, and the
		// dialog stays registered with its controls still disabled.
		if (this.resetService.getItems2() == 2) {
			JOptionPane.showMessageDialog(this, "Administrator password successfully reset.", "Password Reset", JOptionPane.INFORMATION_MESSAGE);

			this.resetService.releaseDependants();

			this.dispose();
			this.resetService.removeListener(this);
		}
		else if (this.resetService.getItems2() == 3) {
			JOptionPane.showMessageDialog(this, "Invalid Reset Key.", "Invalid Reset Key.", JOptionPane.WARNING_MESSAGE);

			// Re-enabling the group also re-enables the reset button, so a corrected key can be
			// sent again.
			this.enabler.setEnabled(true);

			this.resetService.removeListener(this);
		}
		else if (this.resetService.getItems2() == 4) {

			//Failed.

			JOptionPane.showMessageDialog(this, "Error while resetting password. Please try again.", "Error",
					JOptionPane.ERROR_MESSAGE);

			// This is the same recovery as state 3, with an error message instead of a warning.
			this.enabler.setEnabled(true);

			this.resetService.removeListener(this);
		}
	}
}
