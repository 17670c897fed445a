package wmt.common.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A7 in the installation menus: a unit whose detected type asks for more than the standard
 * set-up (an IDU300-GE-20x) gets the installation menus, whose Diagnostics menu holds Circuit
 * Loopbacks (DiagCircuitLoopbacks) and whose Configuration menu holds Protection
 * (ConfEditProtection).
 */
public class InstallationScreensTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal();
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_DETECTED_TYPE", 27);
        // With the program's assertions on: the start of this line-facing unit builds its
        // synchronised circuit model (the channel licence manager), on which the session waits.
        run = ProgramRun.startWithAssertions(terminal);
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** The loopbacks page shows the terminal's loopback state as read: none active. */
    @Test
    public void circuitLoopbacksShowTheTerminalsLoopbackState() throws Exception {
        String title = ProgramRun.open(frame, "Diagnostics", "Circuit Loopbacks", "Circuit Loopbacks");
        assertTrue(title, title.endsWith("Diagnostics > Circuit Loopbacks"));
        JLabel state = ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.find(frame.getContentPane(), JLabel.class,
                "No loopback active.", true));
        assertNotNull("no loopback state shown", state);
    }

    /**
     * The Protection screen lists the protectable components, rings among them (their wrap
     * settings and circuit connections); the unit has no protection pair, so it says there is none.
     */
    @Test
    public void protectionSaysTheUnitHasNoProtectableComponents() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Protection", "Protection");
        assertTrue(title, title.endsWith("Configuration > Protection"));
        JLabel none = ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.find(frame.getContentPane(), JLabel.class,
                "The terminal does not have any protectable components.", true));
        assertNotNull("no protection list shown", none);
    }

    /**
     * Licensing of this unit, which holds no licence (nor a radio card): it is shown with nothing
     * licensed, 0 Mbps.
     */
    @Test
    public void licensingShowsThatTheUnitHasNothingLicensed() throws Exception {
        String title = ProgramRun.open(frame, "Installation", "Licensing", "Licensing");
        assertTrue(title, title.endsWith("Installation > Licensing"));
        JLabel licensed = ProgramRun.awaitOnEventThread(10000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "Licensed: 0 Mbps", true));
        assertNotNull("no licence limit shown", licensed);
    }
}
