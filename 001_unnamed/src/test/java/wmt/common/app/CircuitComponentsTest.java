package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;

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
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
        // Tributary cards (DAC, type 3) in slots 3 and 4, 16xE1 each (one capability row)
        String[] capability = {"TYPE", "IMPEDANCE", "LINE_ENCODING", "BACKPLANE_TYPE", "BACKPLANE_PORTS", "NUMBER_OF_TRIBS"};
        int[] capabilityValues = {1, 4, 4, 1, 16, 16};
        for (int slot = 3; slot <= 4; slot++) {
            for (String column : new String[] {"EXPECTED_TYPE", "DETECTED_TYPE"}) {
                terminal.getValues().set(1, "SLOT_CONFIG_" + column, 3, slot);
            }
            terminal.getValues().set(1, "SLOT_CONFIG_STATUS", 1, slot);
            Object[] tribs = {"TYPE", 1, "NUMBER_OF_TRIBS", 16, "CAPABILITY_LAST_INDEX", 1};
            for (int i = 0; i < tribs.length; i += 2) {
                terminal.getValues().set(slot * 4096 + 3, "TRIB_CONFIG_" + tribs[i], tribs[i + 1], 0);
            }
            for (int i = 0; i < capability.length; i++) {
                terminal.getValues().set(slot * 4096 + 3, "TRIB_CONFIG_CAPABILITY_" + capability[i], capabilityValues[i], 1);
            }
        }
        run = ProgramRun.start(terminal);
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

    /**
     * A click on a module in the diagram shows its circuits: DATA 4's (Slot 4, From DATA 4), then
     * the ring's again.
     */
    @Test
    public void aClickOnAModuleShowsItsCircuits() throws Exception {
        ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
        String[][] modules = {{"- DATA 4", "Slot 4"}, {"- RING 1", "Ring 1"}};
        for (String[] module : modules) {
            JLabel label = ProgramRun.awaitOnEventThread(20000, () -> ProgramRun.find(frame.getContentPane(), JLabel.class, module[0], true));
            assertNotNull(module[0] + " is not in the diagram", label);
            ProgramRun.onEventThread(() -> label.scrollRectToVisible(label.getBounds()));
            ProgramRun.clickAt(label, label);
            assertNotNull(module[1] + "'s circuits are not shown", ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.find(frame.getContentPane(),
                    JLabel.class, "Port-to-port connections for " + module[1] + ":", true) != null
                    && selected("ModuleFromCombo").endsWith(module[0]) ? label : null));
        }
    }

    /**
     * Two circuits from the ring to the tributary card in slot 3, ring port 1 to port 3 and ring port
     * 2 to port 1, as read from the terminal: the first one's row selected in the ring's tree,
     * Disconnect and Send take only that circuit away.
     */
    @Test
    public void oneCircuitOfTwoIsDisconnectedAndSent() throws Exception {
        String[][] circuits = {{"ring1", "1", "slot3", "3"}, {"ring1", "2", "slot3", "1"}};
        run.terminal.getValues().set(1, "CIR_CONFIG_LAST_USED_ENTRY_INDEX", 2, 0);
        for (int row = 1; row <= 2; row++) {
            Object[] circuit = {"CIRCUIT_NAME", "Feeder-" + row, "CIRCUIT_TYPE", 1, "CIRCUIT_COMMISSIONED", 1, "CIRCUIT_STATUS", 2,
                    "POINT_1_CONTEXT_NAME", circuits[row - 1][0], "POINT_1_PORT", Integer.valueOf(circuits[row - 1][1]),
                    "POINT_2_CONTEXT_NAME", circuits[row - 1][2], "POINT_2_PORT", Integer.valueOf(circuits[row - 1][3])};
            for (int i = 0; i < circuit.length; i += 2) {
                run.terminal.getValues().set(1, "CIR_CONFIG_" + circuit[i], circuit[i + 1], row);
            }
        }
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
        // the first circuit's row in the ring's tree, its group expanded, as a user selects it
        AbstractButton disconnect = ProgramRun.awaitOnEventThread(20000, () -> {
            JTable tree = ProgramRun.find(frame.getContentPane(), JTable.class, "ConnectableComponentTree", true);
            if (tree == null || tree.getRowCount() == 0) {
                return null;
            }
            ((JTree) tree.getCellRenderer(0, 0)).expandRow(0);
            for (int row = 1; row < tree.getRowCount(); row++) {
                tree.setRowSelectionInterval(row, row);
                if (selected("PortFromCombo").equals("Unknown Port 1") && selected("PortToCombo").equals("Port 3")) {
                    return ProgramRun.find(frame.getContentPane(), AbstractButton.class, "DisconnectComboBoxButton", true);
                }
            }
            return null;
        });
        assertTrue("Disconnect is not offered at the circuit's row", disconnect != null && disconnect.isEnabled());
        ProgramRun.click(disconnect);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals("Feeder-2", ProgramRun.awaitOnEventThread(20000, () -> {
            String names = run.terminal.getValues().get(1, "CIR_CONFIG_CIRCUIT_NAME", 1) + ""
                    + run.terminal.getValues().get(1, "CIR_CONFIG_CIRCUIT_NAME", 2);
            return names.equals("Feeder-2") ? names : null;
        }));
        // the terminal without circuits again, for the other tests
        for (int row = 1; row <= 2; row++) {
            run.terminal.getValues().set(1, "CIR_CONFIG_CIRCUIT_NAME", "", row);
        }
        run.terminal.getValues().set(1, "CIR_CONFIG_LAST_USED_ENTRY_INDEX", 0, 0);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
    }

    /** The text of the selected item of the combo named name. */
    private static String selected(String name) {
        return String.valueOf(ProgramRun.find(frame.getContentPane(), JComboBox.class, name, true).getSelectedItem());
    }
}
