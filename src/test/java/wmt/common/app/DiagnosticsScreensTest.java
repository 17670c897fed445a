/*
 * Tests the program's Swing screens end to end against a terminal whose values the test sets. One
 * setup seeds the terminal's event log and as-built site location, starts the program and waits
 * for its main window, which every test then shares. Each test opens a screen through its menu
 * item with open or openDialog, finds components by name, class or text, and polls on the event
 * thread with a timeout until a table, list or label fills, then compares the text shown. All
 * tests share one run and window, so tests that write to the terminal or to disk undo it in
 * finally blocks.
 */
package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A7, the diagnostics screens, the reports page and the Help dialogs: each opens from its
 * menu item of the main window, connected to the terminal stand-in, and shows its view in the main
 * window or in its dialog, which the test closes by its own button.
 */
public class DiagnosticsScreensTest {

    /**
     * Shared by every test: set in start, closed in stop, and read through run.terminal by tests
     * that check what the program wrote back.
     */
    private static ProgramRun run;
    /**
     * Stays null if awaitMainWindow returns none, which is why open and openDialog assert it
     * before use.
     */
    private static JFrame frame;

    /**
     * Runs once before any test, and every value must be set before ProgramRun.start, so the
     * program finds the whole log when it connects.
     */
    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal();
        // Three events in the terminal's event log, rows 1 to 3, row 3 its latest entry; row 1:
        terminal.getValues().set(1, "EVENT_LOG_LATEST_ENTRY_INDEX", 3, 0);
        // In these calls the last argument is the row: row 0 holds the log's latest-entry index,
        // and rows 1 to 3 each hold one event.
        terminal.getValues().set(1, "EVENT_LOG_USER", "admin", 1);
        terminal.getValues().set(1, "EVENT_LOG_TIME", new byte[] {0x07, (byte) 0xea, 12, 13, 1, 2, 3, 0}, 1);
        terminal.getValues().set(1, "EVENT_LOG_STATE", 1, 1);
        // Every row gets severity 3; the browser test expects the row 1 event to show it as Minor.
        terminal.getValues().set(1, "EVENT_LOG_SEVERITY", 3, 1);
        // The lower-case location that the browser tests expect, such as terminal or slot1,
        // appears only in this text's parentheses, while OCCURRENCE_LOCATION holds the capitalised
        // form.
        terminal.getValues().set(1, "EVENT_LOG_TEXT", "2026-12-13 01:02:03 : Radio path frame loss detected   (terminal)", 1);
        terminal.getValues().set(1, "EVENT_LOG_PREVIOUS", 0, 1);
        // Only the last two bytes of the id change from row to row, so each row is a different
        // event; the loop below takes them from id.
        terminal.getValues().set(1, "EVENT_LOG_EVENT_ID", new byte[] {1, 3, 6, 1, 4, 1, -109, 77, 7, 3, 1, 5}, 1);
        terminal.getValues().set(1, "EVENT_LOG_OCCURRENCE_LOCATION", "Terminal", 1);
        terminal.getValues().set(1, "EVENT_LOG_NOTES", "", 1);
        // rows 2 and 3: the radio card's fault on slot 1 at 02:00, and an event that the
        // definitions do not name on slot 2 at 03:00
        String[] name = {"INU RAC fault", "Rx signal level low"};
        // Paired by index with name: row 2 takes {9, 18} and INU RAC fault, and row 3 takes {1, 6}
        // and Rx signal level low.
        byte[][] id = {{9, 18}, {1, 6}};
        for (int row = 2; row <= 3; row++) {
            terminal.getValues().set(1, "EVENT_LOG_USER", "admin", row);
            terminal.getValues().set(1, "EVENT_LOG_TIME", new byte[] {0x07, (byte) 0xea, 12, 13, (byte) row, 0, 0, 0}, row);
            terminal.getValues().set(1, "EVENT_LOG_STATE", 1, row);
            terminal.getValues().set(1, "EVENT_LOG_SEVERITY", 3, row);
            // %-32s pads the name to 32 characters before the location. Row 3, for example, gets
            // hour 03, Rx signal level low padded to 32, then (slot2).
            terminal.getValues().set(1, "EVENT_LOG_TEXT", String.format("2026-12-13 0%d:00:00 : %-32s(slot%d)", row, name[row - 2], row - 1), row);
            terminal.getValues().set(1, "EVENT_LOG_PREVIOUS", 0, row);
            terminal.getValues().set(1, "EVENT_LOG_EVENT_ID", new byte[] {1, 3, 6, 1, 4, 1, -109, 77, 7, 3, id[row - 2][0], id[row - 2][1]}, row);
            // Row 2 gives Slot1 and row 3 gives Slot2, the same slot as the text's (slot1) and
            // (slot2).
            terminal.getValues().set(1, "EVENT_LOG_OCCURRENCE_LOCATION", "Slot" + (row - 1), row);
            terminal.getValues().set(1, "EVENT_LOG_NOTES", "", row);
        }
        // The installer's as-built record of the unit.
        terminal.getValues().set(1, "AS_BUILT_SITE_LOCATION", "Hilltop");
        run = ProgramRun.start(terminal);
        // Waits up to 60 seconds, which leaves room for the program to start and connect.
        frame = run.awaitMainWindow(60000);
    }

    @AfterClass
    public static void stop() throws Exception {
        // Closes the one program run shared by all tests.
        run.close();
    }

    /** Clicks the menu item of that text and waits for the main window to show it; the view shown. */
    private static Component open(String command, String title, String view) throws Exception {
        assertNotNull("no main window", frame);
        // ProgramRun.open returns the window title reached after the menu click. It must end with
        // the screen's title, and the assertion message shows the frame title when it does not.
        assertTrue(frame.getTitle(), ProgramRun.open(frame, null, command, title).endsWith(title));
        // Callers pass a class name as view. The lookup is polled on the event thread for up to 5
        // seconds, because the view is added after the click.
        Component found = ProgramRun.awaitOnEventThread(5000,
                () -> ProgramRun.find(frame.getContentPane(), Component.class, view, true));
        assertNotNull(view + " not shown", found);
        return found;
    }

    /** The event browser lists the events read from the terminal's event log (job p11). */
    @Test
    public void eventBrowserShowsTheEventLog() throws Exception {
        final JTable table = openEventBrowser();
        // The lambda returns null until all three events have loaded, so the wait keeps polling.
        // It then joins row 0's location, severity and name columns.
        String event = ProgramRun.awaitOnEventThread(10000, () -> table.getRowCount() == 3
                ? table.getValueAt(0, 0) + " | " + table.getValueAt(0, 2) + " | " + table.getValueAt(0, 3) : null);
        // Row 0 is the earliest event, at hour 01, because the table opens sorted by date and
        // time.
        assertEquals("terminal | Minor | Radio path frame loss detected", event);
    }

    /** Opens Diagnostics > Event Browser and gives its table of events. */
    private static JTable openEventBrowser() throws Exception {
        open("Event Browser", "Diagnostics > Event Browser", "unnamed.AlarmLogPanel");
        // The event table is looked up by its component name, not by class.
        JTable table = (JTable) ProgramRun.awaitComponent("MainAlarmLogSortedTable", 10000);
        assertNotNull("no event table", table);
        return table;
    }

    /** Show Occurrences lists, under the events, each occurrence of the event selected. */
    @Test
    public void eventBrowserShowsTheOccurrencesOfTheSelectedEvent() throws Exception {
        final JTable events = openEventBrowser();
        // Waits for all three rows so that the selection below has a row to select.
        assertNotNull("no event", ProgramRun.awaitOnEventThread(10000, () -> events.getRowCount() == 3 ? "" : null));
        // Selects the row 1 event, the top row, on the event thread, as Swing needs.
        ProgramRun.onEventThread(() -> events.setRowSelectionInterval(0, 0));
        click("Show Occurrences");
        final JTable occurrences = (JTable) ProgramRun.awaitComponent("HistoryAlarmLogSortedTable", 10000);
        assertNotNull("no occurrences table", occurrences);
        // The occurrences table counts as shown only once its parent has been laid out with a
        // height and it holds one row, the single occurrence of that event. Column 4 is its name.
        String shown = ProgramRun.awaitOnEventThread(10000, () -> occurrences.getParent().getHeight() > 0
                && occurrences.getRowCount() == 1 ? (String) occurrences.getValueAt(0, 4) : null);
        assertEquals("Radio path frame loss detected", shown);
    }

    /**
     * A click on a column's header sorts the events by that column, and a second click the other
     * way: Location, Name and Date/Time in turn, the last as the events open (by date and time).
     */
    @Test
    public void eventBrowserSortsByTheClickedColumn() throws Exception {
        final JTable events = openEventBrowser();
        assertNotNull("no events", ProgramRun.awaitOnEventThread(10000, () -> events.getRowCount() == 3 ? "" : null));
        // Each column is clicked twice: 0 is Location, 4 is Name and 5 is Date/Time.
        int[] columns = {0, 0, 4, 4, 5, 5};
        // Worked orders: the first click on Location gives terminal, slot2, slot1 (descending),
        // and the second gives the reverse. Name goes Rx, Radio, INU and then back. Date/Time goes
        // hour 03, 02, 01, then 01, 02, 03, which is the opening order.
        String[] sorted = {
            "terminal Radio path frame loss detected, slot2 Rx signal level low, slot1 INU RAC fault",
            "slot1 INU RAC fault, slot2 Rx signal level low, terminal Radio path frame loss detected",
            "slot2 Rx signal level low, terminal Radio path frame loss detected, slot1 INU RAC fault",
            "slot1 INU RAC fault, terminal Radio path frame loss detected, slot2 Rx signal level low",
            "slot2 Rx signal level low, slot1 INU RAC fault, terminal Radio path frame loss detected",
            "terminal Radio path frame loss detected, slot1 INU RAC fault, slot2 Rx signal level low"};
        for (int i = 0; i < columns.length; i++) {
            final int column = columns[i];
            ProgramRun.onEventThread(() -> {
                JTableHeader header = events.getTableHeader();
                Rectangle at = header.getHeaderRect(column);
                // Sends press, release and click at the middle of the header cell with button 1
                // and a click count of 1, so the header sees a whole mouse click.
                for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                    header.dispatchEvent(new MouseEvent(header, id, System.currentTimeMillis(), 0,
                            at.x + at.width / 2, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1));
                }
            });
            // the sorted column of the table's model (a ReportTableModel of the program's class loader)
            final Object model = events.getModel();
            // The model's class comes from the program's own class loader, so the test reaches
            // getSelectedIndex by reflection. The index must equal the column just clicked.
            assertEquals(column, ProgramRun.awaitOnEventThread(5000, () -> Class.forName("unnamed.ReportTableModel", true,
                    model.getClass().getClassLoader()).getMethod("getSelectedIndex").invoke(model)));
            // the rows' location and name, in the rows' order
            assertEquals(sorted[i], ProgramRun.awaitOnEventThread(5000, () -> {
                String rows = "";
                for (int row = 0; row < events.getRowCount(); row++) {
                    // Joins each row's location and name with ", " in row order, the same format
                    // as the strings in sorted.
                    rows += (row == 0 ? "" : ", ") + events.getValueAt(row, 0) + " " + events.getValueAt(row, 4);
                }
                return rows;
            }));
        }
    }

    /**
     * History opens at the module selector with the unit's own module (TERMINAL) selected, which
     * keeps no history: the screen says so (the unit has no radio link, the modules with history).
     */
    @Test
    public void systemControlsAndHistoryShowTheModuleSelector() throws Exception {
        // System/Controls and History both show a PluginConfigView, so each open checks the title
        // and the view.
        open("System / Controls", "Diagnostics > System/Controls", "unnamed.PluginConfigView");
        open("History", "Diagnostics > History", "unnamed.PluginConfigView");
        // Must match the label's text exactly, including the two spaces after the full stop.
        String notice = "The selected module has no history data.  Please select another module.";
        Component shown = ProgramRun.awaitOnEventThread(10000,
                () -> ProgramRun.find(frame.getContentPane(), javax.swing.JLabel.class, notice, true));
        assertNotNull(notice + " not shown", shown);
        // the selector's row of the unit: its name (none given, Unnamed) and its label
        assertNotNull("the unit's label is not shown", ProgramRun.find(frame.getContentPane(), javax.swing.JLabel.class, "- TERMINAL", true));
    }

    /** Parts shows the selected module's part number, revision and serial number from the terminal. */
    @Test
    public void partsShowsTheModulesManufactureDetails() throws Exception {
        open("Parts", "Diagnostics > Parts", "unnamed.PluginConfigView");
        // A one-element array lets the lambda store the text it last read. That text is then in
        // the failure message even when the wait times out.
        final String[] text = new String[] {""};
        ProgramRun.awaitOnEventThread(10000, () -> {
            javax.swing.JTextPane pane = ProgramRun.find(frame.getContentPane(), javax.swing.JTextPane.class,
                    "javax.swing.JTextPane", true);
            text[0] = pane == null ? ""
                    : pane.getDocument().getText(0, pane.getDocument().getLength()).replaceAll("[\\s\\u00a0]+", " ");
            // The serial number marks the document as filled; before that the lambda returns null
            // and the polling goes on.
            return text[0].contains("A1234567") ? text[0] : null;
        });
        assertTrue(text[0], text[0].contains("Part Number: NCC-300 Part Revision: B Serial Number: A1234567"));
    }

    /**
     * Performance shows the monitors of the terminal's own module, chosen in the module selector's
     * list, from the performance parameter table of its control card.
     */
    @Test
    public void performanceShowsTheTerminalsMonitors() throws Exception {
        open("Performance", "Diagnostics > Performance", "unnamed.PluginConfigView");
        // Performance shows nothing until a module is picked in the selector list.
        ProgramRun.selectModule(frame, "TERMINAL");
        final JTable table = (JTable) ProgramRun.awaitComponent("performance", 10000);
        assertNotNull("no performance table", table);
        // Column 1 is read through text(), because the test compares the formatted text that the
        // renderer shows, such as 41.00, not the model value.
        String monitors = ProgramRun.awaitOnEventThread(10000, () -> table.getRowCount() == 2
                ? table.getValueAt(0, 0) + " | " + text(table, 0, 1) + " | " + table.getValueAt(1, 0) + " | " + text(table, 1, 1) : null);
        assertEquals("Temperature (degC) | 41.00 | Supply Voltage (V) | 48.00", monitors);
    }

    /** The text that the table's renderer shows in the cell. */
    private static String text(JTable table, int row, int column) {
        // prepareRenderer returns the renderer component set up for this cell. A JLabel gives its
        // trimmed text, and any other component gives its toString.
        Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        return cell instanceof javax.swing.JLabel ? ((javax.swing.JLabel) cell).getText().trim() : String.valueOf(cell);
    }

    /**
     * Alarms shows the selected module's alarm tree: the unit's node controller card has its fault
     * in use and active (its packed event states), a Major alarm, so the tree lists it as active.
     */
    @Test
    public void alarmsListTheUnitsActiveAlarm() throws Exception {
        final javax.swing.JTree tree = (javax.swing.JTree) open("Alarms", "Diagnostics > Alarms", "unnamed.ExpandableTree");
        String alarm = ProgramRun.awaitOnEventThread(10000, () -> {
            // Waits until the tree has a row 0 and that row's node prints as something other than
            // an empty string.
            if (tree.getRowCount() > 0 && !"".equals(String.valueOf(tree.getPathForRow(0).getLastPathComponent()))) {
                // Renders row 0 as an unselected, unfocused leaf, then reads the accessible
                // description and tooltip the renderer put on it.
                javax.swing.JComponent shown = (javax.swing.JComponent) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                        tree.getPathForRow(0).getLastPathComponent(), false, false, true, 0, false);
                return shown.getAccessibleContext().getAccessibleDescription() + " | " + shown.getToolTipText();
            }
            return null;
        });
        assertEquals("1:0:INU NCC fault | Major alarm is active", alarm);
    }

    /** The software reset page lists the unit's modules, as labelled, to pick one to reset. */
    @Test
    public void softwareResetListsTheUnitsModules() throws Exception {
        Container panel = (Container) open("Advanced Management", "Advanced Management - Software Reset", "unnamed.ModuleResetPanel");
        // The first JList in the reset panel is taken as the module list.
        final javax.swing.JList list = ProgramRun.find(panel, javax.swing.JList.class, "javax.swing.JList", true);
        assertNotNull("no module list", list);
        // Waits for exactly one module and reads the text its renderer shows, not the raw element.
        String modules = ProgramRun.awaitOnEventThread(10000, () -> list.getModel().getSize() == 1 ? ((javax.swing.JLabel) list
                .getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(0), 0, false, false)).getText() : null);
        assertEquals("NCC", modules);
    }

    /**
     * Reset Module... of the NCC, then Reset: the helpdesk data file is saved with the terminal's
     * files, the reset goes to the module (its software's instance, 1) and the dialog reports it.
     */
    @Test
    public void softwareResetSavesTheHelpdeskDataAndResetsTheModule() throws Exception {
        // Reuses the list test to open the reset page and confirm that NCC is the only module
        // listed.
        softwareResetListsTheUnitsModules();
        click("Reset Module...");
        final Window dialog = ProgramRun.awaitWindow("Software Reset", 10000);
        assertNotNull("no reset dialog", dialog);
        // Stays null until the dialog names the saved file, so the finally block deletes only a
        // path it knows.
        String saved = null;
        try {
            ProgramRun.click(ProgramRun.button(dialog, "Reset"));
            String outcome = "Reset successful. The module may take a few minutes to restart.";
            // Polls up to 30 seconds, since saving the helpdesk data comes before the reset is
            // reported.
            String shown = ProgramRun.awaitOnEventThread(30000, () -> texts(dialog).contains(outcome) ? texts(dialog) : null);
            assertNotNull(outcome + " not shown", shown);
            // (?s) lets .* cross line breaks, so the result is the single line after "saved as:".
            // For "…saved as:\na/h.zip\nReset…" it is a/h.zip.
            saved = shown.replaceAll("(?s).*saved as:\n([^\n]*).*", "$1");
            // Row 1 of SW_MANAGER_SOFT_RESET is the module's software instance; the reset must
            // have written 0 there.
            assertEquals(0L, run.terminal.getValues().get(2, "SW_MANAGER_SOFT_RESET", 1));
            try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(saved)) {
                // getEntry returns null when cfg-active.txt is missing, and the test then fails
                // with an exception.
                assertTrue(saved, zip.getEntry("cfg-active.txt").getSize() > 0);
            }
        } finally {
            if (saved != null) {
                new File(saved).delete();
                // Removes the folder the file was saved in. File.delete removes a directory only
                // once it is empty.
                new File(saved).getParentFile().delete();
            }
            // The dialog is disposed on the event thread even when the test fails.
            SwingUtilities.invokeLater(dialog::dispose);
        }
    }

    /** The texts of the text areas in the component, a line each. */
    private static String texts(Component c) {
        // Depth-first: a JTextArea adds its text and a newline, and since every Component here can
        // be a Container, the children of any container, a text area included, are visited after
        // it.
        String text = c instanceof javax.swing.JTextArea ? ((javax.swing.JTextArea) c).getText() + "\n" : "";
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            text += texts(child);
        }
        return text;
    }

    @Test
    public void reportsShowsTheReportList() throws Exception {
        open("Reports", "Select Reports", "unnamed.ReportPanel");
        // The list fills once the reports' models (the terminal's software versions, addresses
        // and event log among them) are ready: the as-built report first, then the helpdesk one.
        final javax.swing.JList list = (javax.swing.JList) ProgramRun.awaitComponent("_reportList", 10000);
        assertNotNull("no report list", list);
        // The list model's elements are JLabels themselves, so their text is read directly. The
        // test waits for both reports.
        String reports = ProgramRun.awaitOnEventThread(10000, () -> list.getModel().getSize() == 2
                ? ((javax.swing.JLabel) list.getModel().getElementAt(0)).getText() + " | "
                + ((javax.swing.JLabel) list.getModel().getElementAt(1)).getText() : null);
        assertEquals("As-built report (CSV format) | Helpdesk Report", reports);

        // Save... of the as-built report (selected first) asks for a file and saves there the
        // report that the terminal builds from its as-built values.
        final File file = File.createTempFile("as-built", ".csv");
        assertTrue(file.delete());
        ProgramRun.click((JButton) ProgramRun.awaitComponent("_saveReportButton", 1000));
        // Answers the file chooser that Save... opens, with the temporary file's path.
        ProgramRun.answerChooser(file);
        String report = "";
        // Polls up to 100 times 100 ms, about 10 seconds, until Hilltop appears, because the file
        // can exist before the report is fully written.
        for (int i = 0; i < 100 && !report.contains("Hilltop"); i++) {
            Thread.sleep(100);
            report = file.exists() ? new String(Files.readAllBytes(file.toPath()), "US-ASCII") : "";
        }
        file.delete();
        // A name,value line built from the AS_BUILT_SITE_LOCATION value set in start.
        assertTrue(report, report.contains("AS_BUILT_SITE_LOCATION,Hilltop"));
    }

    /**
     * History Reset, the second tab of Advanced Management: Clear, then Send, keeps the terminal's
     * date of now as the date history was cleared, in its row of the terminal's generic key table;
     * Recover and Send take it back.
     */
    @Test
    public void historyResetWritesTheResetToTheTerminal() throws Exception {
        openHistoryReset();
        click("Clear");
        // FileCommitAll is the action of the Send button; click matches either a button's text or
        // its action.
        click("FileCommitAll");
        Calendar today = Calendar.getInstance();
        String cleared = null;
        // Polls about 10 seconds until the terminal holds a value in row 1 of the generic key
        // table.
        for (int i = 0; i < 100 && cleared == null; i++) {
            Thread.sleep(100);
            cleared = (String) run.terminal.getValues().get(1, "ENG_PORTAL_GENERIC_KEY_VALUE", 1);
        }
        try {
            assertEquals("History reset date", run.terminal.getValues().get(1, "ENG_PORTAL_GENERIC_KEY_DESCRIPTION", 1));
            assertNotNull("no reset date written", cleared);
            assertEquals(11, cleared.length());
            // The stored value holds numbers as characters: Calendar.MONTH counts from 0, hence
            // the + 1, so in December charAt(2) must be the char of code 12 and charAt(3) the day
            // of the month.
            assertEquals(today.get(Calendar.MONTH) + 1, cleared.charAt(2));
            assertEquals(today.get(Calendar.DATE), cleared.charAt(3));

        } finally {
            // Recover and Send run in finally, so later tests see the history date cleared again
            // even if the assertions failed.
            openHistoryReset();
            click("Recover");
            click("FileCommitAll");
            // Polls until the value is back to the empty string, which the final assertion then
            // checks.
            for (int i = 0; i < 100 && !"".equals(cleared); i++) {
                Thread.sleep(100);
                cleared = (String) run.terminal.getValues().get(1, "ENG_PORTAL_GENERIC_KEY_VALUE", 1);
            }
        }
        assertEquals("", cleared);
    }

    private static void openHistoryReset() throws Exception {
        // Advanced Management opens on its Software Reset tab. Tab 1 is Clear Events and History.
        final JTabbedPane tabs = (JTabbedPane) open("Advanced Management", "Advanced Management - Software Reset", "unnamed.PagedTabPane");
        // invokeAndWait finishes the tab change on the event thread before the wait for the new
        // title starts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tabs.setSelectedIndex(1);
            }
        });
        String shown = ProgramRun.awaitTitle(frame, "Advanced Management - Clear Events and History", 10000);
        assertTrue(shown, shown.endsWith("Advanced Management - Clear Events and History"));
        assertNotNull(ProgramRun.find(frame.getContentPane(), Component.class, "unnamed.ClearHistoryPanel", true));
    }

    /** Clicks the button of that text or action once it is enabled. */
    private static void click(String text) throws Exception {
        // Polls up to 10 seconds, so buttons that appear or become enabled later can still be
        // clicked.
        AbstractButton found = ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.button(frame.getContentPane(), text));
        assertNotNull("no button " + text, found);
        ProgramRun.click(found);
    }

    /** Clicks the menu item of a modal dialog's screen, sees its panel and closes it by its button. */
    private static void openDialog(String command, String title, String view, String close) throws Exception {
        assertNotNull("no main window", frame);
        // The menu item is clicked directly, and success is judged by a new window with the given
        // title, not by the main window's title.
        final JMenuItem item = ProgramRun.menuItem(frame, null, command);
        assertNotNull("no menu item " + command, item);
        ProgramRun.click(item);
        final Window dialog = ProgramRun.awaitWindow(title, 10000);
        assertNotNull("no dialog " + title, dialog);
        try {
            assertNotNull(view + " not shown", ProgramRun.find(dialog, Component.class, view, true));
            AbstractButton button = ProgramRun.button(dialog, close);
            assertNotNull("no " + close + " button", button);
            ProgramRun.click(button);
            // awaitHidden must return true within 5 seconds, showing that the close button really
            // hid the dialog.
            assertTrue(close + " left the dialog open", ProgramRun.awaitHidden(dialog, 5000));
        } finally {
            // Disposing in finally keeps a failed test from leaving a modal dialog open in front
            // of the shared main window.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    dialog.dispose();
                }
            });
        }
    }

    @Test
    public void aboutOpensItsDialog() throws Exception {
        // The menu text and the dialog title are both built from the application name that
        // BrandingConfig returns.
        openDialog("About " + BrandingConfig.getApplicationName(), "About " + BrandingConfig.getApplicationName(),
                "unnamed.VersionPanel", "Close");
    }

    @Test
    public void customerSupportOpensItsDialog() throws Exception {
        // The Customer Support dialog must show a SupportPanel and close with its Close button.
        openDialog("Customer Support", "Customer Support", "unnamed.SupportPanel", "Close");
    }
}
