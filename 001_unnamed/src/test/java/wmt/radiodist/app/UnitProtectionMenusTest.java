package wmt.radiodist.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.app.AppPreferences;

/**
 * Job A5's unit protection menus: a terminal whose unit protection is available (its expansion
 * capability) gets Configuration > Protection, which opens the unit protection screen; another
 * user logged on to it brings the other-users warning (a modal message that the test closes,
 * bounded).
 */
public class UnitProtectionMenusTest {

    private static ProgramRun run;
    private static JFrame frame;
    private static final Preferences app = Preferences.userNodeForPackage(AppPreferences.class);
    private static boolean warnBefore;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue(ProgramRun.startIsBuilt());
        TerminalStandIn terminal = ProgramRun.terminal();
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_EXPANSION_CAPABILITY", 1);
        // another user is logged on to the terminal, and the warning of other users is on
        terminal.getValues().set(1, "ENG_PORTAL_WMT_CONNECTION_IP_ADDRESS", new byte[] {127, 0, 0, 3}, 98);
        warnBefore = AppPreferences.shouldWarnMultipleUsers();
        app.putBoolean("WarnMultipleUsers", true);
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (run != null) {
            run.close();
        }
        app.putBoolean("WarnMultipleUsers", warnBefore);
    }

    @Test
    public void anotherUserOnTheTerminalBringsTheWarning() throws Exception {
        assertNotNull("no main window", frame);
        Window dialog = ProgramRun.awaitWindow("Multiple Users", 10000);
        assertNotNull("no other-users warning", dialog);
        ProgramRun.click((AbstractButton) ProgramRun.find(dialog, "OptionPane.button"));
        assertTrue("the warning stays", ProgramRun.awaitHidden(dialog, 5000));
    }

    @Test
    public void theProtectedUnitHasItsProtectionScreen() throws Exception {
        assertNotNull("no main window", frame);
        String title = ProgramRun.open(frame, "Configuration", "Protection", "Configuration > Protection");
        assertTrue(title, title.endsWith("Configuration > Protection"));
    }
}
