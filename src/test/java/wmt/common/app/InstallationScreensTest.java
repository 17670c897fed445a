package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import stubs.terminal.TerminalValues;
import wmt.radiodist.app.ProgramRun;

/**
 * Job A7 in the installation menus: a unit whose detected type asks for more than the standard
 * set-up (an IDU300-GE-20x) gets the installation menus, whose Diagnostics menu holds Circuit
 * Loopbacks (DiagCircuitLoopbacks) and whose Configuration menu holds Protection
 * (ConfEditProtection).
 */
public class InstallationScreensTest {

    /**
     * Shared by every test; its terminal field is also read directly to check what a Send wrote.
     */
    private static ProgramRun run;
    /**
     * Every component lookup starts from this window's content pane; it is reassigned whenever the
     * program is restarted.
     */
    private static JFrame frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        // The two value files are joined with the platform path separator into the single argument
        // that follows --values.
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
        // Overrides the seeded detected unit type in context 1; the installation menus that these
        // tests open depend on it.
        terminal.getValues().set(1, "CTU_UNIT_CONFIG_DETECTED_TYPE", 27);
        // Tributary cards (DAC, INU300 type 3) in slots 3 and 4, 16xE1 each (one capability row),
        // and a commissioned circuit between them, as such a terminal holds them.
        String[] card = {"SLOT_CONFIG_EXPECTED_TYPE", "SLOT_CONFIG_DETECTED_TYPE", "SLOT_CONFIG_STATUS"};
        // Each name here takes its value by the same index from an inline array inside the loop
        // below: slot types 3 and 3 with status 1, then tributary type 1, 16 tributaries and last
        // capability index 1.
        String[] tribs = {"TRIB_CONFIG_TYPE", "TRIB_CONFIG_NUMBER_OF_TRIBS", "TRIB_CONFIG_CAPABILITY_LAST_INDEX"};
        // Paired by index with capabilityValues; both arrays hold nine entries and must stay
        // aligned, or a value lands under the wrong name or the loop overruns.
        String[] capability = {"TYPE", "IMPEDANCE", "LINE_ENCODING", "LINE_LENGTH_MIN", "LINE_LENGTH_MAX",
                "MUX_OPERATION_MODE", "BACKPLANE_TYPE", "BACKPLANE_PORTS", "NUMBER_OF_TRIBS"};
        int[] capabilityValues = {1, 4, 4, 0, 0, 0, 1, 16, 16};
        // Seeds the same card into slots 3 and 4 so that a circuit can run between them.
        for (int slot = 3; slot <= 4; slot++) {
            for (int i = 0; i < 3; i++) {
                // Slot rows live in context 1, indexed by slot number.
                terminal.getValues().set(1, card[i], new int[] {3, 3, 1}[i], slot);
                // Each card has its own context, slot * 4096 + 3: 12291 for slot 3 and 16387 for
                // slot 4; row 0 holds its tributary configuration.
                terminal.getValues().set(slot * 4096 + 3, tribs[i], new int[] {1, 16, 1}[i], 0);
            }
            for (int i = 0; i < capability.length; i++) {
                // Capability row 1 matches the last capability index of 1 seeded just above.
                terminal.getValues().set(slot * 4096 + 3, "TRIB_CONFIG_CAPABILITY_" + capability[i], capabilityValues[i], 1);
            }
        }
        // A last used entry index of 1 marks circuit row 1 as in use, so the circuit written below
        // is read.
        terminal.getValues().set(1, "CIR_CONFIG_LAST_USED_ENTRY_INDEX", 1, 0);
        // The circuit is given as flattened name and value pairs; the loop steps by two, so an odd
        // length would overrun the array.
        Object[] circuit = {"CIRCUIT_NAME", "Feeder-3", "CIRCUIT_TYPE", 1, "CIRCUIT_COMMISSIONED", 1, "POINT_1_CONTEXT_NAME",
                "slot3", "POINT_1_PORT", 3, "POINT_2_CONTEXT_NAME", "slot4", "POINT_2_PORT", 1, "CIRCUIT_STATUS", 2};
        for (int i = 0; i < circuit.length; i += 2) {
            terminal.getValues().set(1, "CIR_CONFIG_" + circuit[i], circuit[i + 1], 1);
        }
        // With the program's assertions on: the start of this line-facing unit builds its
        // synchronised circuit model (the channel licence manager), on which the session waits.
        run = ProgramRun.startWithAssertions(terminal);
        // The main window may take up to 60 s, since the session waits for the circuit model to be
        // built.
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        // run stays null if startProgram failed before the program started, so close is skipped.
        if (run != null) {
            run.close();
        }
    }

    /** System / Controls, run with the program's assertions, shows the ring's first card's controls. */
    @Test
    public void systemControlsShowTheRingsControls() throws Exception {
        // open takes the menu, the item and a text that the screen's title must show.
        ProgramRun.open(frame, "Diagnostics", "System / Controls", "System/Controls");
        assertNotNull("no transmitter mute control", ProgramRun.awaitOnEventThread(15000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "Transmitter Mute", true)));
    }

    /** The loopbacks page shows the terminal's loopback state as read: none active. */
    @Test
    public void circuitLoopbacksShowTheTerminalsLoopbackState() throws Exception {
        // open returns the window title, which must end with the menu path.
        String title = ProgramRun.open(frame, "Diagnostics", "Circuit Loopbacks", "Circuit Loopbacks");
        assertTrue(title, title.endsWith("Diagnostics > Circuit Loopbacks"));
        // The label's text is the state as read from the terminal, so a missing label means
        // nothing was read or a loopback is shown.
        JLabel state = ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.find(frame.getContentPane(), JLabel.class,
                "No loopback active.", true));
        assertNotNull("no loopback state shown", state);
    }

    /**
     * The circuit between the tributary cards is listed; a loopback activated on it is shown active
     * and Send writes it to the terminal (looped until stopped, -1); Turn Off and Send clear it.
     */
    @Test
    public void circuitLoopbackIsSetAndCleared() throws Exception {
        ProgramRun.open(frame, "Diagnostics", "Circuit Loopbacks", "Circuit Loopbacks");
        // Presence alone is not enough: the button is enabled only once the circuit row is listed
        // and selected, so the supplier waits for isEnabled too.
        AbstractButton activate = ProgramRun.awaitOnEventThread(30000, () -> {
            AbstractButton b = ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Activate Selected", true);
            return b != null && b.isEnabled() ? b : null;
        });
        assertNotNull("no circuit to loop back", activate);
        ProgramRun.click(activate);
        // The circuit's name appears as a label only once its loopback is shown as active.
        assertNotNull("the loopback is not shown active", ProgramRun.awaitOnEventThread(10000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "Feeder-3", true)));
        // Each entry is the circuit name and the duration joined by a space: the first Send must
        // write Feeder-3 with -1, and the second, after Turn Off, a cleared name with duration 0.
        String[] expected = {"Feeder-3 -1", " 0"};
        for (int i = 0; i < 2; i++) {
            // Copied into a local so the lambda below can capture it.
            String sent = expected[i];
            // FileCommitAll is the Send button.
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
            assertNotNull("not sent: " + sent, ProgramRun.awaitOnEventThread(20000, () -> sent.equals(
                    run.terminal.getValues().get(1, "CIR_FAULT_BUS_LOOPBACK_CIRCUIT_NAME", 0) + " "
                    + run.terminal.getValues().get(1, "CIR_FAULT_BUS_LOOPBACK_DURATION", 0)) ? sent : null));
            // The Send progress window may already be gone within 1 s, so a null window counts as
            // ended.
            Window send = ProgramRun.awaitWindow(" Send", 1000);
            assertTrue("the Send does not end", send == null || ProgramRun.awaitHidden(send, 30000));
            // Turn Off is pressed only after the first Send, so the second pass sends the cleared
            // loopback.
            if (i == 0) {
                ProgramRun.click((AbstractButton) ProgramRun.awaitOnEventThread(10000,
                        () -> ProgramRun.find(frame.getContentPane(), AbstractButton.class, "Turn Off", true)));
            }
        }
    }

    /**
     * A search that matches no circuit shows an empty list with its count and nothing selected;
     * shown again, its search can be changed, and cleared, the list shows Feeder-3 again, selected, to activate.
     */
    @Test
    public void circuitSearchThatMatchesNothingEmptiesTheList() throws Exception {
        ProgramRun.open(frame, "Diagnostics", "Circuit Loopbacks", "Circuit Loopbacks");
        // The table must show 1 row, row 0 selected and Feeder-3 first, together with the
        // unfiltered count label.
        assertNotNull("Feeder-3 is not listed", awaitCircuits("List showing all 1 tributary circuits.", "1 0 Feeder-3"));
        // No circuit name contains this text, so the filter leaves the table empty.
        search("Zzz");
        // "0 -1" means no rows and no selected row, since JTable reports -1 when nothing is
        // selected.
        assertNotNull("the list is not empty", awaitCircuits("Filtered list showing 0 of 1 tributary circuits.", "0 -1"));
        // Keeps the first column's renderer object so that a later identity check can tell when
        // the screen has rebuilt its columns.
        Object shown = ProgramRun.awaitOnEventThread(1000, () -> ProgramRun.find(frame.getContentPane(), JTable.class, null, true)
                .getColumnModel().getColumn(0).getCellRenderer());
        // Leaving for another screen and coming back makes the loopbacks screen show again with
        // its search still set.
        ProgramRun.open(frame, "Configuration", "Protection", "Protection");
        ProgramRun.open(frame, "Diagnostics", "Circuit Loopbacks", "Circuit Loopbacks");
        // shown again, the screen has read its model once its columns have new renderers
        assertNotNull("the search is disabled when shown again", ProgramRun.awaitOnEventThread(20000, () -> {
            JTable table = ProgramRun.find(frame.getContentPane(), JTable.class, null, true);
            JTextField field = ProgramRun.find(frame.getContentPane(), JTextField.class, null, true);
            // The renderer must differ from the one kept earlier, and the search field must be
            // enabled before it can be cleared.
            return table != null && table.getColumnModel().getColumn(0).getCellRenderer() != shown && field.isEnabled() ? field : null;
        }));
        // Clearing the search must bring back the full list with its first row selected.
        search("");
        assertNotNull("Feeder-3 is not listed again", awaitCircuits("List showing all 1 tributary circuits.", "1 0 Feeder-3"));
        // Activate Selected being enabled proves the restored row is selected again.
        assertTrue("nothing to activate", ProgramRun.awaitOnEventThread(1000, () -> ProgramRun.find(frame.getContentPane(),
                AbstractButton.class, "Activate Selected", true).isEnabled()));
    }

    /** Types text over the search field's, as a user does: the field looks it up once a key is released. */
    private static void search(String text) throws Exception {
        // Runs on the event thread because it changes Swing components.
        ProgramRun.onEventThread(() -> {
            JTextField field = ProgramRun.find(frame.getContentPane(), JTextField.class, null, true);
            // Selecting everything first makes replaceSelection overwrite the whole search text
            // rather than insert into it.
            field.selectAll();
            field.replaceSelection(text);
            // replaceSelection fires no key event, so a synthetic key release is sent to make the
            // field run its lookup.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /** The circuit list once its count reads count and it shows rows, selected row and first name as list. */
    private static String awaitCircuits(String count, String list) throws Exception {
        // Polls for up to 30 s until both the row summary and the count label match.
        return ProgramRun.awaitOnEventThread(30000, () -> {
            JTable table = ProgramRun.find(frame.getContentPane(), JTable.class, null, true);
            // The summary is the row count, the selected row and the first cell, such as "1 0
            // Feeder-3"; an empty table gives only "0 -1".
            String shown = table == null ? null : table.getRowCount() + " " + table.getSelectedRow()
                    + (table.getRowCount() > 0 ? " " + table.getValueAt(0, 0) : "");
            // The count label must be present as well, so a stale label with matching rows still
            // keeps the wait going.
            return list.equals(shown) && ProgramRun.find(frame.getContentPane(), JLabel.class, count, true) != null ? shown : null;
        });
    }

    /**
     * Configuration > Circuits of the unit as a line-facing unit of its type holds it: its radio
     * card in slot 1 one link (no ring), its Ethernet card (DAC GE, type 21) in slot 2, whose
     * channel table the screen's channel licence manager reads, and its tributary card in slot 3
     * with the circuit Feeder-3 from the link; this class's unit has no room for them, so the test
     * runs this one in its place. The screen shows the tributary and the card's two channels as
     * held, the tributaries' group row naming the link as the Plug-ins screen does; a capacity
     * given to C1 and not sent is dropped by Refresh all (no warning); one given to C1, kept over a visit to
     * another screen, is sent (4 Mbps: 2 E1 time slots) and read back, its circuits with it (no warning);
     * C1 lowered to 0 and sent frees its time slots and their circuits.
     */
    @Test
    public void circuitsShowTheEthernetChannelsAndSendACapacity() throws Exception {
        // The standard seed cannot hold this layout, so the shared program is stopped and started
        // again with its own values.
        stopProgram();
        TerminalStandIn terminal = ProgramRun.terminal("--values",
                "stubs/terminal/unit-values.txt" + File.pathSeparator + "stubs/terminal/radio-card-values.txt");
        TerminalValues values = terminal.getValues();
        values.set(1, "CTU_UNIT_CONFIG_DETECTED_TYPE", 27);
        // Row 2 of the protection table holds the ring in the standard seed; its contexts are
        // overwritten here, and the row's type is set to 1 below, so slot 1 stays a single link.
        for (String column : new String[] {"PATH_CONTEXT", "PRIMARY_CONTEXT", "SECONDARY_CONTEXT"}) {
            values.set(1, "PROT_CONFIG_" + column, "", 2);
        }
        values.set(1, "PROT_CONFIG_PROTECTION_TYPE", 1, 2);
        for (String column : new String[] {"EXPECTED_TYPE", "DETECTED_TYPE"}) {
            // Slot 2 gets the Ethernet card's type 21 and slot 3 the tributary card's type 3, as
            // both expected and detected type.
            values.set(1, "SLOT_CONFIG_" + column, 21, 2);
            values.set(1, "SLOT_CONFIG_" + column, 3, 3);
        }
        // Only slot 3's status is set here.
        values.set(1, "SLOT_CONFIG_STATUS", 1, 3);
        // E1 time slots (capability: E1 only), two transport channels (capability 60), none in use
        values.set(8195, "INU_ES_CONFIG_TIMESLOT_TYPE_CAPABILITY", new byte[] {1}, 0);
        values.set(8195, "INU_ES_CONFIG_TIME_SLOT_TYPE", 1, 0);
        // Capability row 1 says the card has two transport channels, written as name and value
        // pairs.
        Object[] channels = {"GENERIC_CAP_ID", 60, "GENERIC_CAP_OBJ_TYPE", 0x14, "GENERIC_CAP_VALUE", "2"};
        for (int i = 0; i < channels.length; i += 2) {
            values.set(8195, (String) channels[i], channels[i + 1], 1);
        }
        // Both channel rows start with no time slots, so C1 and C2 are shown at capacity 0.
        values.set(8195, "INU_ES_CONFIG_T_C_NUM_TDM_TIMESLOTS", 0, 1);
        values.set(8195, "INU_ES_CONFIG_T_C_NUM_TDM_TIMESLOTS", 0, 2);
        // 12291 is slot 3's card context (3 * 4096 + 3).
        Object[] tribs = {"TYPE", 1, "NUMBER_OF_TRIBS", 16, "CAPABILITY_LAST_INDEX", 1};
        for (int i = 0; i < tribs.length; i += 2) {
            values.set(12291, "TRIB_CONFIG_" + tribs[i], tribs[i + 1], 0);
        }
        // This capability row carries six of the nine fields used in startProgram, again paired by
        // index with the values below.
        String[] capability = {"TYPE", "IMPEDANCE", "LINE_ENCODING", "BACKPLANE_TYPE", "BACKPLANE_PORTS", "NUMBER_OF_TRIBS"};
        int[] capabilityValues = {1, 4, 4, 1, 16, 16};
        for (int i = 0; i < capability.length; i++) {
            values.set(12291, "TRIB_CONFIG_CAPABILITY_" + capability[i], capabilityValues[i], 1);
        }
        values.set(1, "CIR_CONFIG_LAST_USED_ENTRY_INDEX", 1, 0);
        // The circuit runs from port 1 of slot 1 to port 1 of slot 3, so the Circuits screen lists
        // it under the radio link.
        Object[] circuit = {"CIRCUIT_NAME", "Feeder-3", "CIRCUIT_TYPE", 1, "CIRCUIT_COMMISSIONED", 1, "POINT_1_CONTEXT_NAME",
                "slot1", "POINT_1_PORT", 1, "POINT_2_CONTEXT_NAME", "slot3", "POINT_2_PORT", 1, "CIRCUIT_STATUS", 2};
        for (int i = 0; i < circuit.length; i += 2) {
            values.set(1, "CIR_CONFIG_" + circuit[i], circuit[i + 1], 1);
        }
        run = ProgramRun.startWithAssertions(terminal);
        frame = run.awaitMainWindow(60000);
        // The finally block restarts the standard program even when an assertion fails, so the
        // tests that share it are not left on this seed.
        try {
            ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
            JTable table = ProgramRun.awaitOnEventThread(20000, () -> {
                // The table is found by its class name as it stands, and the wait holds until it
                // has rows.
                JTable t = ProgramRun.find(frame.getContentPane(), JTable.class, "unnamed.AutoSizeTable", true);
                return t != null && t.getRowCount() > 0 ? t : null;
            });
            assertNotNull("no Ethernet channels shown", table);
            // Column 2 holds the channel name and column 0 its capacity; both channels must read
            // 0, and there must be just two rows.
            assertEquals("C1 0, C2 0 of 2", ProgramRun.awaitOnEventThread(1000, () -> table.getValueAt(0, 2) + " "
                    + table.getValueAt(0, 0) + ", " + table.getValueAt(1, 2) + " " + table.getValueAt(1, 0) + " of " + table.getRowCount()));
            // The spinner holds the number of tributaries, which must be 1.
            assertEquals("tributaries", 1, ProgramRun.awaitOnEventThread(1000, () -> ((Number) ProgramRun.find(frame.getContentPane(),
                    JSpinner.class, null, true).getValue()).intValue()).intValue());
            assertEquals("RAC - LINK 1 / Feeder-3", ProgramRun.awaitOnEventThread(1000, () -> {
                // The tributaries table is searched for inside the spinner's parent, not the whole
                // screen, so that the channel table is not found instead.
                JTable tributaries = ProgramRun.find(ProgramRun.find(frame.getContentPane(), JSpinner.class, null, true).getParent(),
                        JTable.class, null, false);
                // Row 0 is the group row that names the link, and row 1 is the circuit.
                return tributaries.getValueAt(0, 0) + " / " + tributaries.getValueAt(1, 0);
            }));
            // Types capacity 4 into C1 without sending it.
            ProgramRun.onEventThread(() -> table.setValueAt(4, 0, 0));
            // Refresh all must drop the unsent 4 and show 0 again, with no warning.
            refreshAllShowsC1("C1 4 not sent and still shown after Refresh", 0);
            // The table is looked up afresh before the second edit.
            ProgramRun.onEventThread(() -> ProgramRun.find(frame.getContentPane(), JTable.class, "unnamed.AutoSizeTable", true).setValueAt(4, 0, 0));
            // another screen and back before Send: C1 typed is still shown and sent
            ProgramRun.open(frame, "Configuration", "Information", "> Information");
            ProgramRun.open(frame, "Configuration", "Circuits", "Circuits - Traffic");
            // Coming back from Information, the typed 4 must still be shown, so it is kept across
            // the visit.
            showsC1("C1 4 not shown again", 4);
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
            assertNotNull("C1 not sent", ProgramRun.awaitOnEventThread(20000, () -> Long.valueOf(2).equals(
                    values.get(8195, "INU_ES_CONFIG_T_C_NUM_TDM_TIMESLOTS", 1)) ? "" : null));
            Window send = ProgramRun.awaitWindow(" Send", 1000);
            assertTrue("the Send does not end", send == null || ProgramRun.awaitHidden(send, 30000));
            // the circuits of C1's time slots are read back too: the refresh finds none to remake
            refreshAllShowsC1("C1 not read back", 4);
            // Lowering C1 to 0 and sending it must free its time slots.
            ProgramRun.onEventThread(() -> ProgramRun.find(frame.getContentPane(), JTable.class, "unnamed.AutoSizeTable", true).setValueAt(0, 0, 0));
            ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
            // Row 1 must drop back to 0 time slots, and the last used circuit index back to 1, so
            // that only Feeder-3 remains.
            assertNotNull("C1's time slots and circuits not freed", ProgramRun.awaitOnEventThread(20000, () -> Long.valueOf(0).equals(values.get(8195,
                    "INU_ES_CONFIG_T_C_NUM_TDM_TIMESLOTS", 1)) && Long.valueOf(1).equals(values.get(1, "CIR_CONFIG_LAST_USED_ENTRY_INDEX", 0)) ? "" : null));
            send = ProgramRun.awaitWindow(" Send", 1000);
            assertTrue("the Send that frees them does not end", send == null || ProgramRun.awaitHidden(send, 30000));
        } finally {
            // Restores the standard program for the tests that follow.
            stopProgram();
            startProgram();
        }
    }

    /**
     * The Protection screen lists the ring of the unit's radio cards, RAC 1 east; Swap East and West
     * (RAC 2 east) is kept while the screen shows the ring again, and Send writes it to the
     * terminal's protection table (its second row, after the unit protection's); the cards keep
     * their names, at the terminal and on the screen.
     */
    @Test
    public void protectionSwapOfTheRingIsSent() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Protection", "Protection");
        assertTrue(title, title.endsWith("Configuration > Protection"));
        // FileCommitAll is Send; the first wait holds until the screen has read its models and
        // offers it.
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        // This wait's result is not asserted; if Send never becomes enabled, the swap below still
        // runs.
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? send : null);
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("swapButton", 20000));
        // After the swap, Send must again be offered before it is clicked.
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? send : null);
        ProgramRun.click(send);
        // Unlike the Circuits test, here the Send window must appear within 5 s before it is
        // awaited hidden.
        assertTrue("the Send does not end", ProgramRun.awaitHidden(ProgramRun.awaitWindow(" Send", 5000), 20000));
        // The ring is row 2 of the protection table, and after the swap its primary is slot2 and
        // its secondary slot1.
        assertEquals("slot2 / slot1", run.terminal.getValues().get(1, "PROT_CONFIG_PRIMARY_CONTEXT", 2) + " / "
                + run.terminal.getValues().get(1, "PROT_CONFIG_SECONDARY_CONTEXT", 2));
        // Both slot names must still be RAC, so the swap did not rename the cards.
        assertEquals("RAC / RAC", run.terminal.getValues().get(1, "SLOT_CONFIG_NAME", 1) + " / "
                + run.terminal.getValues().get(1, "SLOT_CONFIG_NAME", 2));
        // A one-element array carries the last text read out of the lambda, so the assertEquals
        // below can report it.
        String[] shown = new String[1];
        ProgramRun.awaitOnEventThread(10000, () -> (shown[0] = cardNames(frame.getContentPane())).equals(
                "RAC - RAC 2, RAC - RAC 1, ") ? shown : null);
        assertEquals("RAC - RAC 2, RAC - RAC 1, ", shown[0]);
    }

    /** Refresh all shows C1 at that capacity (the message if it does not), with no Warning. */
    private static void refreshAllShowsC1(String message, int capacity) throws Exception {
        // FileRefreshAll rereads the screen from the terminal.
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        showsC1(message, capacity);
        Window warning = ProgramRun.awaitWindow("Warning", 3000);
        // The message is the warning's own text, so a failure shows what the warning said.
        assertNull(warning == null ? null : ProgramRun.find(warning, JTextArea.class, null, true).getText(), warning);
    }

    /** The Circuits screen shows C1 at that capacity (the message if it does not). */
    private static void showsC1(String message, int capacity) throws Exception {
        assertNotNull(message, ProgramRun.awaitOnEventThread(20000, () -> {
            JTable t = ProgramRun.find(frame.getContentPane(), JTable.class, "unnamed.AutoSizeTable", true);
            // The cell is compared as an Integer, so only a cell holding an Integer capacity
            // matches.
            return t.getRowCount() > 0 && Integer.valueOf(capacity).equals(t.getValueAt(0, 0)) ? t : null;
        }));
    }

    /** The names of the radio cards that the screen shows ("name - card, "), in their order. */
    private static String cardNames(Component c) {
        String names = "";
        // Only showing instances of this label class count, so hidden copies on other screens are
        // skipped.
        if ("unnamed.NamedIconLabel".equals(c.getClass().getName()) && c.isShowing()) {
            String card = ProgramRun.find(c, JLabel.class, "nameLabel", false).getText();
            // Only cards whose label starts with "- RAC" are kept: a custom name RAC and the card
            // "- RAC 2" give "RAC - RAC 2, ".
            names = card.startsWith("- RAC") ? ProgramRun.find(c, JLabel.class, "customNameLabel", false).getText() + " " + card + ", " : "";
        }
        // Components that are not containers have no children, so the recursion stops there.
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            names += cardNames(child);
        }
        return names;
    }

    /**
     * Break protection leaves the ring's two cards unprotected, its controls following (Break and
     * Swap off, Protect... on), and Send writes the ring's row not protected; Protect... on the two
     * cards with ring protection, a click on the partner's card and Send write the ring to that row
     * again, and the screen shows it.
     */
    @Test
    public void protectionBreakAndProtectOfTheRingAreSent() throws Exception {
        ProgramRun.open(frame, "Configuration", "Protection", "Protection");
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? send : null);
        // Breaks protection of the ring, and the loop below sends it.
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("disprotectButton", 20000));
        // the row's type and contexts at the terminal; Protect..., Break and Swap enabled or not
        String[][] expected = {{"1", " true false false"}, {"7 slot1 / slot2", " false true true"}};
        for (String[] sent : expected) {
            ProgramRun.click(send);
            assertTrue("the Send does not end", ProgramRun.awaitHidden(ProgramRun.awaitWindow(" Send", 5000), 20000));
            // Read from row 2 of the protection table, where the ring is held.
            Object type = run.terminal.getValues().get(1, "PROT_CONFIG_PROTECTION_TYPE", 2);
            // The contexts are appended only when the type is 7, so the unprotected row compares
            // as "1" alone.
            assertEquals(sent[0], type + ("7".equals(String.valueOf(type)) ? " " + run.terminal.getValues().get(1,
                    "PROT_CONFIG_PRIMARY_CONTEXT", 2) + " / " + run.terminal.getValues().get(1, "PROT_CONFIG_SECONDARY_CONTEXT", 2) : ""));
            assertNotNull("the controls do not follow", ProgramRun.awaitOnEventThread(30000, () -> {
                String state = "";
                for (String name : new String[] {"protectButton", "disprotectButton", "swapButton"}) {
                    AbstractButton b = ProgramRun.find(frame.getContentPane(), AbstractButton.class, name, true);
                    // A missing button counts as disabled.
                    state += " " + (b != null && b.isEnabled());
                }
                return state.equals(sent[1]) ? state : null;
            }));
            // This is a reference comparison, so the protect dialog runs only after the first
            // Send; the second pass then sends what it chose.
            if (sent == expected[0]) {
                ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("protectButton", 10000));
                JList types = (JList) ProgramRun.awaitComponent("typesList", 10000);
                ProgramRun.onEventThread(() -> {
                    // Runs downward over the whole list, so if "Ring Protection" is listed twice
                    // the lowest entry is the one left selected.
                    for (int t = types.getModel().getSize() - 1; t >= 0; t--) {
                        if ("Ring Protection".equals(String.valueOf(types.getModel().getElementAt(t)))) {
                            types.setSelectedIndex(t);
                        }
                    }
                });
                // a click on the partner's card, through the dialog's own selection group, chooses its module
                Component partners = ProgramRun.awaitComponent("partnerList", 10000);
                // Clicks on the partner's RAC label inside the partner list rather than setting
                // the list's selection.
                ProgramRun.clickAt(ProgramRun.awaitOnEventThread(10000, () -> ProgramRun.find(partners, JLabel.class, "RAC", true)), partners);
                ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("okButton", 10000));
            }
        }
    }

    /**
     * Licensing of this unit, which holds no licence: it is shown with nothing licensed,
     * 0 Mbps.
     */
    @Test
    public void licensingShowsThatTheUnitHasNothingLicensed() throws Exception {
        String title = ProgramRun.open(frame, "Installation", "Licensing", "Licensing");
        // The title must end with the menu path.
        assertTrue(title, title.endsWith("Installation > Licensing"));
        JLabel licensed = ProgramRun.awaitOnEventThread(10000,
                () -> ProgramRun.find(frame.getContentPane(), JLabel.class, "Licensed: 0 Mbps", true));
        assertNotNull("no licence limit shown", licensed);
    }

    /**
     * A licence key file named after the unit's serial, sent from Licensing: the terminal refuses
     * it (wrong value), so the Send ends with the program's failure message, whose OK closes it.
     */
    @Test
    public void refusedLicenceKeyEndsTheSendWithItsFailure() throws Exception {
        // The key is 170 bytes long, with the 11 ASCII bytes of the serial text at offsets 7 to 17
        // and the four bytes at 20 to 23 set as given.
        byte[] key = new byte[170];
        System.arraycopy("LIC00012345".getBytes("US-ASCII"), 0, key, 7, 11);
        key[20] = 0x07;
        key[21] = (byte) 0xea;
        key[22] = 1;
        key[23] = 1;
        // A fresh temporary directory holds the key file.
        File file = new File(Files.createTempDirectory("licence").toFile(), "unit.lic");
        Files.write(file.toPath(), key);
        ProgramRun.open(frame, "Installation", "Licensing", "Licensing");
        // the screen shown again has read its models once Send is offered
        ProgramRun.awaitOnEventThread(30000, () -> ProgramRun.button(frame.getContentPane(), "FileCommitAll").isEnabled() ? "" : null);
        // Change License opens the licence dialog, and Browse opens its file chooser.
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("ChangeLicenseButton", 10000));
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("BrowseButton", 10000));
        // answerChooser gives the temporary file to the chooser that Browse opened.
        ProgramRun.answerChooser(file);
        // The accept box must be ticked before Select takes the file.
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("AcceptCheckBox", 10000));
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("SelectButton", 10000));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        // The terminal refuses the key, so the Send must end with the program's failure message in
        // a dialog.
        assertNotNull("no failure shown", ProgramRun.awaitInDialog(JLabel.class, "Radio commit failed:", 20000));
        Window send = ProgramRun.awaitWindow(" Send", 5000);
        // OK on the failure dialog must also close the Send window.
        ProgramRun.click(ProgramRun.awaitInDialog(AbstractButton.class, "OK", 5000));
        assertTrue("the Send dialog still shows", ProgramRun.awaitHidden(send, 5000));
    }

    /**
     * Licensing left after its refused Send: the licence file is dropped with the change it made,
     * so a Send of Networking's RIP v2 writes RIP and ends (it took the licence in with no file,
     * and hung).
     */
    @Test
    public void sendAfterLeavingARefusedLicenceEnds() throws Exception {
        // Runs the refused licence Send first, in this same program, so that the licence screen
        // has been left after its failure.
        refusedLicenceKeyEndsTheSendWithItsFailure();
        ProgramRun.open(frame, "Configuration", "Networking", "Networking - IP Addressing");
        // Choosing RIP v2 gives Networking a change to send.
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "SingleVersionTwoRipRadio"));
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        // The RIP enable value is compared as text, so a number 2 of any type matches.
        assertNotNull("RIP v2 not sent", ProgramRun.awaitOnEventThread(20000, () -> "2".equals(String.valueOf(
                run.terminal.getValues().get(1, "IP_CONFIG_AUTOROUTING_RIP_ENABLE", 1))) ? "" : null));
        Window send = ProgramRun.awaitWindow(" Send", 1000);
        // The wait must end: a Send that hangs leaves its window showing, and the test fails.
        assertTrue("the Send does not end", send == null || ProgramRun.awaitHidden(send, 30000));
    }
}
