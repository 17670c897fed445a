package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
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
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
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
     * The Protection screen lists the ring of the unit's radio cards, RAC 1 east; Swap East and West
     * (RAC 2 east) is kept while the screen shows the ring again, and Send writes it to the
     * terminal's protection table (its second row, after the unit protection's).
     */
    @Test
    public void protectionSwapOfTheRingIsSent() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Protection", "Protection");
        assertTrue(title, title.endsWith("Configuration > Protection"));
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? send : null);
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("swapButton", 20000));
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? send : null);
        ProgramRun.click(send);
        assertTrue("the Send does not end", ProgramRun.awaitHidden(ProgramRun.awaitWindow(" Send", 5000), 20000));
        assertEquals("slot2 / slot1", run.terminal.getValues().get(1, "PROT_CONFIG_PRIMARY_CONTEXT", 2) + " / "
                + run.terminal.getValues().get(1, "PROT_CONFIG_SECONDARY_CONTEXT", 2));
    }

    /**
     * Licensing of this unit, which holds no licence: it is shown with nothing licensed,
     * 0 Mbps.
     */
    @Test
    public void licensingShowsThatTheUnitHasNothingLicensed() throws Exception {
        String title = ProgramRun.open(frame, "Installation", "Licensing", "Licensing");
        assertTrue(title, title.endsWith("Installation > Licensing"));
        JLabel licensed = ProgramRun.awaitOnEventThread(10000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "Licensed: 0 Mbps", true));
        assertNotNull("no licence limit shown", licensed);
    }

    /**
     * A licence key file named after the unit's serial, sent from Licensing: the terminal refuses
     * it (wrong value), so the Send ends with the program's failure message, whose OK closes it.
     */
    @Test
    public void refusedLicenceKeyEndsTheSendWithItsFailure() throws Exception {
        byte[] key = new byte[170];
        System.arraycopy("LIC00012345".getBytes("US-ASCII"), 0, key, 7, 11);
        key[20] = 0x07;
        key[21] = (byte) 0xea;
        key[22] = 1;
        key[23] = 1;
        File file = new File(Files.createTempDirectory("licence").toFile(), "unit.lic");
        Files.write(file.toPath(), key);
        ProgramRun.open(frame, "Installation", "Licensing", "Licensing");
        // the screen shown again has read its models once Send is offered
        ProgramRun.awaitOnEventThread(30000, () -> ProgramRun.button(frame.getContentPane(), "FileCommitAll").isEnabled() ? "" : null);
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("ChangeLicenseButton", 10000));
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("BrowseButton", 10000));
        ProgramRun.answerChooser(file);
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("AcceptCheckBox", 10000));
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("SelectButton", 10000));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertNotNull("no failure shown", ProgramRun.awaitInDialog(JLabel.class, "Radio commit failed:", 20000));
        Window send = ProgramRun.awaitWindow(" Send", 5000);
        ProgramRun.click(ProgramRun.awaitInDialog(AbstractButton.class, "OK", 5000));
        assertTrue("the Send dialog still shows", ProgramRun.awaitHidden(send, 5000));
    }
}
