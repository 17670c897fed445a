/*
 * Drives the whole program through the card's diagnostics and configuration screens and checks
 * what each screen shows and what each Send writes back into the terminal's values. The program is
 * started once for the class against a terminal loaded from the unit and card value files. start
 * builds the terminal, adjusts one value, starts the program and waits for its main window; every
 * test then shares that one run and frame, and stop closes it. Because the card's models load in
 * the background, tests poll with bounded sleeps or ProgramRun waits. The find and named helpers
 * walk component trees by class name, text or component name.
 */
package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A9: a unit holding an Ethernet data access card (stubs/terminal/ethernet-card-values.txt) in
 * slot 1. Its modules load to the end (the card's capability table is read, so the channel and port
 * models it feeds start), Diagnostics > System / Controls offers the card as a module, and selecting
 * it shows the ethernet diagnostics panel (DiagnosticsPlugin, EthernetDiagnosticsPanel) in the
 * card's Port / Channel Status tab with the card's bridge status; Refresh all then reads the card's models again to the end.
 */
public class EthernetDiagnosticsTest {

    /**
     * Shared by all tests: set once in start and closed in stop, so any value a test writes into
     * the terminal stays for the tests run after it, which is why the shutdown test restores its
     * value at its end.
     */
    private static ProgramRun run;
    /**
     * The main window from start; it is not asserted there, so a window that never came shows up
     * as the first assertion failing in each test.
     */
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        // The two value files are joined with the platform path separator into a single --values
        // argument, the unit's file first and the card's after it.
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/ethernet-card-values.txt");
        // Port 4 is in state 2, one of the valid states 1 to 3.
        terminal.getValues().set(4099, "INU_ES_CONFIG_PORT_STATE", 2, 4);
        // The port state is set before the program starts, so the program's very first read of the
        // card already sees port 4 in state 2; the Plug-ins test later checks that a Send leaves
        // it at 2.
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
    }

    @AfterClass
    public static void stop() throws Exception {
        run.close();
    }

    @Test
    public void systemControlsShowTheEthernetDiagnosticsPanelOfTheCard() throws Exception {
        assertNotNull("no main window", frame);
        // The returned title must end with the spaceless System/Controls, even though the menu
        // item itself is written with spaces.
        String title = ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        assertTrue(title, title.endsWith("System/Controls"));
        // The module list offers the card (its logical component, DATA 1).
        ProgramRun.selectModule(frame, "DATA 1");

        // The card's first tab holds the ethernet diagnostics panel: its view, built by the
        // plug-in's factory from the card's models, replaces the wait label.
        JTabbedPane tabs = null;
        // Polls every 100 ms for at most 150 tries, about 15 seconds, taking the first showing
        // tabbed pane in the frame; find compares the exact class name, so a subclass of
        // JTabbedPane would not match.
        for (int i = 0; i < 150 && tabs == null; i++) {
            Thread.sleep(100);
            tabs = (JTabbedPane) find(frame, "javax.swing.JTabbedPane");
        }
        assertNotNull("no tabs of the card", tabs);
        // The selected tab must be the card's status tab, which checks both its title and that the
        // screen opens on it.
        assertEquals("Port / Channel Status", tabs.getTitleAt(tabs.getSelectedIndex()));
        Component view = tabs.getSelectedComponent();
        // The view is identified by its exact runtime class name as it stands, so another view
        // class fails here even with the same content.
        assertEquals("unnamed.ViewPanel2", view.getClass().getName());
        Component ports = null;
        // A second bounded poll, about 10 seconds, for the port list inside the view, which
        // replaces the wait label once the card's models are built.
        for (int i = 0; i < 100 && ports == null; i++) {
            Thread.sleep(100);
            ports = find((Container) view, "unnamed.PortListPanel");
        }
        assertNotNull("the ethernet diagnostics panel is not shown", ports);
        // Checked only once the port list is there; find also matches label text, so this fails
        // while the wait label still shows beside the panel.
        assertFalse("still waiting", find((Container) view, "Please wait...") != null);
        // Its bridge status, read from the card (RSTP is on at port 1).
        Component bridge = null;
        // named skips the showing check and always returns the first match in tree order, so this
        // loop adds the check itself; a hidden first match keeps it polling until that label shows
        // or the 100 tries run out.
        for (int i = 0; i < 100 && bridge == null; i++) {
            Thread.sleep(100);
            bridge = named((Container) view, "label");
            bridge = bridge != null && bridge.isShowing() ? bridge : null;
        }
        assertNotNull("no bridge status", bridge);
        // The whole HTML text is compared, so a change in wording, in the bridge id format or in
        // the elapsed-time phrase fails the test.
        assertEquals("<html><b>Root bridge.</b> Local bridge 32768-00:1A:2B:3C:4D:5E. There have been 3 topology changes."
                + " The last change was 1 hour ago.</html>", ((JLabel) bridge).getText());

        // Refresh all reads the card's models again to the end (its event log poll among them,
        // refreshed while no screen listened), so Send is offered once more.
        final AbstractButton refresh = (AbstractButton) ProgramRun.awaitComponent("ToolbarRefreshButton", 1000);
        final AbstractButton send = (AbstractButton) ProgramRun.awaitComponent("ToolbarCommitButton", 1000);
        // The click runs on the event dispatch thread, and invokeAndWait returns only after
        // doClick has run, so the polling below starts after the refresh began.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                refresh.doClick(0);
            }
        });
        // First waits up to 2 seconds for Send to turn off, the sign that the refresh started; if
        // it never turns off, this loop just ends and the next finds Send already enabled.
        for (int i = 0; i < 20 && send.isEnabled(); i++) {
            Thread.sleep(100);
        }
        // Then waits up to 30 seconds for Send to come back, which the test takes as the end of
        // reading the card's models.
        for (int i = 0; i < 300 && !send.isEnabled(); i++) {
            Thread.sleep(100);
        }
        assertTrue("Send is not offered after Refresh all", send.isEnabled());
        // and the screen shows the card's view again, of the models read anew
        for (int i = 0; i < 150 && (ports == null || !ports.isShowing()); i++) {
            Thread.sleep(100);
            ports = find(frame, "unnamed.PortListPanel");
        }
        assertTrue("the card's view is not shown after Refresh all", ports != null && ports.isShowing());
    }

    /**
     * Diagnostics > Performance of the card shows the card's statistics, a row a counter and a
     * column a port or transport channel; Start, taken as Refresh all reads the card anew, counts
     * them from then on: port 1's in unicast packets, 1000 at Start, show 5 once the card counts 1005,
     * and its time counted over, 60000 ms at Start, shows 5 (seconds) once it is 65000 ms.
     */
    @Test
    public void performanceShowsTheStatisticsOfTheCard() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "Performance", "Performance");
        ProgramRun.selectModule(frame, "DATA 1");
        // The statistics table is looked up by its component name, with a wait of up to 15
        // seconds.
        final javax.swing.JTable table = (javax.swing.JTable) ProgramRun.awaitComponent("performance", 15000);
        assertNotNull("no statistics of the card", table);
        // The one-element array lets the anonymous Runnable hand its text back, because it can
        // only capture effectively final locals; the table is read on the event dispatch thread.
        final String[] shown = new String[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                shown[0] = table.getValueAt(1, 0) + " | " + table.getColumnName(1) + " | "
                        + table.getColumnName(table.getColumnCount() - 1);
            }
        });
        // Row 1 is In Unicast Pkts, column 1 is Port 1 and the last column is Channel 2; cell (1,
        // 1) is the one the rest of the test watches.
        assertEquals("In Unicast Pkts | Port 1 | Channel 2", shown[0]);
        final AbstractButton refresh = (AbstractButton) ProgramRun.awaitComponent("ToolbarRefreshButton", 1000);
        // Returns null until a showing Start button is also enabled, so the wait ends only on a
        // button that can be clicked.
        final AbstractButton start = ProgramRun.awaitOnEventThread(5000, () -> {
            AbstractButton button = ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Start", true);
            return button != null && button.isEnabled() ? button : null;
        });
        // Refresh and Start are clicked in one event-thread task, refresh first, so the counting
        // starts from the values that refresh reads.
        ProgramRun.onEventThread(() -> {
            refresh.doClick(0);
            start.doClick(0);
        });
        // The cell is read through its prepared renderer, the text on screen, not through
        // getValueAt; right after Start it must show 0.
        assertNotNull("port 1's count from Start is not shown", ProgramRun.awaitOnEventThread(10000, () -> "0".equals(
                ((JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1)).getText().trim()) ? table : null));
        // A 312-byte block, all zero except four bytes, is written as the packed statistics at
        // index 1; the next wait then expects port 1's cell to change from 0 to 5.
        byte[] packed = new byte[312];
        packed[6] = 3;
        packed[7] = (byte) 0xed;
        packed[310] = (byte) 0xfd;
        packed[311] = (byte) 0xe8;
        run.terminal.getValues().set(4099, "INU_ES_STAT_PACKED_DATA", packed, 1);
        assertNotNull("port 1's count since Start is not shown", ProgramRun.awaitOnEventThread(10000, () -> "5".equals(
                ((JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1)).getText().trim()) ? table : null));
        // Row 0, column 0 names Elapsed Time, and its column 1 must show 5 after the same block,
        // the time since Start in seconds.
        assertEquals("Elapsed Time | 5", ProgramRun.awaitOnEventThread(1000, () -> table.getValueAt(0, 0) + " | "
                + ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText().trim()));
    }

    /**
     * Each port of the card has its view in the panel, filled from the card's values: port 1's
     * status (link up, 100 Mbps full duplex, none of it shaped to time slots) and its shutdown
     * setting (not shut down).
     */
    @Test
    public void portViewShowsTheStatusAndShutdownOfThePort() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        ProgramRun.selectModule(frame, "DATA 1");
        Component status = null;
        // Waits up to about 20 seconds for a showing label or button whose text is exactly 0/100M
        // Full.
        for (int i = 0; i < 200 && status == null; i++) {
            Thread.sleep(100);
            status = find(frame, "0/100M Full");
        }
        assertNotNull("no status of port 1", status);
        // the port's view: its header, throughput, status row and shutdown choice
        Container view = status.getParent().getParent().getParent().getParent();
        assertNotNull("not the view of port 1", find(view, "Port 1"));
        // named returns the first component named boolean in tree order; its tool tip, not its
        // text, carries the link state.
        assertEquals("Port is up", ((JLabel) named(view, "boolean")).getToolTipText());
        assertTrue("port 1 is not shown as not shut down", ((AbstractButton) find(view, "Not Shutdown")).isSelected());
    }

    /**
     * The MAC Address Table's Load New Snapshot shows the addresses the card's bridge learned; a
     * shutdown of port 2 on the card shows in its view, and ending it there (Not Shutdown, Send)
     * reaches the card's row of port 2 (instance 1), as does starting one there (Shutdown, Send).
     */
    @Test
    public void macAddressTableSnapshotAndShutdownOfPort2ReachTheCard() throws Exception {
        // Sets port 2's shutdown duration (index 1) before the screen opens, so port 2 is read as
        // shut down; the last line of the test sets it back to 0.
        run.terminal.getValues().set(4099, "INU_ES_FAULT_PORT_SHUTDOWN_DURATION", 60, 1);
        ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        ProgramRun.selectModule(frame, "DATA 1");
        // Waits for any tabbed pane in the content pane before selecting a tab by its title.
        ProgramRun.awaitOnEventThread(20000, () -> ProgramRun.find(frame.getContentPane(), JTabbedPane.class, null, true));
        ProgramRun.onEventThread(() -> ProgramRun.selectTab(frame.getContentPane(), "MAC Address Table"));
        ProgramRun.click(ProgramRun.awaitOnEventThread(10000,
                () -> ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Load New Snapshot", true)));
        // The snapshot table must hold exactly 3 rows before its first row is read; columns 1 to 3
        // are joined with spaces.
        assertEquals("00-50-C2-12-34-01 Port 1 Dynamic", ProgramRun.awaitOnEventThread(15000, () -> {
            javax.swing.JTable table = ProgramRun.find(frame.getContentPane(), javax.swing.JTable.class, "listtable", true);
            return table != null && table.getRowCount() == 3 ? table.getValueAt(0, 1) + " " + table.getValueAt(0, 2) + " " + table.getValueAt(0, 3) : null;
        }));

        ProgramRun.onEventThread(() -> ProgramRun.selectTab(frame.getContentPane(), "Port / Channel Status"));
        // Returns port 2's Not Shutdown choice only while its Shutdown choice is selected; both
        // are looked up again on every poll because the view can be rebuilt.
        AbstractButton notShutdown = ProgramRun.awaitOnEventThread(20000, () -> {
            AbstractButton choice = port2Choice("Not Shutdown");
            return choice != null && port2Choice("Shutdown").isSelected() ? choice : null;
        });
        assertNotNull("port 2 is not shown shut down", notShutdown);
        ProgramRun.click(notShutdown);
        // Send is kept as the FileCommitAll button so that its enabled state and tool tip can be
        // watched after the ports are read again.
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        ProgramRun.click(send);
        // Waits until the terminal holds 0 at index 1; equals against Long.valueOf(0) matches only
        // a Long, not an Integer 0.
        assertNotNull("the end of port 2's shutdown does not reach the card", ProgramRun.awaitOnEventThread(30000,
                () -> Long.valueOf(0).equals(run.terminal.getValues().get(4099, "INU_ES_FAULT_PORT_SHUTDOWN_DURATION", 1)) ? frame : null));
        // The ports read again after the Send get new views: Shutdown, chosen in port 2's new one from a clean state,
        // shows Send pending; Send starts a shutdown without a time limit (-1), read back and shown
        AbstractButton shutdown = ProgramRun.awaitOnEventThread(30000, () -> {
            // Accepts the new Shutdown choice only once the old Not Shutdown button no longer
            // shows, so the click cannot land on the view from before the Send; Send must also be
            // enabled with the tool tip that has no pending changes.
            AbstractButton choice = port2Choice("Shutdown");
            return choice != null && choice.isEnabled() && !notShutdown.isShowing() && port2Choice("Not Shutdown").isSelected()
                    && send.isEnabled() && "Send to terminal".equals(send.getToolTipText()) ? choice : null;
        });
        assertNotNull("port 2 is not shown not shut down after the Send", shutdown);
        ProgramRun.click(shutdown);
        // The wait's result is ignored; the assertion below reports it if the pending tool tip
        // never came.
        ProgramRun.awaitOnEventThread(5000, () -> "Send new changes to terminal".equals(send.getToolTipText()) ? send : null);
        assertEquals("Send new changes to terminal", send.getToolTipText());
        ProgramRun.click(send);
        // Passes only when Send is enabled again, port 2's view shows Shutdown selected and the
        // terminal holds Long -1 at index 1.
        assertNotNull("port 2's shutdown does not reach the card", ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled()
                && port2Choice("Shutdown") != null && port2Choice("Shutdown").isSelected()
                && Long.valueOf(-1).equals(run.terminal.getValues().get(4099, "INU_ES_FAULT_PORT_SHUTDOWN_DURATION", 1)) ? frame : null));
        // Restores the duration to 0 so that port 2 is not shut down for any test run later
        // against the same terminal.
        run.terminal.getValues().set(4099, "INU_ES_FAULT_PORT_SHUTDOWN_DURATION", 0, 1);
    }

    /** The showing choice of that text in port 2's view, or null. */
    private static AbstractButton port2Choice(String text) {
        AbstractButton choice = null;
        // Starts at the showing Port 2 label and climbs its parents, searching each one for a
        // showing button of that text, so the nearest ancestor holding one decides; with no Port 2
        // label the result is null.
        for (Component c = ProgramRun.find(frame.getContentPane(), JLabel.class, "Port 2", true); c != null && choice == null; c = c.getParent()) {
            choice = ProgramRun.find(c, AbstractButton.class, text, true);
        }
        return choice;
    }

    /**
     * Diagnostics > History, on its first visit, opens at the card's Ethernet tributary (DATA 1, not
     * the card itself, which keeps no history) and shows the history bins it keeps: the report of
     * port 1 over its two quarter hours counts their Rx unicast frames.
     */
    @Test
    public void historyShowsTheBinsOfTheCardOnItsFirstVisit() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "History", "History");
        // No module is chosen here; the showing Report button is taken as the history having
        // loaded.
        AbstractButton report = ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Report", true));
        assertNotNull("no history of the card", report);
        ProgramRun.click(report);
        // The count is matched as the whole text of a label, group separators included.
        assertNotNull("the Rx unicast frames of port 1 are not shown", ProgramRun.awaitOnEventThread(5000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "5,400,000", true)));
    }

    /**
     * Alarms of the card lists the fault the card has in use; Alarm Actions, whose alarms are the
     * unit's modules' (the card's among them), lists the unit's alarm action.
     */
    @Test
    public void alarmsAndAlarmActionsTakeTheCardsFault() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "Alarms", "Alarms");
        // The card is picked by its listed name, dots included, since Alarms and Parts list the
        // card itself rather than DATA 1.
        ProgramRun.selectModule(frame, "DAC ES 1...");
        // Reads the first row of the first tree found and compares the string form of its last
        // path component.
        assertEquals("INU DAC ES fault", ProgramRun.awaitOnEventThread(15000, () -> {
            javax.swing.JTree tree = ProgramRun.find(frame.getContentPane(), javax.swing.JTree.class, null, true);
            return tree != null && tree.getRowCount() > 0 ? String.valueOf(tree.getPathForRow(0).getLastPathComponent()) : null;
        }));
        ProgramRun.open(frame, "Configuration", "Alarm Actions", "Alarm Actions");
        // Exactly one alarm action must be listed; any other count keeps the lambda returning null
        // until the wait times out.
        assertNotNull("no alarm action listed", ProgramRun.awaitOnEventThread(10000, () -> {
            javax.swing.JList list = ProgramRun.find(frame.getContentPane(), javax.swing.JList.class, null, true);
            return list != null && list.getModel().getSize() == 1 ? list : null;
        }));
    }

    /** Parts of the card shows the part number, revision and serial number read from the card. */
    @Test
    public void partsShowsTheCardsManufactureDetails() throws Exception {
        assertNotNull("no main window", frame);
        ProgramRun.open(frame, "Diagnostics", "Parts", "Parts");
        ProgramRun.selectModule(frame, "DAC ES 1...");
        String text = ProgramRun.awaitOnEventThread(10000, () -> {
            javax.swing.JTextPane pane = ProgramRun.find(frame.getContentPane(), javax.swing.JTextPane.class, null, true);
            // The document's text leaves out markup; runs of whitespace and non-breaking spaces
            // are squeezed to one space so the expected phrase matches however the pane lays it
            // out.
            String shown = pane == null ? "" : pane.getDocument().getText(0, pane.getDocument().getLength()).replaceAll("[\\s\\u00a0]+", " ");
            // Waits only for the serial number; the whole phrase is checked after, so a slow load
            // and a wrong detail give different failures.
            return shown.contains("E1234567") ? shown : null;
        });
        assertNotNull("the card's serial number is not shown", text);
        assertTrue(text, text.contains("Part Number: DAC-ES Part Revision: A Serial Number: E1234567"));
    }

    /**
     * Configuration > Plug-ins of the card (its Ethernet tributary, DATA 1) shows the settings of
     * its four ports as read from the card, a click on the card's row choosing its tributary, and
     * Send writes a port's changed name and flow control turned on to it (job A8), port 4's state
     * as read.
     */
    @Test
    public void plugInsShowThePortSettingsAndSendWritesAChangedName() throws Exception {
        ProgramRun.open(frame, "Configuration", "Plug-ins", "Plug-ins");
        ProgramRun.selectModule(frame, "DAC ES 1...");
        // Waits for four rows with Port 2 as row 1's name in column 3, the sign that the card's
        // values were read in.
        final javax.swing.JTable table = ProgramRun.awaitOnEventThread(30000, () -> {
            javax.swing.JTable ports = ProgramRun.find(frame.getContentPane(), javax.swing.JTable.class, "portTable", true);
            return ports != null && ports.getRowCount() == 4 && "Port 2".equals(ports.getValueAt(1, 3)) ? ports : null;
        });
        assertNotNull("the card's port settings are not shown", table);
        // Renames port 2 (row 1, column 3) through the table's setValueAt on the event thread.
        ProgramRun.onEventThread(() -> table.setValueAt("Uplink", 1, 3));
        // flow control, off on every port of the card, is turned on
        AbstractButton flowControl = ProgramRun.find(frame.getContentPane(), AbstractButton.class, "flowControlCheck", true);
        assertFalse("flow control is shown on", flowControl.isSelected());
        ProgramRun.click(flowControl);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        // Both values are read back at index 2, and flow control counts as on only when it is a
        // Long 1.
        assertNotNull("the port's name and flow control are not sent", ProgramRun.awaitOnEventThread(30000,
                () -> "Uplink".equals(run.terminal.getValues().get(4099, "INU_ES_CONFIG_PORT_NAME", 2))
                        && Long.valueOf(1).equals(run.terminal.getValues().get(4099, "INU_ES_CONFIG_PORT_FLOW_CONTROL", 2)) ? table : null));
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        // Waits for Send to be enabled again before reading port 4, so the check comes after the
        // write; port 4 must still hold the 2 set in start.
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? send : null);
        assertEquals(Long.valueOf(2), run.terminal.getValues().get(4099, "INU_ES_CONFIG_PORT_STATE", 4));
    }

    /**
     * The card chosen again in Plug-ins, after the NCC, shows its ports' link and auto-negotiation
     * (Port Up, Resolved: their icons' tool tips) and sends a rename of port 1, Send then offered
     * again.
     */
    @Test
    public void plugInsOfTheCardChosenAgainShowItsPortStatusAndSendARename() throws Exception {
        ProgramRun.open(frame, "Configuration", "Plug-ins", "Plug-ins");
        ProgramRun.selectModule(frame, "DAC ES 1...");
        // Choosing NCC and then the card again makes the card's Plug-ins view be chosen a second
        // time, the case this test covers.
        ProgramRun.selectModule(frame, "NCC");
        ProgramRun.selectModule(frame, "DAC ES 1...");
        final javax.swing.JTable table = ProgramRun.awaitOnEventThread(30000, () -> {
            javax.swing.JTable ports = ProgramRun.find(frame.getContentPane(), javax.swing.JTable.class, "portTable", true);
            return ports != null && ports.getRowCount() == 4 ? ports : null;
        });
        assertNotNull("the card's port settings are not shown", table);
        // Columns 6 and 7 of row 0 are read through the tool tips of their prepared renderers.
        assertEquals("Port link is up | Auto-negotiation resolved", ProgramRun.awaitOnEventThread(10000, () ->
                ((javax.swing.JComponent) table.prepareRenderer(table.getCellRenderer(0, 6), 0, 6)).getToolTipText() + " | "
                        + ((javax.swing.JComponent) table.prepareRenderer(table.getCellRenderer(0, 7), 0, 7)).getToolTipText()));
        ProgramRun.onEventThread(() -> table.setValueAt("Uplink B", 0, 3));
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        ProgramRun.click(send);
        assertNotNull("the rename is not sent", ProgramRun.awaitOnEventThread(30000,
                () -> "Uplink B".equals(run.terminal.getValues().get(4099, "INU_ES_CONFIG_PORT_NAME", 1)) ? table : null));
        // The rename is checked on the terminal first; Send being enabled afterwards shows the
        // program has finished the write.
        assertNotNull("Send is not offered again", ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? send : null));
    }

    /** The showing component of that class name or label text. */
    private static Component find(Container container, String what) {
        // Walks depth-first, each child before that child's own children; a match must be showing,
        // yet hidden containers are still searched, and a match is the exact class name or the
        // exact text of a button or label.
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component c = children[i];
            boolean named = what.equals(c.getClass().getName())
                    || c instanceof AbstractButton && what.equals(((AbstractButton) c).getText())
                    || c instanceof JLabel && what.equals(((JLabel) c).getText());
            if (c.isShowing() && named) {
                return c;
            }
            if (c instanceof Container) {
                Component found = find((Container) c, what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first walk as find, but by component name and without the showing check.
     */
    private static Component named(Container container, String name) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = named((Container) children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
