package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.math.BigDecimal;

import javax.swing.JFrame;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;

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

    /**
     * Circuits - Traffic names the ring's end after its name (RING 1 - Ring 1, the port combos),
     * joins each excess end's count to its type (0xE1), and counts the ring as sent: Ring
     * Connections 16 to 15 and Send write 15 to the ring, and the connections in use read 15x.
     */
    @Test
    public void circuitsShowTheRingsNameTextsAndCountsAsSent() throws Exception {
        ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
        JSpinner ring = ProgramRun.awaitOnEventThread(20000, () -> ProgramRun.find(frame.getContentPane(), JSpinner.class, null, true));
        assertNotNull("no ring connections", ring);
        JComboBox from = ProgramRun.find(frame.getContentPane(), JComboBox.class, "ModuleFromCombo", true);
        assertNotNull("the ring's end is not named", ProgramRun.awaitOnEventThread(5000, () -> ProgramRun.find(from.getRenderer()
                .getListCellRendererComponent(new JList(), from.getSelectedItem(), -1, false, false), JLabel.class, "- Ring 1", false)));
        assertNotNull("no excess end's count and type", ProgramRun.find(frame.getContentPane(), JLabel.class, "0xE1", true));
        ProgramRun.onEventThread(() -> ring.setValue(new BigDecimal(15)));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals("15", ProgramRun.awaitOnEventThread(30000, () -> {
            String sent = String.valueOf(run.terminal.getValues().get(4102, "RING_CONFIG_NUMBER_OF_TRIB_PORTS"));
            return sent.equals("15") ? sent : null;
        }));
        JProgressBar inUse = ProgramRun.find(frame.getContentPane(), JProgressBar.class, "circuitCapacityUsageBar", true);
        assertEquals("15x / 100x", ProgramRun.awaitOnEventThread(10000, () -> inUse.getString().startsWith("15x") ? inUse.getString() : null));
    }
}
