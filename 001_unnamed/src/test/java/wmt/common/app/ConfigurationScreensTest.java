package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * Screens of the main window (job A7), each opened from its menu item as a user opens it, in the
 * program run from its start against the terminal stand-in: ViewFactory builds the screen and the
 * main window shows it under its title.
 */
public class ConfigurationScreensTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        Assume.assumeTrue(ProgramRun.startIsBuilt());
        TerminalStandIn terminal = ProgramRun.terminal();
        // One trap destination configured on the terminal, in row 1 of its trap table.
        terminal.getValues().set(1, "TRAP_SUSPEND", 2, 1);
        terminal.getValues().set(1, "TRAP_ELEMENT_MANAGER_ADDRESS", new byte[] {127, 0, 0, 1, 0, (byte) 162}, 1);
        terminal.getValues().set(1, "TRAP_HEART_BEAT_RATE", 0, 1);
        terminal.getValues().set(1, "TRAP_TRANSMIT_MINUTE_LIMIT", 10, 1);
        terminal.getValues().set(1, "TRAP_EVENT_CHANGE_NOTIFY", 1, 1);
        terminal.getValues().set(1, "TRAP_OPERATION_MODE", 2, 1);
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
        long end = System.currentTimeMillis() + 60000;
        while (!frame.getTitle().contains(">") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** Clicks the menu item and waits (bounded) until the title names the screen. */
    private static String open(final String menu, final String item, String title) throws Exception {
        final JMenuItem[] found = new JMenuItem[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Component[] menus = frame.getJMenuBar().getComponents();
                for (int i = 0; i < menus.length; i++) {
                    JMenu m = menus[i] instanceof JMenu ? (JMenu) menus[i] : null;
                    if (m != null && m.getText().equals(menu)) {
                        for (int k = 0; k < m.getItemCount(); k++) {
                            if (m.getItem(k) != null && item.equals(m.getItem(k).getText())) {
                                found[0] = m.getItem(k);
                            }
                        }
                    }
                }
            }
        });
        assertNotNull(menu + " > " + item, found[0]);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                found[0].doClick();
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!frame.getTitle().endsWith(title) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        return frame.getTitle();
    }

    @Test
    public void preferences() throws Exception {
        String title = open("Edit", "Preferences", "Preferences");
        assertTrue(title, title.endsWith("Preferences"));
    }

    @Test
    public void information() throws Exception {
        String title = open("Configuration", "Information", "Information");
        assertTrue(title, title.endsWith("Information"));
    }

    @Test
    public void licensing() throws Exception {
        String title = open("Installation", "Licensing", "Licensing");
        assertTrue(title, title.endsWith("Licensing"));
    }

    @Test
    public void alarmActions() throws Exception {
        String title = open("Configuration", "Alarm Actions", "Alarm Actions");
        assertTrue(title, title.endsWith("Alarm Actions"));
    }

    @Test
    public void dateTime() throws Exception {
        String title = open("Configuration", "Date / Time", "Date/Time");
        assertTrue(title, title.endsWith("Date/Time"));
    }

    /**
     * The software table lists the unit's module with its active software and its state, the
     * inactive version named in it, read from the terminal.
     */
    @Test
    public void softwareManagementShowsTheUnitsSoftware() throws Exception {
        String title = open("Configuration", "Software Management", "Software Management");
        assertTrue(title, title.endsWith("Software Management"));
        final JTable table = (JTable) ProgramRun.awaitComponent("SoftwareStatusTable", 20000);
        assertNotNull("no software table", table);
        final String[] row = new String[1];
        for (int i = 0; i < 100 && row[0] == null; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (table.getRowCount() == 1) {
                        row[0] = table.getValueAt(0, 1) + " | " + table.getValueAt(0, 2) + " | " + table.getValueAt(0, 4);
                    }
                }
            });
            Thread.sleep(100);
        }
        assertEquals("Node Controller Card (NCC) | 04.00.00 | <html>Software OK.    <i>Inactive Version: 03.06.00</i></html>", row[0]);
    }

    @Test
    public void security() throws Exception {
        String title = open("Configuration", "Security", "Enable Security");
        assertTrue(title, title.endsWith("Enable Security"));
    }

    @Test
    public void plugIns() throws Exception {
        String title = open("Configuration", "Plug-ins", "Plug-ins");
        assertTrue(title, title.endsWith("Plug-ins"));
    }

    @Test
    public void circuits() throws Exception {
        String title = open("Configuration", "Circuits", "Circuits - Traffic");
        assertTrue(title, title.endsWith("Circuits - Traffic"));
    }

    @Test
    public void networking() throws Exception {
        String title = open("Configuration", "Networking", "Networking - IP Addressing");
        assertTrue(title, title.endsWith("Networking - IP Addressing"));
    }

    /** Static Routing is the second page of the Networking screen, shown by selecting its tab. */
    @Test
    public void staticRouting() throws Exception {
        open("Configuration", "Networking", "Networking - IP Addressing");
        assertTrue(frame.getTitle(), openTab("Static Routing").endsWith("Networking - Static Routing"));
    }

    /** The auxiliary and wayside circuits are pages of the Circuits screen. */
    @Test
    public void auxiliaryAndWaysideCircuits() throws Exception {
        open("Configuration", "Circuits", "Circuits - Traffic");
        assertTrue(frame.getTitle(), openTab("Auxiliary").endsWith("Circuits - Auxiliary"));
        assertTrue(frame.getTitle(), openTab("Wayside").endsWith("Circuits - Wayside"));
    }

    /** The trap destinations page lists the destinations read from the terminal's trap table. */
    @Test
    public void trapDestinationsShowTheTerminalsDestinations() throws Exception {
        open("Configuration", "Networking", "Networking - IP Addressing");
        assertTrue(frame.getTitle(), openTab("Trap Destinations").endsWith("Networking - Trap Destinations"));
        final JTable table = (JTable) ProgramRun.awaitComponent("DestinationTable", 20000);
        assertNotNull("no destination table", table);
        final String[] row = new String[3];
        for (int i = 0; i < 100 && row[0] == null; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (table.getRowCount() == 1) {
                        row[0] = String.valueOf(table.getValueAt(0, 1));
                        row[1] = String.valueOf(table.getValueAt(0, 2));
                        row[2] = String.valueOf(table.getValueAt(0, 4));
                    }
                }
            });
            Thread.sleep(100);
        }
        assertEquals("127.0.0.1", row[0]);
        assertEquals("162", row[1]);
        assertEquals("Send All Event Traps", row[2]);
    }

    private static String openTab(final String title) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                selectTab(frame, title);
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (!frame.getTitle().endsWith(title) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        return frame.getTitle();
    }

    private static void selectTab(Container container, String title) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JTabbedPane && ((JTabbedPane) children[i]).indexOfTab(title) >= 0) {
                ((JTabbedPane) children[i]).setSelectedIndex(((JTabbedPane) children[i]).indexOfTab(title));
            } else if (children[i] instanceof Container) {
                selectTab((Container) children[i], title);
            }
        }
    }
}
