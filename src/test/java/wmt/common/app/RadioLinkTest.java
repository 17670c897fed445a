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

    /**
     * Started once for the whole class and closed after the last test, so every test drives the
     * same program and terminal.
     */
    private static ProgramRun run;
    /**
     * Stays null if the main window did not appear within the setup's wait, which is why each test
     * asserts it first.
     */
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
        for (String side : new String[] {"PATH", "PRIMARY", "SECONDARY"}) {
            // Empties the path, primary and secondary contexts of protection row 2, which together
            // with the type set below leaves the two radio cards unpaired.
            terminal.getValues().set(1, "PROT_CONFIG_" + side + "_CONTEXT", "", 2);
        }
        terminal.getValues().set(1, "PROT_CONFIG_PROTECTION_TYPE", 1, 2);
        // A tributary card (DAC, type 3) in slot 3, DATA 3: 16xE1, its 16 lines' settings and
        // loopback controls (line 1 looped back line facing for a minute), as such a card holds them.
        for (int i = 0; i < 3; i++) {
            // Parallel lookups by the same index: expected type 3, detected type 3 and status 1,
            // all written for slot 3 (the last argument).
            terminal.getValues().set(1, new String[] {"SLOT_CONFIG_EXPECTED_TYPE", "SLOT_CONFIG_DETECTED_TYPE",
                "SLOT_CONFIG_STATUS"}[i], new int[] {3, 3, 1}[i], 3);
        }
        // These arrays, and the ones below, hold name and value pairs: even indices are name
        // suffixes and odd indices their values.
        Object[] card = {"CONFIG_TYPE", 1, "CONFIG_NUMBER_OF_TRIBS", 16, "CONFIG_CAPABILITY_LAST_INDEX", 1};
        Object[] capability = {"TYPE", 1, "IMPEDANCE", 4, "LINE_ENCODING", 4, "BACKPLANE_TYPE", 1, "BACKPLANE_PORTS", 16,
            "NUMBER_OF_TRIBS", 16};
        Object[] line = {"CONFIG_NAME", "", "CONFIG_COMMISSIONED", 1, "CONFIG_IMPEDANCE", 4, "CONFIG_LINE_ENCODING", 4,
            "CONFIG_LINE_LENGTH", 0, "FAULT_TRIB_LOOPBACK_DURATION", 0, "FAULT_TRIB_LOOPBACK_TYPE", 1, "FAULT_TRIB_A_I_S", 0};
        // Steps through the longest list, which has 8 pairs. The card's 3 pairs and the
        // capability's 6 pairs are guarded by their own lengths, so i stops at 4 for the card and
        // at 10 for the capability. The card is written as entry 0, the capability as entry 1, and
        // each line setting to all 16 lines.
        for (int i = 0; i < line.length; i += 2) {
            if (i < card.length) {
                terminal.getValues().set(12291, "TRIB_" + card[i], card[i + 1], 0);
            }
            if (i < capability.length) {
                terminal.getValues().set(12291, "TRIB_CONFIG_CAPABILITY_" + capability[i], capability[i + 1], 1);
            }
            for (int n = 1; n <= 16; n++) {
                terminal.getValues().set(12291, "TRIB_" + line[i], line[i + 1], n);
            }
        }
        terminal.getValues().set(12291, "TRIB_FAULT_TRIB_LOOPBACK_DURATION", 60, 1);
        // Their PRBS link tests, off, each with its packed G.821 record (line 1: 3600 bit errors).
        for (int n = 1; n <= 16; n++) {
            terminal.getValues().set(12291, "TRIB_FAULT_LINK_TEST_ENABLED", 0, n);
            terminal.getValues().set(12291, "TRIB_FAULT_LINK_TEST_PATTERN_LOSS", 2, n);
            byte[] record = new byte[44];
            record[6] = (byte) (n == 1 ? 0x0e : 0);
            record[7] = (byte) (n == 1 ? 0x10 : 0);
            terminal.getValues().set(12291, "TRIB_FAULT_LINK_TEST_PACKED_DATA", record, n);
            // its CRC error monitor: started 13 Dec 2026 01:02:03, no errors
            terminal.getValues().set(12291, "TRIB_FAULT_CRC_ERROR_MONITOR_START_TIME", new byte[] {7, -22, 12, 13, 1, 2, 3, 0, '+', 0, 0}, n);
            terminal.getValues().set(12291, "TRIB_FAULT_CRC_ERRORED_FRAMES", 0, n);
            terminal.getValues().set(12291, "TRIB_FAULT_CRC_ALIGNMENT_ERRORED_SEC", 0, n);
        }
        // The card's capability of one CRC error monitor.
        Object[] crcCapacity = {"GENERIC_CAP_ID", 19, "GENERIC_CAP_OBJ_TYPE", 0x14, "GENERIC_CAP_VALUE", "1"};
        // Written as entry 1 of the card, the same entry index as the capability above.
        for (int i = 0; i < crcCapacity.length; i += 2) {
            terminal.getValues().set(12291, (String) crcCapacity[i], crcCapacity[i + 1], 1);
        }
        // Setup is finished before the program starts, so its first read already sees the cards.
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
    }

    @AfterClass
    public static void stop() throws Exception {
        // run is null when starting failed, so close is skipped rather than throwing a second
        // exception.
        if (run != null) {
            run.close();
        }
    }

    /** System / Controls of RAC 2's link shows the card's own controls: Send writes its loopback. */
    @Test
    public void systemControlsOfTheSecondLinkSendItsLoopback() throws Exception {
        assertNotNull("no main window", frame);
        // Every test reopens the screen itself instead of relying on one left open by another
        // test.
        ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        ProgramRun.selectModule(frame, "RAC 2-RAC");
        JComboBox loopback = ProgramRun.awaitOnEventThread(15000, () -> {
            // The label is searched for only once tab 1 is titled RAC 2; otherwise the same label
            // on the first link's tab could be found instead.
            JLabel label = ProgramRun.find(frame.getContentPane(), JTabbedPane.class, null, true).getTitleAt(1).equals("RAC 2")
                    ? ProgramRun.find(frame.getContentPane(), JLabel.class, "Bus Facing Digital Loopback", true) : null;
            // Waits until the combo shows Off, the value read from the terminal, so the change
            // below is made to a control that is already filled.
            return label != null && "Off".equals(((JComboBox) label.getLabelFor()).getSelectedItem()) ? (JComboBox) label.getLabelFor() : null;
        });
        assertNotNull("no loopback control of RAC 2", loopback);
        // The Swing component is changed on the event thread, as Swing requires.
        ProgramRun.onEventThread(() -> loopback.setSelectedItem("On"));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals(Long.valueOf(0), ProgramRun.awaitOnEventThread(30000,
                () -> Long.valueOf(0).equals(run.terminal.getValues().get(8195, "RM_FAULT_DIGITAL_LOOPBACK")) ? Long.valueOf(0) : null));
    }

    /** System / Controls of the tributary card DATA 3 shows its first line's loopback as read. */
    @Test
    public void systemControlsOfATributaryCardShowItsLinesLoopback() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        // The module is selected by the name under which it is listed.
        ProgramRun.selectModule(frame, "DAC 3-----");
        assertNotNull("line 1's loopback time not shown", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "00:01:00", true)));
    }

    /** Transmit AIS of DATA 3's first line, On for the minute its dialog offers: Send writes it to the line. */
    @Test
    public void systemControlsOfATributaryCardSendALinesAis() throws Exception {
        // Reused as a step: it opens the screen, selects DAC 3 and waits until the line settings
        // are shown.
        systemControlsOfATributaryCardShowItsLinesLoopback();
        JLabel ais = ProgramRun.find(frame.getContentPane(), JLabel.class, "Transmit AIS:", true);
        // The AIS control's first state button opens a dialog whose Ok is awaited, because the
        // dialog appears asynchronously.
        ProgramRun.click(ProgramRun.find(ais.getLabelFor(), javax.swing.AbstractButton.class, "stateButton0", true));
        ProgramRun.click(ProgramRun.awaitInDialog(javax.swing.AbstractButton.class, "Ok", 10000));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals(Long.valueOf(60), ProgramRun.awaitOnEventThread(30000,
                () -> Long.valueOf(60).equals(run.terminal.getValues().get(12291, "TRIB_FAULT_TRIB_A_I_S", 1)) ? Long.valueOf(60) : null));
    }

    /** DATA 3's first line shows the G.821 counts of its PRBS test, decoded from the record the card packs; PRBS Test On and Send write its link test, each time. */
    @Test
    public void systemControlsOfATributaryCardShowALinesPrbsCounts() throws Exception {
        systemControlsOfATributaryCardShowItsLinesLoopback();
        assertNotNull("line 1's bit errors not shown", ProgramRun.awaitOnEventThread(15000, () -> {
            javax.swing.JTable g821 = ProgramRun.find(ProgramRun.find(frame.getContentPane(), java.awt.Component.class,
                    "unnamed.PrbsG821Panel", true), javax.swing.JTable.class, null, true);
            // Cell row 3, column 1 is read through String.valueOf and trimmed, so an empty or
            // padded cell does not throw and only an exact 3600 passes.
            return g821 != null && "3600".equals(String.valueOf(g821.getValueAt(3, 1)).trim()) ? g821 : null;
        }));
        // PRBS Test On of the first line and Send, then Off and On again, each once the lines read again after the last
        // Send are shown: each is written to the line's link test.
        for (String state : new String[] {"On", "Off", "On"}) {
            ProgramRun.click(ProgramRun.find(ProgramRun.find(frame.getContentPane(), java.awt.Component.class,
                    "diagnosticControlTimerView", true), javax.swing.AbstractButton.class, state, true));
            // Captures the timer view as it is before the Send; the wait at the end of each pass
            // uses it.
            java.awt.Component clicked = ProgramRun.find(frame.getContentPane(), java.awt.Component.class, "diagnosticControlTimerView", true);
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
            // On is written as -1 and Off as 0. So the three passes expect -1, 0 and -1 in turn.
            Long written = Long.valueOf("On".equals(state) ? -1 : 0);
            assertEquals(state + " not written", written, ProgramRun.awaitOnEventThread(30000,
                    () -> written.equals(run.terminal.getValues().get(12291, "TRIB_FAULT_LINK_TEST_ENABLED", 1)) ? written : null));
            // Waits until a new view instance replaces the captured one, meaning the screen was
            // rebuilt after the Send's read. Without this wait, the next pass could click a button
            // on the stale view.
            ProgramRun.awaitOnEventThread(30000, () -> ProgramRun.find(frame.getContentPane(), java.awt.Component.class,
                    "diagnosticControlTimerView", true) != clicked ? state : null);
        }
        // On of line 2 while line 1's is On, and Send: only one tributary runs PRBS, line 2.
        java.awt.Component first = ProgramRun.find(frame.getContentPane(), java.awt.Component.class, "diagnosticControlTimerView", true);
        ProgramRun.onEventThread(() -> ProgramRun.find(frame.getContentPane(), javax.swing.JTable.class, "TributaryTable", true)
                .setRowSelectionInterval(1, 1));
        // Selecting the row rebuilds the timer view, so the new instance is awaited before its On
        // is clicked.
        java.awt.Component second = ProgramRun.awaitOnEventThread(15000, () -> {
            java.awt.Component view = ProgramRun.find(frame.getContentPane(), java.awt.Component.class, "diagnosticControlTimerView", true);
            return view != first ? view : null;
        });
        ProgramRun.click(ProgramRun.find(second, javax.swing.AbstractButton.class, "On", true));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        java.util.concurrent.Callable<String> links = () -> run.terminal.getValues().get(12291, "TRIB_FAULT_LINK_TEST_ENABLED", 2)
                + " " + run.terminal.getValues().get(12291, "TRIB_FAULT_LINK_TEST_ENABLED", 1);
        // Polls first, then calls the callable again in an assertion, so a timeout fails with both
        // values in the message.
        ProgramRun.awaitOnEventThread(30000, () -> "-1 0".equals(links.call()) ? links : null);
        assertEquals("line 2's and line 1's link tests", "-1 0", links.call());
    }

    /**
     * Performance of DATA 3, a card with no monitors of its own, says so once its CRC error monitor is read; the
     * monitor's performance rows name their counts, and follow them once it watches a line; a line chosen and sent is watched,
     * one chosen and not sent is dropped by Refresh all, and a line the terminal no longer watches is no longer shown.
     */
    @Test
    public void performanceOfATributaryCardSaysItHasNoMonitors() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "Performance", "Performance");
        ProgramRun.selectModule(frame, "DAC 3-----");
        // While the monitor watches no line, this notice is shown.
        String notice = "The selected module has no performance data, please select another module.";
        assertNotNull(notice + " not shown", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, notice, true)));
        // The three row names must be present inside the performance panel even while the notice
        // is shown.
        for (String name : new String[] {"Elapsed Time", "CRC Errored Frames", "Frame Alignment Errored Seconds"}) {
            assertNotNull(name + " row not named", ProgramRun.awaitOnEventThread(15000, () -> ProgramRun.find(ProgramRun.find(
                    frame.getContentPane(), java.awt.Component.class, "unnamed.PerformancePanel", true), JLabel.class, name, false)));
        }
        // The monitor set to watch line 1 at the terminal, which has counted 8 errored frames since, and the screen read
        // again: the terminal's count is shown as it is; Reset shows 0, and a count raised there then shows its rise.
        run.terminal.getValues().set(12291, "TRIB_CONFIG_CRC_ERROR_MONITOR_ENABLED", 1, 1);
        run.terminal.getValues().set(12291, "TRIB_CONFIG_CRC_ERROR_MONITOR_TYPE", 1, 1);
        run.terminal.getValues().set(12291, "TRIB_FAULT_CRC_ERRORED_FRAMES", 8, 1);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        assertNotNull("the monitor's counts not shown", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, notice, true) == null ? frame : null));
        assertEquals("the terminal's count not shown", "8", awaitErroredFrames("8"));
        ProgramRun.click(ProgramRun.find(frame.getContentPane(), javax.swing.AbstractButton.class, "Reset", true));
        assertEquals("Reset does not show 0", "0", awaitErroredFrames("0"));
        // Reset sets the shown count to 0 from a count of 8, so raising it to 11 is expected to
        // show the rise, 11 − 8 = 3.
        run.terminal.getValues().set(12291, "TRIB_FAULT_CRC_ERRORED_FRAMES", 11, 1);
        assertEquals("the rise since Reset not shown", "3", awaitErroredFrames("3"));
        // Line 3 and Bus Facing chosen on the screen and sent: the terminal watches line 3 alone, bus facing, the screen
        // shows them after the Send's read, and line 3's counts.
        JComboBox lines = ProgramRun.find(ProgramRun.find(frame.getContentPane(), JLabel.class, "Tributary", true).getParent(),
                JComboBox.class, null, true);
        ProgramRun.onEventThread(() -> lines.setSelectedIndex(2));
        ProgramRun.click(ProgramRun.find(frame.getContentPane(), javax.swing.AbstractButton.class, "Bus Facing", true));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals("line 3, bus facing, not written (line 1 watched, line 3 watched, its direction)", "2 1 2",
                ProgramRun.awaitOnEventThread(30000, () -> {
                    String written = run.terminal.getValues().get(12291, "TRIB_CONFIG_CRC_ERROR_MONITOR_ENABLED", 1) + " "
                            + run.terminal.getValues().get(12291, "TRIB_CONFIG_CRC_ERROR_MONITOR_ENABLED", 3) + " "
                            + run.terminal.getValues().get(12291, "TRIB_CONFIG_CRC_ERROR_MONITOR_TYPE", 3);
                    return "2 1 2".equals(written) ? written : null;
                }));
        run.terminal.getValues().set(12291, "TRIB_FAULT_CRC_ERRORED_FRAMES", 5, 3);
        assertEquals("line 3 and its count not shown", "3 Bus Facing 5", ProgramRun.awaitOnEventThread(15000, () -> {
            JLabel name = ProgramRun.find(frame.getContentPane(), JLabel.class, "CRC Errored Frames", true);
            // The count label sits right after its name label among the children of the same
            // parent; the lookup relies on that order.
            java.util.List<java.awt.Component> row = java.util.Arrays.asList(name.getParent().getComponents());
            String shown = lines.getSelectedItem() + (ProgramRun.find(frame.getContentPane(), javax.swing.AbstractButton.class,
                    "Bus Facing", true).isSelected() ? " Bus Facing " : " ") + ((JLabel) row.get(row.indexOf(name) + 1)).getText();
            return "3 Bus Facing 5".equals(shown) ? shown : null;
        }));
        // Line 6 chosen and not sent, then Refresh all: the screen reads the monitor again and shows line 3.
        ProgramRun.onEventThread(() -> lines.setSelectedIndex(5));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        assertEquals("the watched line not shown again after Refresh", "3", ProgramRun.awaitOnEventThread(15000, () -> {
            Object shown = ProgramRun.find(ProgramRun.find(frame.getContentPane(), JLabel.class, "Tributary", true).getParent(),
                    JComboBox.class, null, true).getSelectedItem();
            return "3".equals(String.valueOf(shown)) ? "3" : null;
        }));
        // The terminal stops watching line 3 and Refresh all reads it again: no line is watched, so the card says so again.
        run.terminal.getValues().set(12291, "TRIB_CONFIG_CRC_ERROR_MONITOR_ENABLED", 2, 3);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        assertNotNull("a line no longer watched still shown after Refresh", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, notice, true)));
    }

    /** The CRC Errored Frames shown, once it is the one awaited (null if it never is). */
    private static String awaitErroredFrames(String awaited) throws Exception {
        // Looks up the row name label anew on each poll, because the panel may be rebuilt after a
        // reset or refresh.
        return ProgramRun.awaitOnEventThread(15000, () -> {
            JLabel name = ProgramRun.find(frame.getContentPane(), JLabel.class, "CRC Errored Frames", true);
            java.util.List<java.awt.Component> row = java.util.Arrays.asList(name.getParent().getComponents());
            // The count label is the next sibling of the name label. The lambda returns the
            // awaited text only on an exact match.
            return awaited.equals(((JLabel) row.get(row.indexOf(name) + 1)).getText()) ? awaited : null;
        });
    }
}
