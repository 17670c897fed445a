package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;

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
import wmt.common.framework.Connection;
import wmt.common.framework.SectionKind;
import wmt.common.framework.StatusCode;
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
     * Two circuits from the ring to the tributary card in slot 3 are applied and sent: each end
     * counts its connection type's share (a ring end 1, a tributary end a half) in the connections
     * in use, so the second can be applied, and the count follows each Apply.
     */
    @Test
    public void twoCircuitsFromTheRingAreAppliedAndSent() throws Exception {
        ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
        JProgressBar inUse = ProgramRun.awaitOnEventThread(20000, () -> ProgramRun.find(frame.getContentPane(), JProgressBar.class,
                "circuitCapacityUsageBar", true));
        assertNotNull("no connections in use", inUse);
        int before = Integer.parseInt(inUse.getString().replaceAll("x.*", ""));
        apply(1, 1);
        apply(2, 2);
        // each drop takes one pass through ring circuit (1) and adds 1.5
        String counted = (before + 1) + "x / 100x";
        ProgramRun.awaitOnEventThread(10000, () -> counted.equals(inUse.getString()) ? counted : null);
        assertEquals(counted, inUse.getString());
        send("ring1 1 slot3 1, ring1 2 slot3 2, ");
        disconnectAll();
    }

    /**
     * Two circuits from the ring to the tributary card in slot 3, ring port 3 to port 3 and ring port
     * 4 to port 4, applied and sent: the first one's row selected in the ring's tree, Disconnect and
     * Send take only that circuit away.
     */
    @Test
    public void oneCircuitOfTwoIsDisconnectedAndSent() throws Exception {
        ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
        apply(3, 3);
        apply(4, 4);
        send("ring1 3 slot3 3, ring1 4 slot3 4, ");
        // the first circuit's row in the ring's tree, its group expanded, as a user selects it
        AbstractButton disconnect = ProgramRun.awaitOnEventThread(20000, () -> {
            JTable tree = ProgramRun.find(frame.getContentPane(), JTable.class, "ConnectableComponentTree", true);
            ((JTree) tree.getCellRenderer(0, 0)).expandRow(0);
            for (int row = 1; row < tree.getRowCount(); row++) {
                tree.setRowSelectionInterval(row, row);
                AbstractButton b = ProgramRun.find(frame.getContentPane(), AbstractButton.class, "DisconnectComboBoxButton", true);
                if (selected("PortFromCombo").equals("Unknown Port 3") && selected("PortToCombo").equals("Port 3") && b.isEnabled()) {
                    return b;
                }
            }
            return null;
        });
        assertNotNull("Disconnect is not offered at the circuit's row", disconnect);
        ProgramRun.click(disconnect);
        send("ring1 4 slot3 4, ");
        disconnectAll();
    }

    /** A circuit made disabled, as an aux port's NMS link is, stays disabled in its clone. */
    @Test
    public void aCloneOfADisabledCircuitStaysDisabled() {
        assertTrue(((Connection) circuit(false).clone()).isDisabled());
    }

    /** A circuit's clone is equal to it, so a hash set that holds the circuit holds its clone. */
    @Test
    public void aHashSetOfACircuitHoldsItsClone() {
        Connection circuit = circuit(true);
        assertTrue(new HashSet<>(Collections.singleton(circuit)).contains(circuit.clone()));
    }

    /** The aux port 1 NMS link to the unit's port 1, as the circuits model makes it, enabled or not. */
    private static Connection circuit(boolean enabled) {
        return new Connection("Aux port 1 NMS port 1", enabled, SectionKind.AUXILIARY, true, "aux", 1, "idu", 1, null, StatusCode.OK);
    }

    /** Applies a circuit from the ring's port to the port of the tributary card in slot 3, as a user chooses them. */
    private static void apply(int ringPort, int port) throws Exception {
        AbstractButton apply = ProgramRun.awaitOnEventThread(20000, () -> {
            AbstractButton b = ProgramRun.find(frame.getContentPane(), AbstractButton.class, "ConnectApplyButton", true);
            return b != null && choose("From", "RING 1", "Unknown Port " + ringPort) && choose("To", "DATA 3", "Port " + port)
                    && b.isEnabled() ? b : null;
        });
        assertNotNull("the circuit from ring port " + ringPort + " can't be applied", apply);
        ProgramRun.click(apply);
    }

    /**
     * Selects the module whose name ends with module and its port named port in the From or To
     * combos; true once both are selected.
     */
    private static boolean choose(String side, String module, String port) {
        JComboBox modules = ProgramRun.find(frame.getContentPane(), JComboBox.class, "Module" + side + "Combo", true);
        for (int i = 0; i < modules.getItemCount() && !String.valueOf(modules.getSelectedItem()).endsWith(module); i++) {
            modules.setSelectedIndex(i);
        }
        JComboBox ports = ProgramRun.find(frame.getContentPane(), JComboBox.class, "Port" + side + "Combo", true);
        for (int i = 0; i < ports.getItemCount() && !String.valueOf(ports.getSelectedItem()).equals(port); i++) {
            ports.setSelectedIndex(i);
        }
        return String.valueOf(modules.getSelectedItem()).endsWith(module) && String.valueOf(ports.getSelectedItem()).equals(port);
    }

    /** The text of the selected item of the combo named name. */
    private static String selected(String name) {
        return String.valueOf(ProgramRun.find(frame.getContentPane(), JComboBox.class, name, true).getSelectedItem());
    }

    /** Sends the changes; the terminal then holds the circuits as sent (each from, port, to and port, then ", "), and the Send ends. */
    private static void send(String sent) throws Exception {
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        String[] held = {""};
        ProgramRun.awaitOnEventThread(30000, () -> {
            held[0] = "";
            for (int row = 1; row <= 4; row++) {
                if (!"".equals(run.terminal.getValues().get(1, "CIR_CONFIG_POINT_1_CONTEXT_NAME", row) + "")) {
                    for (String point : new String[] {"POINT_1_CONTEXT_NAME", "POINT_1_PORT", "POINT_2_CONTEXT_NAME", "POINT_2_PORT"}) {
                        held[0] += run.terminal.getValues().get(1, "CIR_CONFIG_" + point, row) + (point.endsWith("2_PORT") ? ", " : " ");
                    }
                }
            }
            // the first Send of circuits writes each of the table's 128 rows, the last well after its window closes
            return held[0].equals(sent) && run.terminal.getValues().get(1, "CIR_CONFIG_CIRCUIT_NAME", 128) != null ? held : null;
        });
        assertEquals(sent, held[0]);
        Window send = ProgramRun.awaitWindow(" Send", 1000);
        assertTrue("the Send does not end", send == null || ProgramRun.awaitHidden(send, 30000));
    }

    /** Disconnects the ring's circuits to the tributary card in slot 3 (its group row) and sends, for the other tests. */
    private static void disconnectAll() throws Exception {
        AbstractButton disconnect = ProgramRun.awaitOnEventThread(20000, () -> {
            ProgramRun.find(frame.getContentPane(), JTable.class, "ConnectableComponentTree", true).setRowSelectionInterval(0, 0);
            AbstractButton b = ProgramRun.find(frame.getContentPane(), AbstractButton.class, "DisconnectComboBoxButton", true);
            return selected("PortFromCombo").equals("None") && selected("ModuleToCombo").endsWith("DATA 3") && b.isEnabled() ? b : null;
        });
        assertNotNull("the circuits can't be disconnected", disconnect);
        ProgramRun.click(disconnect);
        send("");
    }
}
