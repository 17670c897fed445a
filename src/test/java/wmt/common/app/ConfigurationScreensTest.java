/*
 * Opens each screen of the main window from its menu and checks what it shows against values put
 * into the terminal in setup, and for several screens checks that an edit followed by Send reaches
 * the terminal and is read back. startProgram puts in the trap table row, system details, licence,
 * SNTP settings and UTC offset before the program starts, so the program's first reads see them.
 * All tests share that program and terminal, so a test that sends leaves its values for the tests
 * after it. awaitValue reads a screen's shown value by component name or label text and polls
 * until it matches. ProgramRun.awaitOnEventThread polls a lambda on the event thread until it
 * returns non-null. The Alarm Actions test swaps the default uncaught exception handler to collect
 * errors thrown while its screen opens and closes.
 */
package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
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
        TerminalStandIn terminal = ProgramRun.terminal();
        // One trap destination configured on the terminal, in row 1 of its trap table.
        terminal.getValues().set(1, "TRAP_SUSPEND", 2, 1);
        terminal.getValues().set(1, "TRAP_ELEMENT_MANAGER_ADDRESS", new byte[] {127, 0, 0, 1, 0, (byte) 162}, 1);
        terminal.getValues().set(1, "TRAP_HEART_BEAT_RATE", 0, 1);
        terminal.getValues().set(1, "TRAP_TRANSMIT_MINUTE_LIMIT", 10, 1);
        terminal.getValues().set(1, "TRAP_EVENT_CHANGE_NOTIFY", 1, 1);
        terminal.getValues().set(1, "TRAP_OPERATION_MODE", 2, 1);
        // Its name and first note, a licence certificate that is not valid, SNTP on with a time
        // server, and the zone UTC+05:30.
        terminal.getValues().set(1, "SYS_DETAILS_INFO_RADIO_NAME", "Hilltop");
        terminal.getValues().set(1, "SYS_DETAILS_INFO_NOTES_DESCRIPTION1", "Tower");
        terminal.getValues().set(1, "SYS_DETAILS_INFO_NOTES1", "Mast 2");
        terminal.getValues().set(1, "LICENSE_SERIAL_NUMBER", "LC-0042");
        terminal.getValues().set(1, "LICENSE_CERTIFICATE_STATUS", 2);
        terminal.getValues().set(1, "SNTP_ENABLE", 1);
        terminal.getValues().set(1, "SNTP_SERVER_IP_ADDRESS", new byte[] {127, 0, 0, 1}, 1);
        terminal.getValues().set(1, "ENG_PORTAL_DATE_UTC_OFFSET", new byte[] {'+', 5, 30});
        // Started only after all values are set, so the screens read them on first showing.
        run = ProgramRun.start(terminal);
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void preferences() throws Exception {
        String title = ProgramRun.open(frame, "Edit", "Preferences", "Preferences");
        // Only the end of the title is checked; the screen's name is its last part.
        assertTrue(title, title.endsWith("Preferences"));
    }

    /** The information page shows the terminal's name, its detected type and its first note. */
    @Test
    public void information() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Information", "Information");
        assertTrue(title, title.endsWith("Information"));
        // awaitValue returns the last value seen, so a failed wait shows the actual text here.
        assertEquals("Hilltop", awaitValue("TerminalNameText", "Hilltop"));
        // The type is not set in startProgram, so it comes from the terminal's own values.
        assertEquals("INU INU300", awaitValue("TerminalTypeText", "INU INU300"));
        assertEquals("Tower (1):", awaitValue("NotesLabel1", "Tower (1):"));
        assertEquals("Mast 2", awaitValue("NotesText1", "Mast 2"));
    }

    /** Licensing shows the terminal's certificate: its serial number and status (not valid). */
    @Test
    public void licensing() throws Exception {
        String title = ProgramRun.open(frame, "Installation", "Licensing", "Licensing");
        assertTrue(title, title.endsWith("Licensing"));
        assertEquals("LC-0042", awaitValue("SerialNumberText", "LC-0042"));
        // "Status:" is a label's text; awaitValue follows its getLabelFor to the field it names.
        // The status set to 2 in startProgram shows as Invalid.
        assertEquals("Invalid", awaitValue("Status:", "Invalid"));
    }

    /**
     * The date and time page shows the terminal's SNTP switch, its time server and its UTC offset
     * as the zone; Send writes another zone chosen.
     */
    @Test
    public void dateTime() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Date / Time", "Date/Time");
        assertTrue(title, title.endsWith("Date/Time"));
        // The combo's item is a TimeZone, and awaitValue compares its id.
        assertEquals("GMT+5:30", awaitValue("timeZone", "GMT+5:30"));
        // "Use SNTP" is a button's text, and its selected state reads as "true".
        assertEquals("true", awaitValue("Use SNTP", "true"));
        assertEquals("127.0.0.1", awaitValue("list", "127.0.0.1"));
        // Send writes the zone chosen (job A8), the next one east (UTC+06:00), to the terminal's
        // standby configuration (context bit 0x10000)
        final javax.swing.JComboBox zone = ProgramRun.find(frame.getContentPane(), javax.swing.JComboBox.class, "timeZone", true);
        // The next index of the combo is the zone one step east.
        ProgramRun.onEventThread(() -> zone.setSelectedIndex(zone.getSelectedIndex() + 1));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals("+6:0", ProgramRun.awaitOnEventThread(10000, () -> {
            // The written value may come back as a byte array or as a String; ISO-8859-1 maps each
            // char 0 to 255 to one byte, so the String form gives the same bytes.
            Object written = run.terminal.getValues().get(0x10000 | 1, "ENG_PORTAL_DATE_UTC_OFFSET");
            byte[] bytes = written instanceof byte[] ? (byte[]) written : String.valueOf(written).getBytes("ISO-8859-1");
            // The first byte is read as a sign char, then hours and minutes; bytes {'+', 6, 0}
            // give "+6:0". Requiring 6 makes the wait skip the old value.
            return bytes.length == 3 && bytes[1] == 6 ? (char) bytes[0] + "" + bytes[1] + ":" + bytes[2] : null;
        }));
    }

    /**
     * The date and time page shows the terminal's clock; a time server added in a row of the
     * terminal's SNTP server table (the unit's empty rows) is written by Send and read back.
     */
    @Test
    public void dateTimeShowsTheClockAndAddsATimeServer() throws Exception {
        // Set before the screen opens, so its first read shows this clock; the expected text below
        // is what the screen makes of these bytes.
        run.terminal.getValues().set(1, "HR_SYSTEM_DATE", new byte[] {7, (byte) 234, 12, 13, 10, 30, 0, 0, '+', 5, 30});
        ProgramRun.open(frame, "Configuration", "Date / Time", "Date/Time");
        String clock = "Sun 13-Dec-2026  10:30:00 (GMT+05:30)";
        // The clock text serves as both key and expected value: awaitValue finds the label that
        // has this text.
        assertEquals(clock, awaitValue(clock, clock));
        final JTable list = ProgramRun.find(frame.getContentPane(), JTable.class, "list", true);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "addButton"));
        ProgramRun.onEventThread(() -> {
            list.editCellAt(1, 0);
            ((javax.swing.JTextField) list.getEditorComponent()).setText("127.0.0.2");
        });
        // Two rows: the server set in startProgram and the new one in row 1.
        assertEquals("127.0.0.2", ProgramRun.awaitOnEventThread(10000, () -> list.getRowCount() == 2
                && "127.0.0.2".equals(String.valueOf(list.getValueAt(1, 0))) ? "127.0.0.2" : null));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals("127.0.0.2", ProgramRun.awaitOnEventThread(10000, () -> {
            // Row 2 of the terminal's server table; requiring the last byte to be 2 waits past any
            // old value.
            byte[] written = String.valueOf(run.terminal.getValues().get(1, "SNTP_SERVER_IP_ADDRESS", 2)).getBytes("ISO-8859-1");
            return written.length == 4 && written[3] == 2 ? written[0] + "." + written[1] + "." + written[2] + "." + written[3] : null;
        }));
        // Refresh reads the table back from the terminal, so both servers must come from the
        // terminal, not from the edit.
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        assertEquals("127.0.0.1 127.0.0.2", ProgramRun.awaitOnEventThread(10000, () -> list.getRowCount() == 2
                && list.getValueAt(1, 0) != null ? list.getValueAt(0, 0) + " " + list.getValueAt(1, 0) : null));
    }

    /**
     * The software table lists the unit's module with its active software and its state, the
     * inactive version named in it, read from the terminal.
     */
    @Test
    public void softwareManagementShowsTheUnitsSoftware() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Software Management", "Software Management");
        assertTrue(title, title.endsWith("Software Management"));
        final JTable table = (JTable) ProgramRun.awaitComponent("SoftwareStatusTable", 20000);
        assertNotNull("no software table", table);
        // (once the unit's status and both versions are read: a screen opened again checks them
        // again, showing ---- until then)
        String row = ProgramRun.awaitOnEventThread(10000, () -> table.getRowCount() == 1
                && !"Checking status".equals(String.valueOf(table.getValueAt(0, 4)))
                && !"----".equals(String.valueOf(table.getValueAt(0, 2)))
                && !String.valueOf(table.getValueAt(0, 4)).contains("----")
                ? table.getValueAt(0, 1) + " | " + table.getValueAt(0, 2) + " | " + table.getValueAt(0, 4) : null);
        // Columns 1, 2 and 4 hold the module, the active version and the status with the inactive
        // version.
        assertEquals("Node Controller Card (NCC) | 04.00.00 | <html>Software OK.    <i>Inactive Version: 03.06.00</i></html>", row);
    }

    /**
     * The Loaded Software page lists the plug-ins the terminal's software supports, sorted by
     * name, each with whether its software is loaded (the terminal's truth values 1 and 2).
     */
    @Test
    public void loadedSoftwareListsThePlugInsTheSoftwareSupports() throws Exception {
        ProgramRun.open(frame, "Configuration", "Software Management", "Software Management");
        selectTab("Loaded Software");
        String rows = ProgramRun.awaitOnEventThread(10000, () -> {
            // With the tab selected, the first table found is taken as the plug-in table.
            JTable table = ProgramRun.find(frame.getContentPane(), JTable.class, null, true);
            return table != null && table.getRowCount() == 2 ? table.getValueAt(0, 0) + " " + table.getValueAt(0, 1) + ", "
                    + table.getValueAt(1, 0) + " " + table.getValueAt(1, 1) : null;
        });
        // Switched back before asserting, so the screen is left on its first page even when the
        // assertion fails.
        selectTab("Software Management");
        // Sorted by name; true and false stand for the terminal's values 1 and 2.
        assertEquals("DAC 16x false, RAC 30 true", rows);
    }

    /** Selects the tab of that title in the screen (the screen's title stays). */
    private static void selectTab(final String title) throws Exception {
        // invokeAndWait changes the tab on the event thread and returns only after the change is
        // done.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ProgramRun.selectTab(frame.getContentPane(), title);
            }
        });
    }

    /** With the terminal's security off, the page offers to enable it. */
    @Test
    public void security() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Security", "Enable Security");
        assertTrue(title, title.endsWith("Enable Security"));
        // Security is off on this terminal, so the page offers to enable it.
        assertEquals("Security is now inactive.", awaitValue("messageLabel", "Security is now inactive."));
    }

    @Test
    public void plugIns() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Plug-ins", "Plug-ins");
        assertTrue(title, title.endsWith("Plug-ins"));
    }

    /**
     * IP addressing shows the address and mask of the terminal's Ethernet interface; Static
     * Routing is the second page of the Networking screen, shown by selecting its tab.
     */
    @Test
    public void staticRouting() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Networking", "Networking - IP Addressing");
        assertTrue(title, title.endsWith("Networking - IP Addressing"));
        // Neither address is set in startProgram, so both come from the terminal's own values.
        assertEquals("127.0.0.1", awaitValue("SingleIpAddressField", "127.0.0.1"));
        assertEquals("255.0.0.0", awaitValue("SingleSubnetMaskField", "255.0.0.0"));
        // openTab returns the window's title once the tab is shown.
        assertTrue(frame.getTitle(), ProgramRun.openTab(frame, "Static Routing").endsWith("Networking - Static Routing"));
        final JTable table = (JTable) ProgramRun.awaitComponent("StaticRoutingTable", 20000);
        assertNotNull("no route table", table);
        // The row is shown as address/mask, the port in column 2 and the flag in column 4.
        String route = ProgramRun.awaitOnEventThread(10000, () -> table.getRowCount() == 1 ? table.getValueAt(0, 0) + "/"
                + table.getValueAt(0, 1) + " " + table.getValueAt(0, 2) + " " + table.getValueAt(0, 4) : null);
        assertEquals("10.20.0.0/255.255.0.0 Maint V.24 Port true", route);
        // A route inserted and filled in (10.10.0.0/16 over the same port) is written by Send, and
        // the screen reads the routes back in the terminal's order, the new one first.
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "InsertButton"));
        ProgramRun.onEventThread(() -> {
            // Insert adds the new route as row 1, under the one read from the terminal.
            table.setValueAt("10.10.0.0", 1, 0);
            table.setValueAt("255.255.0.0", 1, 1);
            // Copies the existing route's port, so both routes use the same port.
            table.setValueAt(table.getValueAt(0, 2), 1, 2);
        });
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        route = ProgramRun.awaitOnEventThread(30000, () -> {
            try {
                return table.getRowCount() == 2 && "10.20.0.0".equals(String.valueOf(table.getValueAt(1, 0)))
                        ? table.getValueAt(0, 0) + "/" + table.getValueAt(0, 1) + " " + table.getValueAt(0, 2) : null;
            } catch (IndexOutOfBoundsException e) {
                return null; // the read fills the table again off the event thread
            }
        });
        assertEquals("10.10.0.0/255.255.0.0 Maint V.24 Port", route);
        // The tab shown again, after another screen, has its five columns and both routes, Send
        // offered (each showing added the five columns again, and the sixth one's read threw).
        ProgramRun.open(frame, "Configuration", "Information", "Information");
        ProgramRun.open(frame, "Configuration", "Networking", "Networking - IP Addressing");
        assertTrue(frame.getTitle(), ProgramRun.openTab(frame, "Static Routing").endsWith("Networking - Static Routing"));
        final JTable again = (JTable) ProgramRun.awaitComponent("StaticRoutingTable", 20000);
        final javax.swing.AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        // Column count, both routes in order, and Send enabled, all read in one pass.
        assertEquals("5 10.10.0.0 10.20.0.0 true", ProgramRun.awaitOnEventThread(10000, () -> again.getRowCount() == 2
                ? again.getColumnCount() + " " + again.getValueAt(0, 0) + " " + again.getValueAt(1, 0) + " " + send.isEnabled() : null));
    }

    /**
     * In single-address mode, RIP v2 and OSPF chosen are written by Send to the Ethernet interface,
     * the Send ends, and the page reads them back in that mode.
     */
    @Test
    public void ipAddressingSendsRipAndOspf() throws Exception {
        ProgramRun.open(frame, "Configuration", "Networking", "Networking - IP Addressing");
        assertEquals("127.0.0.1", awaitValue("SingleIpAddressField", "127.0.0.1"));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "SingleVersionTwoRipRadio"));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "SingleOspfCheckBox"));
        final javax.swing.AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        ProgramRun.click(send);
        // Waits for Send to be enabled again and RIP to read "2"; the OSPF value rides along and
        // must be "1".
        assertEquals("2 1", ProgramRun.awaitOnEventThread(20000, () -> {
            Object rip = run.terminal.getValues().get(1, "IP_CONFIG_AUTOROUTING_RIP_ENABLE", 1);
            Object ospf = run.terminal.getValues().get(1, "IP_CONFIG_AUTOROUTING_OSPF_ENABLE", 1);
            return send.isEnabled() && "2".equals(String.valueOf(rip)) ? rip + " " + ospf : null;
        }));
        // The mode and both choices are read back from the screen after the Send.
        assertEquals("true", awaitValue("SingleIpAddressingRadio", "true"));
        assertEquals("true", awaitValue("SingleVersionTwoRipRadio", "true"));
        assertEquals("true", awaitValue("SingleOspfCheckBox", "true"));
    }

    /**
     * The DHCP server enabled: its range is moved into the Ethernet interface's subnet (127.0.0.0/8)
     * and Send writes it there (the panel heard no change of the addresses, so the click threw and
     * the range outside the subnet, 192.168.0.1 to .255, was sent).
     */
    @Test
    public void dhcpServerRangeIsSentInTheInterfacesSubnet() throws Exception {
        ProgramRun.open(frame, "Configuration", "Networking", "Networking - IP Addressing");
        assertEquals("127.0.0.1", awaitValue("SingleIpAddressField", "127.0.0.1"));
        // "Enable DHCP Server" is the button's text.
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "Enable DHCP Server"));
        javax.swing.AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        ProgramRun.click(send);
        // The lambda returns "" as a non-null marker once enable is "1" and Send is enabled again.
        assertNotNull("DHCP not sent", ProgramRun.awaitOnEventThread(20000, () -> "1".equals(String.valueOf(
                run.terminal.getValues().get(1, "DHCP_CONFIG_ENABLE"))) && send.isEnabled() ? "" : null));
        // read again, the range is shown as the terminal holds it
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        // "First:" and "Last:" are label texts, followed through getLabelFor to their fields.
        assertEquals("127.168.0.1 - 127.168.0.255", awaitValue("First:", "127.168.0.1") + " - " + awaitValue("Last:", "127.168.0.255"));
    }

    /**
     * The traffic page shows the terminal's circuit type as its bus connection; the auxiliary and
     * wayside circuits are pages of the Circuits screen.
     */
    @Test
    public void auxiliaryAndWaysideCircuits() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
        assertTrue(title, title.endsWith("Circuits - Traffic"));
        // Read from the combo's selected item as text.
        assertEquals("2.048Mbps (E1 capable)", awaitValue("CircuitTypeCombo", "2.048Mbps (E1 capable)"));
        assertTrue(frame.getTitle(), ProgramRun.openTab(frame, "Auxiliary").endsWith("Circuits - Auxiliary"));
        assertTrue(frame.getTitle(), ProgramRun.openTab(frame, "Wayside").endsWith("Circuits - Wayside"));
    }

    /** The trap destinations page lists the destinations read from the terminal's trap table. */
    @Test
    public void trapDestinationsShowTheTerminalsDestinations() throws Exception {
        ProgramRun.open(frame, "Configuration", "Networking", "Networking - IP Addressing");
        assertTrue(frame.getTitle(), ProgramRun.openTab(frame, "Trap Destinations").endsWith("Networking - Trap Destinations"));
        final JTable table = (JTable) ProgramRun.awaitComponent("DestinationTable", 20000);
        assertNotNull("no destination table", table);
        // Columns 1, 2 and 4 hold the address, the port and the trap mode.
        String[] row = ProgramRun.awaitOnEventThread(10000, () -> table.getRowCount() == 1 ? new String[] {
            String.valueOf(table.getValueAt(0, 1)), String.valueOf(table.getValueAt(0, 2)), String.valueOf(table.getValueAt(0, 4))} : null);
        assertNotNull("no destination listed", row);
        assertEquals("127.0.0.1", row[0]);
        assertEquals("162", row[1]);
        assertEquals("Send All Event Traps", row[2]);
        // A port typed after 162 out of the column's range (1 to 65535) is refused: the cell keeps 162.
        assertEquals("162", ProgramRun.awaitOnEventThread(10000, () -> {
            table.editCellAt(0, 2);
            javax.swing.text.Document port = ((javax.swing.JTextField) table.getEditorComponent()).getDocument();
            // Appended to the editor's text: "162" plus "70000" gives "16270000", which is past
            // 65535, so stopCellEditing keeps 162. This lambda never returns null, so it ends on
            // the first pass.
            port.insertString(port.getLength(), "70000", null);
            table.getCellEditor().stopCellEditing();
            return String.valueOf(table.getValueAt(0, 2));
        }));
    }

    /**
     * The shown value (a text's text, a label's, a check box's state, a table's first cell, a
     * combo's item or its zone's id) of the component of that name, or of the field a label of
     * that text names, or of the button of that text, once it is the one expected, or the last
     * one seen after a bounded wait.
     */
    private static String awaitValue(String key, String expected) throws Exception {
        // An array so the lambda can write it; the last value read is returned even when the wait
        // times out.
        final String[] value = new String[1];
        ProgramRun.awaitOnEventThread(10000, () -> {
            Component component = ProgramRun.find(frame.getContentPane(), Component.class, key, true);
            // A label whose own text is the key and that names a field leads to that field; a
            // label found by its name is read as itself.
            if (component instanceof JLabel && key.equals(((JLabel) component).getText())
                    && ((JLabel) component).getLabelFor() != null) {
                component = ((JLabel) component).getLabelFor();
            }
            // Checked in order: text, label, button state, the table's first cell when it has
            // rows, then the combo's item. Anything else leaves the value unchanged.
            if (component instanceof javax.swing.text.JTextComponent) {
                value[0] = ((javax.swing.text.JTextComponent) component).getText();
            } else if (component instanceof javax.swing.JLabel) {
                value[0] = ((javax.swing.JLabel) component).getText();
            } else if (component instanceof javax.swing.AbstractButton) {
                value[0] = String.valueOf(((javax.swing.AbstractButton) component).isSelected());
            } else if (component instanceof JTable && ((JTable) component).getRowCount() > 0) {
                value[0] = String.valueOf(((JTable) component).getValueAt(0, 0));
            } else if (component instanceof javax.swing.JComboBox) {
                Object item = ((javax.swing.JComboBox) component).getSelectedItem();
                value[0] = item instanceof java.util.TimeZone ? ((java.util.TimeZone) item).getID() : String.valueOf(item);
            }
            // null keeps the wait polling until the value matches.
            return expected.equals(value[0]) ? value[0] : null;
        });
        return value[0];
    }

    /**
     * Alarm Actions lists the alarm actions read from the terminal's event action rows (the unit
     * holds one: output 1 of slot 2 on this unit, on any alarm from Warning up), names its current
     * severity mode, and neither opening nor leaving the screen throws.
     */
    @Test
    public void alarmActionsListTheTerminalsActionsAndLeaveCleanly() throws Exception {
        // Collects errors from threads that have no handler of their own, the event thread
        // included; a failing assertion in the test itself would not show up here.
        final List<Throwable> thrown = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                thrown.add(e);
            }
        });
        try {
            ProgramRun.open(frame, "Configuration", "Alarm Actions", "Alarm Actions");
            String shown = ProgramRun.awaitOnEventThread(10000, () -> {
                JList list = ProgramRun.find(frame.getContentPane(), JList.class, null, true);
                // Each list element is a Container; texts gathers its label texts into one string
                // for the checks.
                return list != null && list.getModel().getSize() == 1
                        ? texts((Container) list.getModel().getElementAt(0), new StringBuffer()).toString() : null;
            });
            assertNotNull("no alarm action listed", shown);
            assertTrue(shown, shown.contains("127.0.0.1") && shown.contains("Output 1"));
            assertTrue(shown, shown.contains("Any alarm that is Greater than or equal to"));
            assertNotNull("the severity mode is not named", ProgramRun.awaitOnEventThread(5000,
                    () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "Current severity mode:...", true)));
            // Opening another screen is how the test leaves this one; the sleep gives errors
            // thrown late time to arrive.
            assertTrue(ProgramRun.open(frame, "Configuration", "Information", "Information").endsWith("Information"));
            Thread.sleep(1000);
        } finally {
            // Restored in finally, so later tests keep the previous handler even after a failure.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // The message lists the errors collected.
        assertEquals(String.valueOf(thrown), 0, thrown.size());
    }

    /**
     * An alarm action's output chosen is written by Send (job A8), and its editor still shows it
     * once the screen has read the actions again; output 1 chosen again puts the unit's back.
     */
    @Test
    public void alarmActionsShowTheOutputSentOnceReadAgain() throws Exception {
        ProgramRun.open(frame, "Configuration", "Alarm Actions", "Alarm Actions");
        final javax.swing.JComboBox output = ProgramRun.awaitOnEventThread(10000,
                () -> ProgramRun.find(frame.getContentPane(), javax.swing.JComboBox.class, "destinationOutput", true));
        final javax.swing.AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        // 3 first, then 1, so the unit's own output is back for the tests after this one.
        for (final int chosen : new int[] {3, 1}) {
            ProgramRun.onEventThread(() -> output.setSelectedItem(Integer.valueOf(chosen)));
            ProgramRun.click(send);
            assertEquals(Integer.valueOf(chosen), ProgramRun.awaitOnEventThread(20000, () -> {
                byte[] identity = String.valueOf(run.terminal.getValues().get(1, "EVENT_ACTION_IDENTITY", 1)).getBytes("ISO-8859-1");
                // The identity is eight bytes, and its last byte must equal the output chosen.
                return send.isEnabled() && identity.length == 8 && identity[7] == chosen ? Integer.valueOf(chosen) : null;
            }));
            // Gives the screen time to read the actions again before the editor is checked.
            Thread.sleep(1500);
            assertEquals(Integer.valueOf(chosen), ProgramRun.awaitOnEventThread(1000, () -> output.getSelectedItem()));
        }
    }

    /**
     * Depth first: each label's text is appended followed by " | ", and other containers are
     * searched. Labels are not searched inside. Trace: a panel holding label A and a panel with
     * label B gives "A | B | ".
     */
    private static StringBuffer texts(Container container, StringBuffer text) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JLabel) {
                text.append(((JLabel) children[i]).getText()).append(" | ");
            } else if (children[i] instanceof Container) {
                texts((Container) children[i], text);
            }
        }
        return text;
    }
}
