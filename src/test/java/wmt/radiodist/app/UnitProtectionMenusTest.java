/*
 * Starts the program once for all tests against a TerminalStandIn that has expansion capability, a
 * capability row listing three protection types, the secondary-unit mode and another user's
 * connection address. The multiple-users warning preference is forced on for the run. The tests
 * share the static run and frame: one dismisses the Multiple Users warning, and one opens
 * Configuration > Protection and checks the three types offered. Another selects the second type,
 * sends, and checks that the terminal holds 11, and the last waits for Secondary Unit in the title
 * and an enabled IDU Partner item. JUnit 4 does not promise a method order, so each test opens
 * what it needs itself.
 */
package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.common.app.AppPreferences;

/**
 * Job A5's unit protection menus: a terminal whose unit protection is available (its expansion
 * capability) gets Configuration > Protection, which opens the unit protection screen and offers
 * the protection types of the unit's capability table (though a node unit, whose circuits the
 * indoor unit's partner check does not read, so the screen's models load); another
 * user logged on to it brings the other-users warning (a modal message that the test closes,
 * bounded).
 */
public class UnitProtectionMenusTest {

    private static ProgramRun run;
    private static JFrame frame;
    /**
     * The preference node of AppPreferences' package, where the test writes the WarnMultipleUsers
     * key directly.
     */
    private static final Preferences app = Preferences.userNodeForPackage(AppPreferences.class);
    /**
     * The preference as it was before the class ran, so stop can put it back.
     */
    private static boolean warnBefore;

    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal();
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_EXPANSION_CAPABILITY", 1);
        // its unit protection capability (row 1 of its capability table, capability 49): the
        // unit protection types Hot Standby or Space Diversity with a Y-cable (10), always on
        // (11) or non-protected (15) tributaries, a zero ending the list
        terminal.getValues().set(1, "GENERIC_CAP_ID", 49, 1);
        terminal.getValues().set(1, "GENERIC_CAP_VALUE", "10 11 15 0", 1);
        // the secondary unit of a protected pair
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_MODE", 2);
        // another user is logged on to the terminal, and the warning of other users is on
        terminal.getValues().set(1, "ENG_PORTAL_WMT_CONNECTION_IP_ADDRESS", new byte[] {127, 0, 0, 3}, 98);
        // The old value is read through AppPreferences but written by key name, so both must name
        // the same setting for the restore in stop to hold.
        warnBefore = AppPreferences.shouldWarnMultipleUsers();
        app.putBoolean("WarnMultipleUsers", true);
        run = ProgramRun.start(terminal);
        // A null frame is not failed here; each test asserts it first, so a failed start shows in
        // every test.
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
        ProgramRun.click(ProgramRun.find(dialog, AbstractButton.class, "OptionPane.button", true));
        assertTrue("the warning stays", ProgramRun.awaitHidden(dialog, 5000));
    }

    @Test
    public void theProtectedUnitHasItsProtectionScreen() throws Exception {
        assertNotNull("no main window", frame);
        String title = ProgramRun.open(frame, "Configuration", "Protection", "Configuration > Protection");
        assertTrue(title, title.endsWith("Configuration > Protection"));
        // the protection types offered are the unit's capability, read from the terminal
        final JComboBox types = (JComboBox) ProgramRun.awaitComponent("protectionTypeCombo", 20000);
        assertNotNull("no protection types", types);
        final String[] offered = new String[1];
        // Up to 100 rounds 100 ms apart (about 10 s), reading the combo on the event thread; the
        // text is taken only when exactly three items are present, so a list still filling leaves
        // offered null and the assert fails showing the expected text.
        for (int i = 0; i < 100 && offered[0] == null; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (types.getItemCount() == 3) {
                        offered[0] = types.getItemAt(0) + ", " + types.getItemAt(1) + ", " + types.getItemAt(2);
                    }
                }
            });
            Thread.sleep(100);
        }
        assertEquals("Hot Standby or Space Diversity: Tributary Y-Cable, Hot Standby or Space Diversity: Tributary Always On, "
                + "Hot Standby or Space Diversity: Non-Protected Tributary", offered[0]);
    }

    /**
     * A protection type chosen for the unit and sent is written to the unit protection's row of
     * the terminal's protection table (prot0, its first row).
     */
    @Test
    public void aProtectionTypeChosenIsSent() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Configuration", "Protection", "Configuration > Protection");
        final JComboBox types = (JComboBox) ProgramRun.awaitComponent("protectionTypeCombo", 20000);
        // Waits up to 20 s until the combo is enabled and holds its three items; the lambda gives
        // null until then.
        assertNotNull("no protection types", ProgramRun.awaitOnEventThread(20000,
                () -> types.isEnabled() && types.getItemCount() == 3 ? types : null));
        // Index 1 is the second type, and the assert below expects 11, the second number in the
        // capability list set in start.
        ProgramRun.onEventThread(() -> types.setSelectedIndex(1));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        // The terminal is read only after the Send window has appeared (within 5 s) and hidden
        // again (within 20 s).
        assertTrue("the Send does not end", ProgramRun.awaitHidden(ProgramRun.awaitWindow(" Send", 5000), 20000));
        // assertEquals uses equals, so the value must come back as a Long 11; an Integer 11 would
        // fail.
        assertEquals(Long.valueOf(11), run.terminal.getValues().get(1, "PROT_CONFIG_PROTECTION_TYPE", 1));
    }

    /**
     * The unit's role as the terminal reads it names the window, and a unit of a pair offers its
     * partner under File > New Portal (usable while the unit is in a pair).
     */
    @Test
    public void theSecondaryUnitOffersItsPartner() throws Exception {
        assertNotNull("no main window", frame);
        long end = System.currentTimeMillis() + 20000;
        // Polls the frame's title for up to 20 s, since the title is expected to reflect the mode
        // 2 set in start.
        while (!frame.getTitle().contains("Secondary Unit") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(frame.getTitle(), frame.getTitle().contains("Secondary Unit"));
        javax.swing.JMenuItem partner = ProgramRun.menuItem(frame, "File", "IDU Partner");
        assertNotNull("no File > New Portal > IDU Partner", partner);
        assertTrue(partner.isEnabled());
    }
}
