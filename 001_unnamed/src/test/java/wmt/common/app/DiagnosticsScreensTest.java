package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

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

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal();
        // One event in the terminal's event log: row 1, its latest entry.
        terminal.getValues().set(1, "EVENT_LOG_LATEST_ENTRY_INDEX", 1, 0);
        terminal.getValues().set(1, "EVENT_LOG_USER", "admin", 1);
        terminal.getValues().set(1, "EVENT_LOG_TIME", new byte[] {0x07, (byte) 0xea, 12, 13, 1, 2, 3, 0}, 1);
        terminal.getValues().set(1, "EVENT_LOG_STATE", 1, 1);
        terminal.getValues().set(1, "EVENT_LOG_SEVERITY", 3, 1);
        terminal.getValues().set(1, "EVENT_LOG_TEXT", "2026-12-13 01:02:03 : Radio path frame loss detected   (terminal)", 1);
        terminal.getValues().set(1, "EVENT_LOG_PREVIOUS", 0, 1);
        terminal.getValues().set(1, "EVENT_LOG_EVENT_ID", new byte[] {1, 3, 6, 1, 4, 1, -109, 77, 7, 3, 1, 5}, 1);
        terminal.getValues().set(1, "EVENT_LOG_OCCURRENCE_LOCATION", "Terminal", 1);
        terminal.getValues().set(1, "EVENT_LOG_NOTES", "", 1);
        // The installer's as-built record of the unit.
        terminal.getValues().set(1, "AS_BUILT_SITE_LOCATION", "Hilltop");
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
        for (int i = 0; i < 300 && frame != null && !frame.getTitle().endsWith("System Summary"); i++) {
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        run.close();
    }

    private static JMenuItem item(Container menu, String command) {
        Component[] children = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JMenu) {
                JMenuItem found = item((JMenu) children[i], command);
                if (found != null) {
                    return found;
                }
            } else if (children[i] instanceof JMenuItem && command.equals(((JMenuItem) children[i]).getText())) {
                return (JMenuItem) children[i];
            }
        }
        return null;
    }

    /** Clicks the menu item of that text and waits for the main window to show it; the view shown. */
    private static Component open(String command, String title, String view) throws Exception {
        assertNotNull("no main window", frame);
        JMenuBar bar = frame.getJMenuBar();
        final JMenuItem item = item(bar, command);
        assertNotNull("no menu item " + command, item);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                item.doClick(0);
            }
        });
        for (int i = 0; i < 100 && !frame.getTitle().endsWith(title); i++) {
            Thread.sleep(100);
        }
        assertTrue(frame.getTitle(), frame.getTitle().endsWith(title));
        Component found = null;
        for (int i = 0; i < 50 && found == null; i++) {
            found = find(frame.getContentPane(), view);
            Thread.sleep(100);
        }
        assertNotNull(view + " not shown", found);
        return found;
    }

    private static Component find(Container container, String type) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i].isShowing() && type.equals(children[i].getClass().getName())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The event browser lists the events read from the terminal's event log (job p11). */
    @Test
    public void eventBrowserShowsTheEventLog() throws Exception {
        open("Event Browser", "Diagnostics > Event Browser", "unnamed.AlarmLogPanel");
        final JTable table = (JTable) ProgramRun.awaitComponent("MainAlarmLogSortedTable", 10000);
        assertNotNull("no event table", table);
        final String[] event = new String[1];
        for (int i = 0; i < 100 && event[0] == null; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (table.getRowCount() == 1) {
                        event[0] = table.getValueAt(0, 0) + " | " + table.getValueAt(0, 2) + " | " + table.getValueAt(0, 3);
                    }
                }
            });
            Thread.sleep(100);
        }
        assertEquals("terminal | Minor | Radio path frame loss detected", event[0]);
    }

    @Test
    public void systemControlsAndHistoryShowTheModuleSelector() throws Exception {
        open("System / Controls", "Diagnostics > System/Controls", "unnamed.PluginConfigView");
        open("History", "Diagnostics > History", "unnamed.PluginConfigView");
    }

    /** Parts shows the selected module's part number, revision and serial number from the terminal. */
    @Test
    public void partsShowsTheModulesManufactureDetails() throws Exception {
        open("Parts", "Diagnostics > Parts", "unnamed.PluginConfigView");
        String text = "";
        for (int i = 0; i < 100 && !text.contains("A1234567"); i++) {
            Thread.sleep(100);
            javax.swing.JTextPane pane = (javax.swing.JTextPane) find(frame.getContentPane(), "javax.swing.JTextPane");
            text = pane == null ? "" : pane.getDocument().getText(0, pane.getDocument().getLength()).replaceAll("[\\s\\u00a0]+", " ");
        }
        assertTrue(text, text.contains("Part Number: NCC-300 Part Revision: B Serial Number: A1234567"));
    }

    @Test
    public void performanceShowsTheModuleSelector() throws Exception {
        open("Performance", "Diagnostics > Performance", "unnamed.PluginConfigView");
    }

    @Test
    public void alarmsShowsTheModuleSelector() throws Exception {
        open("Alarms", "Diagnostics > Alarms", "unnamed.PluginConfigView");
    }

    /** The software reset page lists the unit's modules, as labelled, to pick one to reset. */
    @Test
    public void softwareResetListsTheUnitsModules() throws Exception {
        Container panel = (Container) open("Advanced Management", "Advanced Management - Software Reset", "unnamed.ModuleResetPanel");
        final javax.swing.JList list = (javax.swing.JList) find(panel, "javax.swing.JList");
        assertNotNull("no module list", list);
        final String[] modules = new String[1];
        for (int i = 0; i < 100 && modules[0] == null; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (list.getModel().getSize() == 1) {
                        modules[0] = ((javax.swing.JLabel) list.getCellRenderer().getListCellRendererComponent(list,
                                list.getModel().getElementAt(0), 0, false, false)).getText();
                    }
                }
            });
            Thread.sleep(100);
        }
        assertEquals("NCC", modules[0]);
    }

    @Test
    public void reportsShowsTheReportList() throws Exception {
        open("Reports", "Select Reports", "unnamed.ReportPanel");
        // The list fills once the reports' models (the terminal's software versions, addresses
        // and event log among them) are ready: the as-built report first, then the helpdesk one.
        final javax.swing.JList list = (javax.swing.JList) ProgramRun.awaitComponent("_reportList", 10000);
        assertNotNull("no report list", list);
        final String[] reports = new String[1];
        for (int i = 0; i < 100 && reports[0] == null; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (list.getModel().getSize() == 2) {
                        reports[0] = ((javax.swing.JLabel) list.getModel().getElementAt(0)).getText() + " | "
                                + ((javax.swing.JLabel) list.getModel().getElementAt(1)).getText();
                    }
                }
            });
            Thread.sleep(100);
        }
        assertEquals("As-built report (CSV format) | Helpdesk Report", reports[0]);

        // Save... of the as-built report (selected first) asks for a file and saves there the
        // report that the terminal builds from its as-built values.
        final File file = File.createTempFile("as-built", ".csv");
        assertTrue(file.delete());
        final JButton save = (JButton) ProgramRun.awaitComponent("_saveReportButton", 1000);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                save.doClick(0);
            }
        });
        Dialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                if (windows[j] instanceof Dialog && windows[j].isShowing() && find(windows[j], "javax.swing.JFileChooser") != null) {
                    dialog = (Dialog) windows[j];
                }
            }
        }
        assertNotNull("no file chooser", dialog);
        final javax.swing.JFileChooser chooser = (javax.swing.JFileChooser) find(dialog, "javax.swing.JFileChooser");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        String report = "";
        for (int i = 0; i < 100 && !report.contains("Hilltop"); i++) {
            Thread.sleep(100);
            report = file.exists() ? new String(Files.readAllBytes(file.toPath()), "US-ASCII") : "";
        }
        file.delete();
        assertTrue(report, report.contains("AS_BUILT_SITE_LOCATION,Hilltop"));
    }

    @Test
    public void historyResetShowsItsPageFromItsTab() throws Exception {
        final JTabbedPane tabs = (JTabbedPane) open("Advanced Management", "Advanced Management - Software Reset", "unnamed.PagedTabPane");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tabs.setSelectedIndex(1);
            }
        });
        for (int i = 0; i < 100 && !frame.getTitle().endsWith("Clear Events and History"); i++) {
            Thread.sleep(100);
        }
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("Advanced Management - Clear Events and History"));
        assertNotNull(find(frame.getContentPane(), "unnamed.ClearHistoryPanel"));
    }

    /** Clicks the menu item of a modal dialog's screen, sees its panel and closes it by its button. */
    private static void openDialog(String command, String title, String view, String close) throws Exception {
        assertNotNull("no main window", frame);
        final JMenuItem item = item(frame.getJMenuBar(), command);
        assertNotNull("no menu item " + command, item);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                item.doClick(0);
            }
        });
        Dialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                if (windows[j] instanceof Dialog && windows[j].isShowing() && title.equals(((Dialog) windows[j]).getTitle())) {
                    dialog = (Dialog) windows[j];
                }
            }
        }
        assertNotNull("no dialog " + title, dialog);
        try {
            assertNotNull(view + " not shown", find(dialog, view));
            final JButton button = (JButton) button(dialog, close);
            assertNotNull("no " + close + " button", button);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    button.doClick(0);
                }
            });
            for (int i = 0; i < 50 && dialog.isShowing(); i++) {
                Thread.sleep(100);
            }
            assertTrue(close + " left the dialog open", !dialog.isShowing());
        } finally {
            final Dialog shown = dialog;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    shown.dispose();
                }
            });
        }
    }

    private static Component button(Container container, String text) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JButton && text.equals(((JButton) children[i]).getText())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = button((Container) children[i], text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutOpensItsDialog() throws Exception {
        openDialog("About " + BrandingConfig.getApplicationName(), "About " + BrandingConfig.getApplicationName(),
                "unnamed.VersionPanel", "Close");
    }

    @Test
    public void customerSupportOpensItsDialog() throws Exception {
        openDialog("Customer Support", "Customer Support", "unnamed.SupportPanel", "Close");
    }
}
