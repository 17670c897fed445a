package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import wmt.radiodist.app.ProgramRun;

/**
 * A unit holding two radio access cards with their ODUs in slots 1 and 2, paired as a ring
 * (stubs/terminal/radio-card-values.txt), the program run from its start against the stand-in (job
 * A7): each card is built as a radio link (RacOduLink over its ODU, its port the link's modem
 * capacity) and the pair as a ring; Plug-ins shows the radio link settings, Protection lists the
 * ring with its cards and capacities.
 */
public class RadioCardTest {

    /**
     * Shared by all tests; its terminal field is read to check what a Send wrote and written to
     * make a card change on its own.
     */
    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
        // A unit type with protection (as InstallationScreensTest runs it), so Protection is offered.
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_DETECTED_TYPE", 27);
        // Started with start rather than startWithAssertions.
        run = ProgramRun.start(terminal);
        // The main window may take up to 60 s to show.
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    /** No screen of the cards pops the warnings of a model that could not read its values. */
    @After
    public void noWarningsShown() throws Exception {
        // Waits 1 s for a Warning window; none may appear.
        Window warning = ProgramRun.awaitWindow("Warning", 1000);
        // The failure message is the warning's text.
        assertNull(warning == null ? null : ProgramRun.find(warning, JTextArea.class, null, true).getText(), warning);
    }

    /**
     * Plug-ins selects the card and shows its radio link settings (capacity, modulation, ...), its
     * ODU's Tx and Rx frequencies among them (Rx 161 MHz above Tx, within the ranges they give); a
     * Tx frequency typed and entered moves the Rx with it, Send writes both to the card (job A8)
     * and Refresh all shows them as read from it.
     */
    @Test
    public void plugInsShowTheRadioCardsLinkSettings() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Plug-ins", "Plug-ins");
        assertTrue(title, title.endsWith("Configuration > Plug-ins"));
        // The capacity combo shows once the radio link settings are built.
        Component combo = ProgramRun.awaitComponent("LinkPluginConfigViewCapacityPrimaryCombo", 30000);
        assertNotNull("no radio card settings shown", combo);
        // The seeded Tx is 7450 MHz, and the Rx sits 161 MHz above it.
        assertEquals("7450.000 / 7611.000", awaitFrequencies("7450.000 / 7611.000"));
        // The Tx spinner's editor is found as a text component by its name.
        JTextComponent tx = ProgramRun.find(frame.getContentPane(), JTextComponent.class, "LinkPluginConfigViewTxFreqPrimarySpinner", true);
        ProgramRun.onEventThread(() -> {
            tx.selectAll();
            tx.replaceSelection("7460");
            // The Enter release commits the typed text, so the Rx follows the Tx.
            tx.dispatchEvent(new KeyEvent(tx, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        // 7460 + 161 gives 7621.
        assertEquals("7460.000 / 7621.000", awaitFrequencies("7460.000 / 7621.000"));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        Object sent = ProgramRun.awaitOnEventThread(30000, () -> {
            // The card stores each frequency as a thousand times the shown MHz figure, so 7460.000
            // is written as 7460000.
            Object value = run.terminal.getValues().get(4099, "RF_CONFIG_FREQ_TX") + " / " + run.terminal.getValues().get(4099, "RF_CONFIG_FREQ_RX");
            return value.equals("7460000 / 7621000") ? value : null;
        });
        assertEquals("7460000 / 7621000", sent);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        // After Refresh all the screen must show the values as read back from the card.
        assertEquals("7460.000 / 7621.000", awaitFrequencies("7460.000 / 7621.000"));
    }

    /**
     * The card's Tx and Rx frequencies as Plug-ins shows them once it can send (its values read),
     * awaited until they are the ones expected; the last shown after the wait.
     */
    private static String awaitFrequencies(String expected) throws Exception {
        // Holds the last pair read, so a failed wait still returns what was shown.
        String[] shown = new String[1];
        ProgramRun.awaitOnEventThread(30000, () -> {
            JTextComponent tx = ProgramRun.find(frame.getContentPane(), JTextComponent.class, "LinkPluginConfigViewTxFreqPrimarySpinner", true);
            // Reads nothing until Send is enabled, that is, until the screen has read the card's
            // values.
            shown[0] = tx == null || !ProgramRun.button(frame.getContentPane(), "FileCommitAll").isEnabled() ? null : tx.getText() + " / "
                    + ProgramRun.find(frame.getContentPane(), JTextComponent.class, "LinkPluginConfigViewRxFreqPrimarySpinner", true).getText();
            // The supplier returns non-null only when the pair matches, so the wait keeps polling
            // until then.
            return expected.equals(shown[0]) ? shown : null;
        });
        return shown[0];
    }

    /**
     * Plug-ins of the ring shows each card under its own title, RAC 1 (East) and RAC 2 (West), the
     * west card editable too: its Tx frequency typed and entered, Send writes it to its own card
     * (context 8195).
     */
    @Test
    public void plugInsEditsEachCardOfTheRingUnderItsOwnTitle() throws Exception {
        ProgramRun.open(frame, "Configuration", "Plug-ins", "Plug-ins");
        JTextComponent tx = ProgramRun.awaitOnEventThread(30000, () -> {
            JTextComponent field = ProgramRun.find(frame.getContentPane(), JTextComponent.class, "LinkPluginConfigViewTxFreqSecondarySpinner", true);
            // The west field must be enabled, editable, and Send offered, so the screen has read
            // both cards.
            return field != null && field.isEnabled() && field.isEditable()
                    && ProgramRun.button(frame.getContentPane(), "FileCommitAll").isEnabled() ? field : null;
        });
        assertNotNull("the west card cannot be edited", tx);
        // Each card of the ring has its own title, with its side in brackets.
        assertNotNull(ProgramRun.find(frame.getContentPane(), JLabel.class, "RAC 1 (East)", true));
        assertNotNull(ProgramRun.find(frame.getContentPane(), JLabel.class, "RAC 2 (West)", true));
        ProgramRun.onEventThread(() -> {
            tx.selectAll();
            tx.replaceSelection("7470");
            tx.dispatchEvent(new KeyEvent(tx, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        // entered, the Rx moves with the Tx (161 MHz above)
        assertNotNull(ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.find(frame.getContentPane(), JTextComponent.class,
                "LinkPluginConfigViewRxFreqSecondarySpinner", true).getText().equals("7631.000") ? tx : null));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals("7470000", ProgramRun.awaitOnEventThread(30000, () -> {
            // Read from context 8195, the west card's, so a write to the east card would not
            // match.
            String sent = String.valueOf(run.terminal.getValues().get(8195, "RF_CONFIG_FREQ_TX"));
            return sent.equals("7470000") ? sent : null;
        }));
    }

    /**
     * Protection lists ring 1 (ring protection) with its east and west cards at the capacity their
     * modems run (32 Mbps each) and the ring's own capacities.
     */
    @Test
    public void protectionListsTheRingOfTheTwoRadioCards() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Protection", "Protection");
        assertTrue(title, title.endsWith("Configuration > Protection"));
        Component ring = ProgramRun.awaitComponent("RING 1", 30000);
        assertNotNull("no ring listed", ring);
        // The list whose texts are collected; the ring's name is a component of its own.
        final Component list = ProgramRun.awaitComponent("componentList", 1000);
        final List<String> texts = new ArrayList<String>();
        // Up to 100 passes of 100 ms, about 10 s, until the protection type, both sides and the 32
        // Mbps capacity are all listed.
        for (int i = 0; i < 100 && !(texts.contains("Ring Protection") && texts.contains("East") && texts.contains("West")
                && texts.contains("32")); i++) {
            Thread.sleep(100);
            // Collects on the event thread and waits, so the list is not read while the screen
            // changes it.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    texts.clear();
                    collect(list, texts);
                }
            });
        }
        // Asserted after the loop with the whole list as the message, so a timeout shows what was
        // found.
        assertTrue(texts.toString(), texts.contains("Ring Protection"));
        assertTrue(texts.toString(), texts.contains("East") && texts.contains("West"));
        // The text Ring is also required here, though the loop does not wait for it.
        assertTrue(texts.toString(), texts.contains("32") && texts.contains("Ring"));
    }

    /**
     * System / Controls of the ring builds its diagnostic view (the ring's protection view among
     * its parts) and shows the controls of RAC 1, its transmitter mute and its line facing
     * loopback (of this line-facing unit), though their values are not read yet when shown.
     */
    @Test
    public void systemControlsShowTheRadioCardsControls() throws Exception {
        String title = ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        assertTrue(title, title.endsWith("Diagnostics > System/Controls"));
        // The loopback label shows once the ring's diagnostic view is built.
        assertNotNull("no loopback control shown", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "Line Facing Digital Loopback", true)));
        // Looked up without waiting, since it appears together with the loopback label.
        assertNotNull(ProgramRun.find(frame.getContentPane(), JLabel.class, "Transmitter Mute", true));
    }

    /**
     * System / Controls shows RAC 1's transmitter mute off, as the card holds it; On and then Off,
     * each chosen and sent, reach the card (0 and 1), and the control then follows the card again (a
     * sent choice is not kept to be sent anew): the card's own change back to on shows.
     */
    @Test
    public void systemControlsSendTheTransmitterMuteOnAndOff() throws Exception {
        ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        JComboBox mute = ProgramRun.awaitOnEventThread(15000, () -> {
            JLabel label = ProgramRun.find(frame.getContentPane(), JLabel.class, "Transmitter Mute", true);
            // The combo is the Transmitter Mute label's labelFor, and the wait holds until it
            // shows Off as read from the card.
            return label != null && "Off".equals(((JComboBox) label.getLabelFor()).getSelectedItem()) ? (JComboBox) label.getLabelFor() : null;
        });
        assertNotNull("the transmitter mute does not show off", mute);
        for (String choice : new String[] {"On", "Off"}) {
            ProgramRun.onEventThread(() -> mute.setSelectedItem(choice));
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
            // The card stores On as 0 and Off as 1.
            Long expected = Long.valueOf(choice.equals("On") ? 0 : 1);
            assertEquals(choice, expected, ProgramRun.awaitOnEventThread(30000,
                    () -> expected.equals(run.terminal.getValues().get(4099, "RF_FAULT_TX_MUTE")) ? expected : null));
            Window send = ProgramRun.awaitWindow(" Send", 1000);
            assertTrue("the Send does not end", send == null || ProgramRun.awaitHidden(send, 30000));
        }
        // The card changes back to 0 on its own, so after the two Sends the combo must follow the
        // card, not keep the last choice.
        run.terminal.getValues().set(4099, "RF_FAULT_TX_MUTE", 0);
        assertEquals("On", ProgramRun.awaitOnEventThread(15000, () -> "On".equals(mute.getSelectedItem()) ? "On" : null));
    }

    /** Software Management lists each card's ODU with its software read from the card, no load under way. */
    @Test
    public void softwareManagementShowsTheOdusSoftware() throws Exception {
        ProgramRun.open(frame, "Configuration", "Software Management", "Software Management");
        // The software table is found by its name.
        final JTable table = (JTable) ProgramRun.awaitComponent("SoftwareStatusTable", 20000);
        assertNotNull("no software table", table);
        assertEquals("Outdoor Unit (ODU) | 02.01.00 | <html>Software OK.    <i>Inactive Version: 02.00.00</i></html>",
                ProgramRun.awaitOnEventThread(15000, () -> table.getRowCount() == 3 && !"----".equals(String.valueOf(table.getValueAt(0, 2)))
                        && !"Checking status".equals(String.valueOf(table.getValueAt(0, 4)))
                        && !String.valueOf(table.getValueAt(0, 4)).contains("Inactive Version: ----")
                        ? table.getValueAt(0, 1) + " | " + table.getValueAt(0, 2) + " | " + table.getValueAt(0, 4) : null));
    }

    /**
     * History of RAC 1 reads the quarter hour that the card's last-change index names (bin 1) and
     * shows it: the graph's title is that quarter hour's seeded start; Daily shows the day's bin.
     */
    @Test
    public void historyShowsTheRadioCardsQuarterHour() throws Exception {
        String title = ProgramRun.open(frame, "Diagnostics", "History", "History");
        assertTrue(title, title.endsWith("Diagnostics > History"));
        // Chooses RAC 1 in the module list.
        ProgramRun.selectModule(frame, "RAC 1");
        Component shown = ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "13-Dec-26 05:00:00", true));
        assertNotNull("the quarter hour of 13-Dec-26 05:00 is not shown", shown);
        // Daily switches the graph to the day's bin.
        ProgramRun.click(ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Daily", true));
        assertNotNull("the day of 13-Dec-26 is not shown", ProgramRun.awaitOnEventThread(5000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "13-Dec-26 00:00:00", true)));
    }

    /**
     * History of the ring's west card: RAC 2 chosen from the list, the pointer moved down over RAC
     * 1's entries to it, shows RAC 2's own quarter hour (read from its context, 8195); a click on
     * RAC 1's row in the module box shows RAC 1's again.
     */
    @Test
    public void historyShowsTheRingsCardChosenFromTheListOrItsRow() throws Exception {
        ProgramRun.open(frame, "Diagnostics", "History", "History");
        // The west card's quarter hour, read from context 8195, differs from RAC 1's.
        ProgramRun.selectModule(frame, "RAC 2");
        assertNotNull("RAC 2's quarter hour of 13-Dec-26 04:30 is not shown", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "13-Dec-26 04:30:00", true)));
        Component row = ProgramRun.find(frame.getContentPane(), Component.class, "RAC 1", true);
        // Clicks on RAC 1's row in the module box rather than choosing it from the list.
        ProgramRun.clickAt(row, row);
        assertNotNull("RAC 1's quarter hour is not shown again", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "13-Dec-26 05:00:00", true)));
    }

    /**
     * Performance opens at RAC 1 (the first module with performance data) and shows the monitors
     * of the card's performance parameter table, among them its received signal level, as the
     * table's renderer shows it; its startable G.826 monitors, whose packed table has not been
     * read yet when the screen is built, do not keep it from showing.
     */
    @Test
    public void performanceShowsTheRadioCardsMonitors() throws Exception {
        String title = ProgramRun.open(frame, "Diagnostics", "Performance", "Performance");
        assertTrue(title, title.endsWith("Diagnostics > Performance"));
        // the monitors' table comes first once the card's parameter table is read
        String shown = ProgramRun.awaitOnEventThread(10000, () -> {
            JTable table = ProgramRun.find(frame.getContentPane(), JTable.class, "performance", true);
            // Waits for the monitors' table with its two rows.
            if (table == null || table.getRowCount() != 2) {
                return null;
            }
            // The cell's text is taken from the table's renderer, so the check sees what is drawn,
            // not the raw value.
            Component cell = table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
            return table.getValueAt(1, 0) + " | " + ((JLabel) cell).getText().trim();
        });
        assertEquals("Received Signal Level (dBm) | -45.00", shown);
    }

    /**
     * A saved performance filter, made the card type's default, showing every counter but AS:
     * the startable monitors' table lists the counters it shows and not AS.
     */
    @Test
    public void performanceListsOnlyTheCountersItsFilterShows() throws Exception {
        // The filters persist in the user's preference store beyond the test, so the finally block
        // removes them.
        Preferences filters = Preferences.userRoot().node("wmt/common/app/PerfFilters/RAC");
        Preferences noAs = filters.node("no AS");
        // Every counter but AS is stored as a key of the filter node, and the order of this array
        // is the order the table must list.
        String[] shown = {"Elapsed Seconds", "US", "ES", "ESR", "SES", "SESR", "EB", "BBE", "BBER", "Frame Loss"};
        for (String counter : shown) {
            noAs.put(counter, "");
        }
        noAs.put("Temperature (degC)", "");
        noAs.put("Received Signal Level (dBm)", "");
        // Names the saved filter as the card type's default.
        filters.put("default", "no AS");
        try {
            String title = ProgramRun.open(frame, "Diagnostics", "Performance", "Performance");
            assertTrue(title, title.endsWith("Diagnostics > Performance"));
            AbstractButton start = ProgramRun.awaitOnEventThread(15000,
                    () -> ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Start", true));
            Container section = start.getParent();
            // Climbs from the Start button until a container holds a performance table, so the
            // startable monitors' table is used rather than the first one on screen.
            while (ProgramRun.find(section, JTable.class, "performance", true) == null) {
                section = section.getParent();
            }
            final JTable table = ProgramRun.find(section, JTable.class, "performance", true);
            String listed = ProgramRun.awaitOnEventThread(10000, () -> {
                List<String> rows = new ArrayList<String>();
                for (int i = 0; i < table.getRowCount(); i++) {
                    rows.add(String.valueOf(table.getValueAt(i, 0)));
                }
                // More than five rows means the table has been filled.
                return rows.size() > 5 ? String.join(", ", rows) : null;
            });
            // The rows must match the shown counters exactly and in order.
            assertEquals(String.join(", ", shown), listed);
        } finally {
            // the filter's Clear (the first Clear of the screen) leaves the screen unfiltered again
            AbstractButton clear = ProgramRun.button(frame.getContentPane(), "Clear");
            // Clear is clicked only when showing, since the test may have failed before the screen
            // opened.
            if (clear != null && clear.isShowing()) {
                ProgramRun.click(clear);
            }
            filters.remove("default");
            // Removing the node and the default restores the preferences for the other tests.
            noAs.removeNode();
        }
    }

    /**
     * Start of the radio card's startable monitors starts them: Start is then not offered and Stop
     * is (Start used to restart counters that were never started, so nothing counted), and the
     * card's G.826 counts (its packed row) show as they grow since Start.
     */
    @Test
    public void startStartsTheRadioCardsStartableMonitors() throws Exception {
        String title = ProgramRun.open(frame, "Diagnostics", "Performance", "Performance");
        assertTrue(title, title.endsWith("Diagnostics > Performance"));
        final AbstractButton start = ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Start", true));
        // Start must make Stop offered and disable itself.
        ProgramRun.click(start);
        AbstractButton stop = ProgramRun.awaitOnEventThread(5000, () -> {
            AbstractButton offered = ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Stop", true);
            return offered != null && offered.isEnabled() ? offered : null;
        });
        assertNotNull("Stop is not offered", stop);
        assertFalse("Start is still offered", start.isEnabled());
        // the card counts on (its packed G.826 row as seeded, errored seconds at byte 4 now 7, not
        // 3): the startable table, beside Start, shows the 4 since Start
        run.terminal.getValues().set(4099, "G826_PACKED_DATA", java.util.HexFormat.of().parseHex("0000000c0000000700000000"
                + "0000000100000000000000090000000000000382000000020000000000000000000000000c3500"), 1);
        Container section = start.getParent();
        // Climbs to the container that holds the startable monitors' table.
        while (ProgramRun.find(section, JTable.class, "performance", true) == null) {
            section = section.getParent();
        }
        final JTable table = ProgramRun.find(section, JTable.class, "performance", true);
        String shown = ProgramRun.awaitOnEventThread(10000, () -> {
            // Row 3 is ES; its count comes from the renderer.
            Component cell = table.prepareRenderer(table.getCellRenderer(3, 1), 3, 1);
            String text = table.getValueAt(3, 0) + " | " + ((JLabel) cell).getText().trim();
            // The count shown is the growth since Start, not the card's total.
            return text.equals("ES | 4") ? text : null;
        });
        assertEquals("ES | 4", shown);
    }

    /**
     * Plug-ins offers the capacities of the card's modem capability table (16xE1 set, 32xE1), and
     * Send writes the one chosen (job A8) to the card's standby configuration (context bit
     * 0x10000), which the commit's switch makes the running one, and the bandwidth of its
     * capability row (28 MHz) with it; Refresh all then shows both as read from the card.
     */
    @Test
    public void plugInsOffersTheCardsCapacitiesAndSendWritesTheChosenOne() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Plug-ins", "Plug-ins");
        assertTrue(title, title.endsWith("Configuration > Plug-ins"));
        final JComboBox combo = (JComboBox) ProgramRun.awaitComponent("LinkPluginConfigViewCapacityPrimaryCombo", 30000);
        // Waits until the combo is enabled with exactly two capacities, then reads the selected
        // one and the second.
        String[] offered = ProgramRun.awaitOnEventThread(30000, () -> combo.isEnabled() && combo.getItemCount() == 2
                ? new String[] {String.valueOf(combo.getSelectedItem()), String.valueOf(combo.getItemAt(1))} : null);
        assertNotNull("capacities offered: " + combo.getItemCount(), offered);
        assertTrue(offered[0], offered[0].endsWith("(16xE1)"));
        assertTrue(offered[1], offered[1].endsWith("(32xE1)"));
        // Chooses the second capacity, 32xE1.
        ProgramRun.onEventThread(() -> combo.setSelectedIndex(1));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        Object capacity = ProgramRun.awaitOnEventThread(30000, () -> {
            // 0x10000 | 4099 gives 69635, the standby configuration context of slot 1's card.
            Object value = run.terminal.getValues().get(0x10000 | 4099, "RM_CONFIG_CAPACITY");
            // The card receives 3 for the chosen capacity.
            return Long.valueOf(3).equals(value) ? value : null;
        });
        assertEquals(Long.valueOf(3), capacity);
        Object bandwidth = ProgramRun.awaitOnEventThread(30000, () -> {
            // The bandwidth goes to the running context 4099, as 28000 for 28 MHz.
            Object value = run.terminal.getValues().get(4099, "UNITY_RM_CONFIG_BANDWIDTH");
            return Long.valueOf(28000).equals(value) ? value : null;
        });
        assertEquals(Long.valueOf(28000), bandwidth);
        // Refresh all reads the screen again: the card runs what the Send wrote once it switched
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        List<String> shown = ProgramRun.awaitOnEventThread(30000, () -> {
            Container link = ProgramRun.find(frame.getContentPane(), Container.class, "LinkPluginConfigViewPrimaryLinkPanel", true);
            List<String> texts = new ArrayList<String>();
            // Texts are collected only once Send is enabled, so the screen has finished rereading
            // the card.
            if (link != null && ProgramRun.button(frame.getContentPane(), "FileCommitAll").isEnabled()) {
                collect(link, texts);
            }
            return texts.isEmpty() ? null : texts;
        });
        // Both the capacity and the bandwidth with modulation must be shown as read back.
        assertTrue(String.valueOf(shown), shown != null && shown.contains("65Mbps (32xE1)") && shown.contains("28.0MHz / 16QAM"));
    }

    /**
     * Gathers, depth first, the text of every showing label and the selected item of every showing
     * combo box.
     */
    private static void collect(Component c, List<String> texts) {
        if (c instanceof JLabel && c.isShowing()) {
            texts.add(((JLabel) c).getText());
        } else if (c instanceof JComboBox && c.isShowing()) {
            texts.add(String.valueOf(((JComboBox) c).getSelectedItem()));
        }
        // Recurses into children whether or not this component matched, so labels inside combos
        // are also collected.
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                collect(children[i], texts);
            }
        }
    }
}
