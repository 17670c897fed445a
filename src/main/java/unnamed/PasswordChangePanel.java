/*
 * Sends a new password for the chosen user role to the terminal through the security user
 * presenter. updateButtonState decides whether Change can be pressed. actionPerformed sets the
 * changing flag and calls presenter.configure, and handleEvent takes the presenter's next event as
 * the answer, shows it and clears the flag. The presenter is found in onEvent, so presses before
 * that are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import wmt.common.framework.Attributes2;
import wmt.common.framework.ListenerRegistry;

/**
 * Sets a new password for a user level of the terminal. The password is typed twice; Change is
 * usable only while both entries match and are not empty, and the terminal's answer is shown.
 */
public final class PasswordChangePanel extends AbstractModelPanel implements ActionListener {
    /**
     * Terminal-side user model; createItems declares it and onEvent finds its presenter by it.
     */
    private static final ModelIdentifier userKey = new ModelIdentifier(ModelId.securityUserModel, ServerType.TERMINAL);

    /**
     * A JComboBox built from an array selects its first item, so ADMIN is chosen until the user
     * picks another role.
     */
    private final JComboBox roleCombo = new JComboBox(new Object[] { UserRole.ADMIN, UserRole.ENGINEER, UserRole.OPERATOR });
    final JPasswordField passwordField = new JPasswordField(16);
    final JPasswordField verifyPasswordField = new JPasswordField(16);
    final JButton changeButton = new JButton("Change Password");
    /**
     * A single space keeps the label one text line high before the first message.
     */
    private final JLabel statusLabel = new JLabel(" ");
    private final ValidityGroup group = new ValidityGroup();
    private SensorModelPresenter presenter;
    /**
     * True from a Change press until the presenter answers; it keeps the button disabled and lets
     * handleEvent ignore unrelated events.
     */
    private boolean changing = false;

    public PasswordChangePanel() {
        JLabel roleLabel = new JLabel("User:");
        JLabel passwordLabel = new JLabel("New password:");
        JLabel verifyLabel = new JLabel("Verify password:");
        roleLabel.setLabelFor(roleCombo);
        roleLabel.setDisplayedMnemonic('U');
        passwordLabel.setLabelFor(passwordField);
        passwordLabel.setDisplayedMnemonic('N');
        verifyLabel.setLabelFor(verifyPasswordField);
        verifyLabel.setDisplayedMnemonic('V');
        changeButton.setMnemonic('C');

        passwordField.addKeyListener(new KeyReleaseAdapter(this));
        verifyPasswordField.addKeyListener(new KeyReleaseAdapter(this));
        verifyPasswordField.addKeyListener(new EnterKeyAdapter(this));
        passwordField.addFocusListener(new SelectAllOnFocus(this));
        verifyPasswordField.addFocusListener(new VerifyPasswordSelectAllOnFocus(this));
        changeButton.addActionListener(this);

        setLayout(new ColumnLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(roleLabel, new GridBagHelper(0, 0).padding(0, 0, 6, 6).build());
        add(roleCombo, new GridBagHelper(1, 0).padding(0, 0, 6, 0).build());
        add(passwordLabel, new GridBagHelper(0, 1).padding(0, 0, 6, 6).build());
        add(passwordField, new GridBagHelper(1, 1).padding(0, 0, 6, 0).fillHorizontal().build());
        add(verifyLabel, new GridBagHelper(0, 2).padding(0, 0, 6, 6).build());
        add(verifyPasswordField, new GridBagHelper(1, 2).padding(0, 0, 6, 0).fillHorizontal().build());
        add(changeButton, new GridBagHelper(1, 3).padding(6, 0, 6, 0).build());
        add(statusLabel, new GridBagHelper(0, 4).span(2, 1).build());
        add(new SpacerPanel(), new GridBagHelper(2, 5).weightBoth().build());

        group.add(roleCombo);
        group.add(passwordField);
        group.add(verifyPasswordField);
        group.add(changeButton);
        // The group starts inactive; only updateCursor makes it active.
        group.setActive(false);
        // Both fields start empty, so this first call leaves Change disabled.
        updateButtonState();
    }

    protected final ModelIdentifier[] createItems() {
        return new ModelIdentifier[] { userKey };
    }

    public final void onEvent(BindingRegistry registry) {
        presenter = (SensorModelPresenter) registry.findByModel(userKey);
        addListener(registry);
    }

    /**
     * Change can be pressed only while both entries are equal and not empty.
     */
    final void updateButtonState() {
        char[] password = passwordField.getPassword();
        char[] verify = verifyPasswordField.getPassword();
        // "abc" in both fields enables Change unless a change is pending, while "abc" and "abd",
        // or two empty fields, disable it.
        group.setComponentEnabled(changeButton, !changing && password.length > 0 && Arrays.equals(password, verify));
    }

    public final void actionPerformed(ActionEvent event) {
        // Before onEvent the presenter is null; the isEnabled test also stops a press while
        // entries differ or a change is pending.
        if (presenter == null || !changeButton.isEnabled()) {
            return;
        }
        // changing is set before updateButtonState, so the button is disabled while the terminal
        // answers.
        changing = true;
        statusLabel.setText("Changing the password...");
        updateButtonState();
        presenter.configure((UserRole) roleCombo.getSelectedItem(), new String(passwordField.getPassword()));
    }

    public final void handleEvent(ListenerRegistry source, Attributes2 change) {
        // Only an event from the presenter while a change is pending counts as the answer;
        // anything else leaves the status text alone.
        if (source != presenter || !changing) {
            return;
        }
        // Cleared before updateButtonState at the end, so the button can be enabled again.
        changing = false;
        if (presenter.isReady()) {
            statusLabel.setText("The password of " + roleCombo.getSelectedItem() + " has been changed.");
            // Emptying both fields makes the closing updateButtonState disable Change until new
            // entries match.
            passwordField.setText("");
            verifyPasswordField.setText("");
        } else {
            // The typed entries stay, so with them still matching, Change is enabled again for
            // another try.
            statusLabel.setText("The terminal did not accept the new password.");
        }
        updateButtonState();
    }

    protected final void updateCursor(boolean active) {
        super.updateCursor(active);
        group.setActive(active);
    }
}
