/*
 * Shows a modal dialog offering restart, close or ignore, with the caller's text explaining the
 * risk of ignoring. The dialog listens to its own radios and OK button: a radio click enables the
 * warning label only for Ignore and repacks, while OK stores the selected radio as the choice and
 * hides the dialog. Callers call show, which blocks while the dialog is open, then query
 * isCloseChosen and isRestartChosen; ignore is when both return false.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import wmt.common.app.BrandingConfig;

/** Ask whether to restart or shutdown client.
 */
public final class RestartDialog extends JDialog implements ActionListener {
	private final JPanel contentPanel = new JPanel();
	private final JLabel titleLabel = new JLabel();
	private final JLabel warningLabel = new JLabel();
    private final JTextArea descriptionArea = new JTextArea();
	private final JButton okButton = new JButton();
	private final JRadioButton closeRadio = new JRadioButton();
	private final JRadioButton restartRadio = new JRadioButton();
	private final JRadioButton ignoreRadio = new JRadioButton();

	/**
	 * Defaults to restart, matching the preselected radio; it only ever holds one of the three
	 * constants below, which is why the query methods can compare by identity.
	 */
	private String choice = RESTART;

	// CONSTANTS /////////////////////////////////////////////////////////////

	// NON-NLS
	/** Don't close/restart.
	 */
	private static final String IGNORE = "ignore";
	// NON-NLS
	/** Do restart.
	 */
	private static final String RESTART = "restart";
	// NON-NLS
	/** Do close, do not restart.
	 */
	private static final String CLOSE = "close";

	// IMPLEMENTATION ////////////////////////////////////////////////////////

	/** @param text reason why ignoring restart could be dangerous
	 */
	public RestartDialog(final Frame parent, final String text) {
		// The third argument makes the dialog modal.
		super(parent, "Restart " + BrandingConfig.getApplicationShortName(), true);

		// window close button does nothing
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// set text from parameter
		descriptionArea.setText(text);

		// With the window close button inert, OK is the dialog's own way out, so the stored choice
		// comes from a radio.
		final RestartDialog me = this;

        me.setResizable(false);

        // default button
		me.getRootPane().setDefaultButton(me.okButton);

        // TITLE

		me.titleLabel.setText(BrandingConfig.getApplicationShortName() + " must be restarted");
		me.titleLabel.setIcon(Icons.information24Icon.loadIcon(me, false));

		me.warningLabel.setText(BrandingConfig.getApplicationShortName() + " may behave unreliably if not restarted.");
		me.warningLabel.setIcon(Icons.warning24Icon.loadIcon(me, false));

		// read-only, non-focusable description text
		me.descriptionArea.setOpaque(false);
		// Not focusable, so keyboard focus stays on the radios and the OK button, which the root
		// pane triggers on Enter as its default button.
		me.descriptionArea.setFocusable(false);
		me.descriptionArea.setEditable(false);
		me.descriptionArea.setLineWrap(true);
		me.descriptionArea.setWrapStyleWord(true);
		me.descriptionArea.setName("closeDescriptionText");

		// set up radios

		final ButtonGroup bg = new ButtonGroup();
		// The group keeps exactly one of the three radios selected, which the OK branch of
		// actionPerformed relies on.
		bg.add(me.closeRadio);
		bg.add(me.restartRadio);
		bg.add(me.ignoreRadio);

		me.restartRadio.setSelected(true);

		me.closeRadio.setText("Close " + BrandingConfig.getApplicationShortName());
		me.closeRadio.setMnemonic('C');
		// All three radios and OK share this dialog as their single listener; actionPerformed
		// tells them apart by event source.
		me.closeRadio.addActionListener(me);
		me.closeRadio.setName("closeRadio");

		me.restartRadio.setText("Restart " + BrandingConfig.getApplicationShortName()
            + " (recommended)");
		me.restartRadio.setMnemonic('R');
		me.restartRadio.addActionListener(me);
		me.restartRadio.setName("restartRadio");

		me.ignoreRadio.setText("Ignore");
		me.ignoreRadio.setMnemonic('I');
		me.ignoreRadio.addActionListener(me);
		me.ignoreRadio.setName("ignoreRadio");

		// OK button

		me.okButton.setText("OK");
		me.okButton.addActionListener(me);
		me.okButton.setName("okButton");

        // LAYOUT

        // NB: column spans must be respected for later layout modifications
        // to remain valid!

		me.contentPanel.setLayout(new ColumnLayout());
		me.contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		// Rows 0 to 5 each span all three columns; the last row splits into warning, spring and
		// OK, one column each.
		int r = 0;

		me.contentPanel.add(me.titleLabel, new LayoutParams(0, r++, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
		me.contentPanel.add(me.descriptionArea, new LayoutParams(0, r++, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
		me.contentPanel.add(me.restartRadio, new LayoutParams(0, r++, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		me.contentPanel.add(me.closeRadio, new LayoutParams(0, r++, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		me.contentPanel.add(me.ignoreRadio, new LayoutParams(0, r++, 3, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// This spacer takes all extra height with weighty 1, and its horizontal padding of 450
		// widens the dialog's minimum width, leaving 18 pixels above the last row.
		me.contentPanel.add(new SpacerPanel(), new LayoutParams(0, r++, 3, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 18, 0), 450, 0));
		me.contentPanel.add(me.warningLabel, new LayoutParams(0, r, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // function as a horizontal spring greedily taking up space
		me.contentPanel.add(new SpacerPanel(), new LayoutParams(1, r, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// OK sits in column 2 without fill; the spring in column 1 has weightx 1, pushing OK to
		// the right edge.
		me.contentPanel.add(me.okButton, new LayoutParams(2, r++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		me.getContentPane().setLayout(new BorderLayout());
		me.getContentPane().add(me.contentPanel, BorderLayout.CENTER);

        // SEQUENCE

        // warning is only enabled while Ignore is selected
		me.warningLabel.setEnabled(false);
        // Packing after every component is added gives the dialog its preferred size.
        me.pack();
	}

    public final void actionPerformed(final ActionEvent event) {
		if(event.getSource() == okButton) {
			final RestartDialog me = this;

			// The button group guarantees one radio is selected, so the final else means Ignore.
			if(me.restartRadio.isSelected())
				me.choice = RESTART;
			else if(me.closeRadio.isSelected())
				me.choice = CLOSE;
			else
				me.choice = IGNORE;

			me.hide();
		} else if(event.getSource() == closeRadio
          || event.getSource() == ignoreRadio
          || event.getSource() == restartRadio) {
			final RestartDialog me = this;

			// enable warning only while Ignore is selected
			me.warningLabel.setEnabled(me.ignoreRadio.isSelected());

            // Repacking after the warning's state changes keeps the dialog size current.
            me.pack();
		}
	}

    public final void show() {
		// Packs and centres on the owner before showing; super.show blocks until hide runs in
		// actionPerformed.
		this.pack();
		this.setLocationRelativeTo(getOwner());
        super.show();
	}

	public final boolean isCloseChosen() {
		// True only after OK with Close selected; until OK is pressed the stored choice stays
		// restart.
		return this.choice == CLOSE;
	}

	public final boolean isRestartChosen() {
		return this.choice == RESTART;
	}
}
