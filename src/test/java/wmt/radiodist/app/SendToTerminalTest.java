package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job A8 with the field editors: in the program run from its start against the terminal stand-in,
 * a value edited on Configuration > Information goes to the terminal with Send, and Refresh all reads
 * the screen again until Send is offered once more, as Reload screen shows it again; an editor
 * refuses what does not fit (the contact details past their limit) and Send writes what it kept.
 */
public class SendToTerminalTest {

    private static ProgramRun run;
    private static JFrame frame;

    @BeforeClass
    public static void openInformation() throws Exception {
        // The main window gets up to 60 s; open then waits up to 20 s for the screen's title.
        run = ProgramRun.start(ProgramRun.terminal());
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
        String title = ProgramRun.open(frame, "Configuration", "Information", "> Information");
        assertTrue(title, title.endsWith("> Information"));
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void sendWritesTheEditedSiteNameToTheTerminal() throws Exception {
        final JTextComponent site = ProgramRun.find(frame, JTextComponent.class, "SiteNameText", true);
        // Releasing Enter ends the edit, so the value is committed before Send.
        type(site, "Hill Top", KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        // awaitTerminal returns the last value seen, so a miss reports what the terminal held.
        assertEquals("Hill Top", awaitTerminal("SYS_DETAILS_INFO_SITE_NAME", "Hill Top"));

        // Refresh all reads the screen again: its loading ends, so Send is offered once more.
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        long end = System.currentTimeMillis() + 30000;
        // Send is offered again only once the screen has loaded, so its return marks the end of
        // Refresh all; polled for 30 s, 200 ms apart.
        while (!send.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue("Send is not offered after Refresh all", send.isEnabled());
        // The field still holds what was sent, now read back from the terminal.
        assertEquals("Hill Top", site.getText());

        // A name changed on the terminal itself shows after Refresh all reads the screen again.
        run.terminal.getValues().set(1, "SYS_DETAILS_INFO_SITE_NAME", "Valley Floor");
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileRefreshAll"));
        end = System.currentTimeMillis() + 30000;
        while (!"Valley Floor".equals(site.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals("Valley Floor", site.getText());
    }

    /** An edit still in its field (no Enter pressed, no focus moved) goes with the first Send. */
    @Test
    public void sendWritesTheEditStillInItsField() throws Exception {
        final JTextComponent name = ProgramRun.find(frame, JTextComponent.class, "TerminalNameText", true);
        // Releasing VK_7 is an ordinary keystroke, so the edit is still uncommitted when Send is
        // clicked.
        type(name, "Relay 7", KeyEvent.KEY_RELEASED, KeyEvent.VK_7);
        final AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        ProgramRun.click(send);
        assertEquals("Relay 7", awaitTerminal("SYS_DETAILS_INFO_RADIO_NAME", "Relay 7"));
        // The Send ends before the next edit.
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? "" : null);
        // So do the contact details, written whole and kept on screen.
        final JTextComponent contact = ProgramRun.find(frame, JTextComponent.class, "ContactText", true);
        // Typed only after the earlier Send has finished, so it goes out as a write of its own.
        type(contact, "Call ops q4 x2y", KeyEvent.KEY_RELEASED, KeyEvent.VK_Y);
        ProgramRun.click(send);
        assertEquals("Call ops q4 x2y", awaitTerminal("SYS_DETAILS_INFO_CONTACT_DETAILS", "Call ops q4 x2y"));
        // Once Send is offered again, the field must still show the text it wrote.
        ProgramRun.awaitOnEventThread(30000, () -> send.isEnabled() ? "" : null);
        assertEquals("Call ops q4 x2y", contact.getText());
    }

    @Test
    public void reloadScreenShowsTheScreenAgainToTheEndOfItsLoading() throws Exception {
        // Reaches the program's ActionRegistry through the frame's loader; ReloadScreen is then
        // run directly on the event thread, and the test waits for it.
        final Object registry = frame.getClass().getClassLoader().loadClass("unnamed.ActionRegistry")
                .getMethod("getInstance").invoke(null);
        final javax.swing.Action reload = (javax.swing.Action) registry.getClass()
                .getMethod("getAction", String.class).invoke(registry, "ReloadScreen");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                reload.actionPerformed(new java.awt.event.ActionEvent(frame, 0, "ReloadScreen"));
            }
        });
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        long end = System.currentTimeMillis() + 30000;
        while (!send.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue("Send is not offered after Reload screen", send.isEnabled());
        // The title and the site field show it is the same screen that came back.
        assertTrue(frame.getTitle(), frame.getTitle().endsWith("> Information"));
        assertTrue(ProgramRun.find(frame, JTextComponent.class, "SiteNameText", true).isShowing());
    }

    @Test
    public void contactDetailsRefuseWhatIsPastTheirLimitAndSendWritesWhatTheyKept() throws Exception {
        final JTextComponent contact = ProgramRun.find(frame, JTextComponent.class, "ContactText", true);
        StringBuffer typed = new StringBuffer();
        // "Call the hill top. " has 19 characters, so four copies give 76, past 70.
        while (typed.length() < 70) {
            typed.append("Call the hill top. ");
        }
        // Pressing End finishes the typing without Enter.
        type(contact, typed.toString(), KeyEvent.KEY_PRESSED, KeyEvent.VK_END);
        // The test expects the editor to keep the first 64 characters and refuse the other 12.
        String kept = typed.substring(0, 64);
        assertEquals(kept, contact.getText());
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        assertEquals(kept, awaitTerminal("SYS_DETAILS_INFO_CONTACT_DETAILS", kept));
    }

    /**
     * Networking's IP addressing (the unit's interfaces as the terminal reads them): Send writes
     * the Ethernet interface's edited subnet mask to its row of the terminal's interface table.
     */
    @Test
    public void sendWritesTheEthernetInterfacesEditedMask() throws Exception {
        String title = ProgramRun.open(frame, "Configuration", "Networking", "Networking - IP Addressing");
        assertTrue(title, title.endsWith("Networking - IP Addressing"));
        // awaitComponent searches the showing windows for up to 20 s.
        final JTextComponent mask = (JTextComponent) ProgramRun.awaitComponent("SingleSubnetMaskField", 20000);
        long end = System.currentTimeMillis() + 20000;
        // Waits for the loaded mask before typing, so the screen's load does not overwrite the
        // edit.
        while (!"255.0.0.0".equals(mask.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        type(mask, "255.255.0.0", KeyEvent.KEY_RELEASED, KeyEvent.VK_ENTER);
        ProgramRun.click(ProgramRun.button(frame.getContentPane(), "FileCommitAll"));
        String written = new String(new byte[] {-1, -1, 0, 0}, "US-ASCII");
        Object value = null;
        end = System.currentTimeMillis() + 30000;
        while (!written.equals(value = run.terminal.getValues().get(1, "IP_CONFIG_AD_ENT_NET_MASK", 1))
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertEquals(written, value);
        // The Send ends (all 18 rows of the table written) before the next screen.
        AbstractButton send = ProgramRun.button(frame.getContentPane(), "FileCommitAll");
        end = System.currentTimeMillis() + 30000;
        // A set value at index 18 and Send offered again together mark the whole table as written;
        // a further 1 s sleep comes before the screen is changed.
        while ((run.terminal.getValues().get(1, "IP_CONFIG_AD_ENT_INTERFACE", 18) == null || !send.isEnabled())
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        Thread.sleep(1000);
        // Opens Information again so that later tests find its fields.
        title = ProgramRun.open(frame, "Configuration", "Information", "> Information");
        assertTrue(title, title.endsWith("> Information"));
    }

    /** Replaces the editor's text as typing does, then the key that ends the edit. */
    private static void type(final JTextComponent editor, final String text, final int id, final int key)
            throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Gives the editor up to 20 s to show and be enabled; only enabled is asserted.
        while (!(editor.isShowing() && editor.isEnabled()) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue("the editor is not enabled", editor.isEnabled());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // selectAll then replaceSelection replaces the whole text in one edit, as typing
                // over a selection does.
                editor.selectAll();
                editor.replaceSelection(text);
                // The key event goes straight to the editor; its id and key decide how the edit
                // ends.
                editor.dispatchEvent(new KeyEvent(editor, id, System.currentTimeMillis(), 0, key,
                        KeyEvent.CHAR_UNDEFINED));
            }
        });
        // the editor tells its model 100 ms after the edit ends
        Thread.sleep(1000);
    }

    /** The stand-in's value once it is the expected one, or its last value after the wait. */
    private static Object awaitTerminal(String object, String expected) throws Exception {
        Object value = null;
        long end = System.currentTimeMillis() + 30000;
        // Reads the named value on each try, 200 ms apart, for up to 30 s.
        while (System.currentTimeMillis() < end && !expected.equals(value = run.terminal.getValues().get(1, object))) {
            Thread.sleep(200);
        }
        return value;
    }
}
