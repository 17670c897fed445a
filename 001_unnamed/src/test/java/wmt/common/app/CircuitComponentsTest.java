package wmt.common.app;

import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * The unit (an INU) with its two radio access cards paired as a ring
 * (stubs/terminal/radio-card-values.txt), the program run from its start against the stand-in:
 * Circuits (job A7) lists the ring among the unit's circuit components.
 */
public class CircuitComponentsTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        run = ProgramRun.start(ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt"));
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** Circuits - Traffic offers the ring of the radio cards, and the ring's cards, to connect. */
    @Test
    public void circuitsListTheRingOfTheRadioCards() throws Exception {
        ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
        assertNotNull("the ring is not listed", ProgramRun.awaitOnEventThread(20000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "- RING 1", true)));
        assertNotNull("the ring's card is not listed", ProgramRun.find(frame.getContentPane(), JLabel.class, "- RAC 1", true));
    }
}
