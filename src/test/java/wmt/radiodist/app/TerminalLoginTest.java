/*
 * Drives the program's log-in against a TerminalStandIn that has security on and the
 * administrator's level-1 password set. One test types a wrong password, waits for the refusal
 * message and for the user field to be enabled again, then logs in with pw1 and expects a main
 * window with menus. The other starts with credentials given as launcher arguments and checks that
 * no Installation menu exists and that Configuration > Security reports security active. It then
 * changes the password on Security Accounts, polls the terminal until it holds pw2, restarts, and
 * checks that pw1 is refused and pw2 accepted.
 */
package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import unnamed.ByteDecoder;

/**
 * Job A4: with the terminal's security on, the program asks for a log-in after the connect; a
 * wrong password is refused and the page waits, the user's password opens the main window.
 */
public class TerminalLoginTest {

    private ProgramRun run;

    @After
    public void closeTheProgram() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** The stand-in with security on and the administrator's password as it keeps it (level 1). */
    private static TerminalStandIn secured() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal();
        terminal.getValues().set(1, "ENG_PORTAL_SEC_ENABLED", 1);
        // Both values are written to context 1, while password() reads context 2, so a later
        // change made through the program is looked for there and not where this value was set.
        terminal.getValues().set(1, "ENG_PORTAL_SEC_USER_PASSWORD", ByteDecoder.decode("pw1"), 1);
        return terminal;
    }

    @Test
    public void theLoginPageTakesTheUsersPassword() throws Exception {
        run = ProgramRun.start(secured());

        // The first wait is long (40 s) because it covers the program's start and connect; the
        // other fields are on the same page and get 1 s.
        final JTextField user = (JTextField) ProgramRun.awaitComponent("usernameField", 40000);
        assertNotNull("the login page", user);
        final JTextField password = (JTextField) ProgramRun.awaitComponent("passwordField", 1000);
        final AbstractButton login = (AbstractButton) ProgramRun.awaitComponent("loginButton", 1000);
        // All three Swing calls run in one invokeAndWait, so the click sees both texts already
        // set.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                user.setText("admin");
                password.setText("wrong");
                login.doClick();
            }
        });
        // The label is polled every 200 ms for up to 10 s; the exact text is asserted afterwards,
        // so any other wording fails and shows the text.
        JLabel message = (JLabel) ProgramRun.awaitComponent("loginMessageLabel", 1000);
        long end = System.currentTimeMillis() + 10000;
        while (!message.getText().startsWith("Authentication failed") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals("Authentication failed. Please try again.", message.getText());
        // Checks, within 500 ms, that the refused password opened no main window.
        assertNull(run.awaitMainWindow(500));

        // After the lock-out the page takes another try.
        end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for the user field to be enabled again before the second try; a timeout
        // ends the loop without failing it.
        while (!user.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        // Only the password changes; the user name typed before stays in its field.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                password.setText("pw1");
                login.doClick();
            }
        });
        // The menu count shows that the window came up with its menus, not as a bare frame.
        JFrame mainWindow = run.awaitMainWindow(40000);
        assertNotNull("the main window", mainWindow);
        assertTrue(mainWindow.getJMenuBar().getMenuCount() > 0);
    }

    /**
     * A launcher's login-user and login-password (the password as the terminal keeps it) log in
     * at once: no login page, the administrator's menus. A password changed on Security Accounts
     * logs in after a restart.
     */
    @Test
    public void theLaunchersCredentialsLogInWithoutThePage() throws Exception {
        TerminalStandIn terminal = secured();
        // launch takes name/value argument pairs; the password is passed as a String built from
        // the decoded bytes with the platform's default charset.
        run = ProgramRun.launch(terminal, "ip-address", "127.0.0.1", "login-user", "admin",
                "login-password", new String(ByteDecoder.decode("pw1")));

        JFrame mainWindow = run.awaitMainWindow(40000);
        assertNotNull("the main window", mainWindow);
        JMenuItem security = null;
        // Walks every menu: none may be titled Installation, and within Configuration the last
        // item named Security is kept. JMenuBar.getMenu gives null for a component that is not a
        // JMenu, hence the null checks.
        for (int i = 0; i < mainWindow.getJMenuBar().getMenuCount(); i++) {
            javax.swing.JMenu menu = mainWindow.getJMenuBar().getMenu(i);
            assertTrue(menu == null || !"Installation".equals(menu.getText()));
            for (int k = 0; menu != null && "Configuration".equals(menu.getText()) && k < menu.getItemCount(); k++) {
                if (menu.getItem(k) != null && "Security".equals(menu.getItem(k).getText())) {
                    security = menu.getItem(k);
                }
            }
        }

        // The administrator's Configuration > Security page (ConfEditEnableSecurity) shows the
        // terminal's security as it reads it: on.
        assertNotNull("Configuration > Security", security);
        final JMenuItem item = security;
        // invokeLater, not invokeAndWait, so the test thread goes on at once to wait for the page
        // instead of waiting on the click's handling.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                item.doClick(0);
            }
        });
        // The label is looked up by name and its text is then polled, because it can change after
        // the label first appears; only the exact message passes.
        JLabel status = (JLabel) ProgramRun.awaitComponent("messageLabel", 20000);
        assertNotNull("the security page", status);
        long end = System.currentTimeMillis() + 20000;
        while (!status.getText().equals("Security is now active.") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals("Security is now active.", status.getText());

        // Its Security Accounts page (ConfEditSecurity) writes a user level's new password, typed
        // twice, to the terminal, which keeps it as the level's password.
        JMenuItem accounts = null;
        // Security Accounts is searched among the siblings of the Security item, in the same popup
        // menu, by its text; the last match wins.
        for (int k = 0; k < security.getParent().getComponentCount(); k++) {
            java.awt.Component entry = security.getParent().getComponent(k);
            if (entry instanceof JMenuItem && "Security Accounts".equals(((JMenuItem) entry).getText())) {
                accounts = (JMenuItem) entry;
            }
        }
        assertNotNull("Configuration > Security Accounts", accounts);
        final JMenuItem accountsItem = accounts;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                accountsItem.doClick(0);
            }
        });
        // Arrays, so the Runnable on the event thread can fill them in for the test thread.
        final javax.swing.JPasswordField[] fields = new javax.swing.JPasswordField[2];
        final AbstractButton[] change = new AbstractButton[1];
        end = System.currentTimeMillis() + 20000;
        // Repeats until the change button is found and the first password field is enabled, for up
        // to 20 s, scanning the whole content pane again each round while the page builds.
        while ((change[0] == null || !fields[0].isEnabled()) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            final java.awt.Container page = mainWindow.getContentPane();
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    collect(page, fields, change);
                }
            });
        }
        assertNotNull("the accounts page", change[0]);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Typed as a user types: the page checks the entries when a key is let go.
                fields[0].setText("pw2");
                fields[1].setText("pw2");
                // The KEY_RELEASED event goes to the second field only and carries VK_2 with the
                // char '2', the last character of the text just set.
                fields[1].dispatchEvent(new java.awt.event.KeyEvent(fields[1], java.awt.event.KeyEvent.KEY_RELEASED,
                        System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_2, '2'));
                // doClick(0) fires the button with no press delay.
                change[0].doClick(0);
            }
        });
        end = System.currentTimeMillis() + 20000;
        // The terminal's copy is compared byte for byte with the decoded pw2, polling up to 20 s
        // because the write can arrive after the click returns.
        while (!java.util.Arrays.equals(ByteDecoder.decode("pw2"), password(terminal)) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(java.util.Arrays.equals(ByteDecoder.decode("pw2"), password(terminal)));

        // After a restart the old password is refused and the new one logs in.
        run.quit();
        // The new run uses the same terminal, which keeps the changed password; no credentials are
        // given this time, so the test waits for the login page.
        run = ProgramRun.start(terminal);
        final JTextField user = (JTextField) ProgramRun.awaitComponent("usernameField", 40000);
        final JTextField typed = (JTextField) ProgramRun.awaitComponent("passwordField", 1000);
        final AbstractButton login = (AbstractButton) ProgramRun.awaitComponent("loginButton", 1000);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                user.setText("admin");
                typed.setText("pw1");
                login.doClick();
            }
        });
        JLabel message = (JLabel) ProgramRun.awaitComponent("loginMessageLabel", 1000);
        end = System.currentTimeMillis() + 10000;
        // Unlike the first test, this loop also waits for the user field to be enabled again, so
        // the next try is not made during the lock-out.
        while ((!message.getText().startsWith("Authentication failed") || !user.isEnabled())
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals("Authentication failed. Please try again.", message.getText());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                typed.setText("pw2");
                login.doClick();
            }
        });
        assertNotNull("the main window after a restart", run.awaitMainWindow(40000));
    }

    /** The administrator's password (level 1) as the unit's controller (the idu context) keeps it. */
    private static byte[] password(TerminalStandIn terminal) throws Exception {
        // Context 2, instance 1; null when nothing is kept, otherwise the kept String turned into
        // US-ASCII bytes so that it compares with the decoded byte array.
        Object kept = terminal.getValues().get(2, "ENG_PORTAL_SEC_USER_PASSWORD", 1);
        return kept == null ? null : ((String) kept).getBytes("US-ASCII");
    }

    /** The two password fields and the change button of the shown page. */
    private static void collect(java.awt.Container container, javax.swing.JPasswordField[] fields, AbstractButton[] change) {
        // Walks the component tree depth first. A component that matches as a field or a button is
        // not searched further; any other Container is, including buttons that do not match.
        java.awt.Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof javax.swing.JPasswordField && children[i].isShowing()) {
                // The first showing password field goes to slot 0 and later ones to slot 1, so
                // with more than two the last one wins slot 1; on a rescan the field already in
                // slot 0 goes back to slot 0, which keeps the order stable between rounds.
                fields[fields[0] == null || fields[0] == children[i] ? 0 : 1] = (javax.swing.JPasswordField) children[i];
            } else if (children[i] instanceof AbstractButton && "Change Password".equals(((AbstractButton) children[i]).getText())
                    && children[i].isShowing()) {
                // Only a showing button whose text is Change Password is taken.
                change[0] = (AbstractButton) children[i];
            } else if (children[i] instanceof java.awt.Container) {
                collect((java.awt.Container) children[i], fields, change);
            }
        }
    }
}
