package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A7: the two radio access cards of stubs/terminal/radio-card-values.txt, not paired (row 2 of
 * the protection table unprotected), are two radio links, each a module with no secondary card.
 */
public class RadioLinkTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
        for (String side : new String[] {"PATH", "PRIMARY", "SECONDARY"}) {
            terminal.getValues().set(1, "PROT_CONFIG_" + side + "_CONTEXT", "", 2);
        }
        terminal.getValues().set(1, "PROT_CONFIG_PROTECTION_TYPE", 1, 2);
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** System / Controls of RAC 2's link shows the card's own controls: Send writes its loopback. */
    @Test
    public void systemControlsOfTheSecondLinkSendItsLoopback() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        ProgramRun.selectModule(frame, "RAC 2-RAC");
        JComboBox loopback = ProgramRun.awaitOnEventThread(15000, () -> {
            JLabel label = ProgramRun.find(frame.getContentPane(), JTabbedPane.class, null, true).getTitleAt(1).equals("RAC 2")
                    ? ProgramRun.find(frame.getContentPane(), JLabel.class, "Bus Facing Digital Loopback", true) : null;
            return label != null && "Off".equals(((JComboBox) label.getLabelFor()).getSelectedItem()) ? (JComboBox) label.getLabelFor() : null;
        });
        assertNotNull("no loopback control of RAC 2", loopback);
        ProgramRun.onEventThread(() -> loopback.setSelectedItem("On"));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals(Long.valueOf(0), ProgramRun.awaitOnEventThread(30000,
                () -> Long.valueOf(0).equals(run.terminal.getValues().get(8195, "RM_FAULT_DIGITAL_LOOPBACK")) ? Long.valueOf(0) : null));
    }
}
