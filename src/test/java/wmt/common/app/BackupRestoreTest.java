/*
 * Drives the whole program through its main window to check backup, restore and software loading
 * against the terminal that ProgramRun starts. One program and terminal are started for the whole
 * class, and every test shares them. Each test clicks menu items and buttons, answers file
 * choosers, and answers and closes the modal dialogs through ProgramRun helpers, waiting on each
 * with a timeout. backup() makes the backup file once and keeps it, so the restore test can reuse
 * it after changing the terminal's value. Results are checked in the zip that was written and in
 * the configuration text the terminal serves over HTTP.
 */
package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HexFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import wmt.radiodist.app.ProgramRun;

/**
 * Job A10, backup and restore of the terminal's configuration, as a user runs them from the File
 * menu, and software loading, of the program run from its start against the terminal stand-in:
 * the modal dialogs are answered through their components and closed, every wait bounded.
 */
public class BackupRestoreTest {

    /**
     * Start of the configuration line that sets the site name, up to its value; the tests append
     * the name as lowercase hex (see hex()) and look for the whole line.
     */
    private static final String SITE = "set sysDetailsInfoSiteName 1 0100010001000100 ";

    /**
     * Set once in startProgram and closed in stopProgram; values one test changes on this terminal
     * are still there for the tests after it.
     */
    private static ProgramRun run;
    private static JFrame frame;
    /**
     * Null until the first call to backup(); later calls return this same file instead of backing
     * up again.
     */
    private static File backup;

    @BeforeClass
    public static void startProgram() throws Exception {
        run = ProgramRun.start(ProgramRun.terminal());
        // This is the name the backup must carry; the restore test later overwrites it and expects
        // the restore to bring this name back.
        run.terminal.getValues().set(1, "SYS_DETAILS_INFO_SITE_NAME", "North Ridge");
        // The assertion below turns a missing window into one failure here, instead of a null
        // frame in every test.
        frame = run.awaitMainWindow(60000);
        assertNotNull("no main window", frame);
    }

    @AfterClass
    public static void stopProgram() throws Exception {
        // Null when the start threw, so there is nothing to close.
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void backupWritesTheTerminalsConfigurationToAFile() throws Exception {
        File file = backup();
        ZipFile zip = new ZipFile(file);
        try {
            // The cfg-active entry holds the configuration as ASCII command lines; on failure the
            // assertion message prints the whole text.
            String config = new String(zip.getInputStream(zip.getEntry("cfg-active")).readAllBytes(), StandardCharsets.US_ASCII);
            assertTrue(config, config.contains(SITE + hex("North Ridge")));
            assertTrue(config, config.endsWith("set configCommitSwitch 0 1\n"));
            assertNotNull("settings", zip.getEntry("settings.xml"));
        } finally {
            zip.close();
        }
    }

    @Test
    public void restoreSendsTheBackupBackToTheTerminal() throws Exception {
        File file = backup();
        // The change comes after the backup, so the restore has something to undo, and the next
        // line checks that the terminal holds it, so the final check cannot pass on the old value.
        run.terminal.getValues().set(1, "SYS_DETAILS_INFO_SITE_NAME", "Changed Since");
        assertTrue(terminalConfig().contains(SITE + hex("Changed Since")));

        restore(file);
        // The confirmation that the whole configuration will be replaced.
        ProgramRun.click(ProgramRun.awaitInDialog(AbstractButton.class, "OK", 20000));
        // The restore runs behind modal dialogs, so each step is awaited by its dialog's text, not
        // by the return of restore().
        JLabel done = ProgramRun.awaitInDialog(JLabel.class, "The restore is complete", 20000);
        assertNotNull("restore did not complete", done);
        ProgramRun.click(ProgramRun.awaitInDialog(AbstractButton.class, "Close", 5000));

        assertTrue(terminalConfig().contains(SITE + hex("North Ridge")));
    }

    /** A file without the terminal's configuration is refused before anything is sent. */
    @Test
    public void restoreOfAFileThatHoldsNoConfigurationFails() throws Exception {
        // The zip has only notes.txt and no cfg-active entry, which is the case the program must
        // refuse.
        File file = new File(Files.createTempDirectory("restore").toFile(), "other.backup");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("notes.txt"));
        zip.write("not a configuration".getBytes(StandardCharsets.US_ASCII));
        zip.closeEntry();
        zip.close();

        restore(file);
        JLabel failed = ProgramRun.awaitInDialog(JLabel.class, "Restore of configuration failed!", 20000);
        assertNotNull("the restore did not fail", failed);
        // The failure message must name the file chosen.
        assertTrue(failed.getText(), failed.getText().contains("other.backup"));
        ProgramRun.click(ProgramRun.awaitInDialog(AbstractButton.class, "Close", 5000));
    }

    /**
     * Software loading from Configuration > Software Management: the pack chosen with Browse...
     * and loaded and activated with Start is fetched by the terminal from the program's FTP server;
     * the table then shows the pack's version active and the one before it inactive.
     */
    @Test
    public void softwareLoadRunsToTheEnd() throws Exception {
        File pack = pack("04.01.00.swpack", "04.01.00.bin");
        startSoftwareLoad(pack);
        // Up to 200 polls of 100 ms each, about 20 seconds; row is an array so the lambda can
        // write it, and invokeAndWait reads the table on the event thread. Column 2 is the version
        // and column 4 the status.
        final javax.swing.JTable table = (javax.swing.JTable) ProgramRun.awaitComponent("SoftwareStatusTable", 5000);
        final String[] row = new String[1];
        for (int i = 0; i < 200 && (row[0] == null || !row[0].startsWith("04.01.00 | <html>Software OK")); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> row[0] = table.getValueAt(0, 2) + " | " + table.getValueAt(0, 4));
        }
        assertEquals("04.01.00 | <html>Software OK.    <i>Inactive Version: 04.00.00</i></html>", row[0]);
        // The terminal itself must now report the new version, not only the table.
        assertEquals("04.01.00", run.terminal.getValues().get(2, "SW_DETAILS_VERSION", 1));
        pack.delete();
    }

    /** A pack that cannot be unpacked for the transfer is reported, and the terminal keeps its software. */
    @Test
    public void aPackThatCannotBeUnpackedIsNotLoaded() throws Exception {
        // Captured before the load so the last check can show the terminal kept whatever it had.
        Object before = run.terminal.getValues().get(2, "SW_DETAILS_VERSION", 1);
        // its second file would go under its first, a file
        File pack = pack("04.02.00.swpack", "04.02.00.bin", "04.02.00.bin/part");
        startSoftwareLoad(pack);
        assertNotNull("no loading problems reported", ProgramRun.awaitInDialog(JLabel.class, "Software loading problems:", 20000));
        ProgramRun.click(ProgramRun.awaitInDialog(AbstractButton.class, "OK", 5000));
        assertEquals(before, run.terminal.getValues().get(2, "SW_DETAILS_VERSION", 1));
        pack.delete();
    }

    /** A software pack of the files named, in a new folder. */
    private static File pack(String name, String... files) throws Exception {
        // Each named file becomes one zip entry with the same content, in the order given; a new
        // temporary folder keeps packs of the same name apart.
        File pack = new File(Files.createTempDirectory("swpack").toFile(), name);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        for (String file : files) {
            zip.putNextEntry(new ZipEntry(file));
            zip.write("RADIO-LOAD".getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
        zip.close();
        return pack;
    }

    /** Opens Software Management, chooses the pack with Browse... and starts its load and activation. */
    private static void startSoftwareLoad(File pack) throws Exception {
        ProgramRun.open(frame, "Configuration", "Software Management", "Software Management");
        // Up to 30 seconds, as the screen is built after the menu click.
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("BrowseButton", 30000));
        // Answers the chooser that the Browse click opened.
        ProgramRun.answerChooser(pack);
        ProgramRun.click((AbstractButton) ProgramRun.awaitComponent("StartButton", 5000));
    }

    /** Starts File > Restore... and answers its file chooser. */
    private static void restore(File file) throws Exception {
        // Restore's item is enabled together with Send, once every screen has loaded (job A8);
        // its action is the one the item holds either way.
        final JMenuItem restore = menuItem("File", "Restore...", false);
        assertNotNull("File > Restore...", restore);
        // The action is run directly, so it works even while the item is disabled; invokeLater
        // returns at once because the action opens a modal chooser, which leaves this thread free
        // to answer it.
        SwingUtilities.invokeLater(() -> restore.getAction().actionPerformed(
                new ActionEvent(restore, ActionEvent.ACTION_PERFORMED, restore.getActionCommand())));
        ProgramRun.answerChooser(file);
    }

    /** Backs up once through File > Backup..., the file chooser answered with a new file. */
    private static synchronized File backup() throws Exception {
        // Synchronized with the null check, so only one backup is ever made.
        if (backup == null) {
            File file = new File(Files.createTempDirectory("backup").toFile(), "unit");
            JMenuItem item = menuItem("File", "Backup...", true);
            assertNotNull("File > Backup...", item);
            ProgramRun.click(item);
            ProgramRun.answerChooser(file);
            assertNotNull("backup did not succeed", ProgramRun.awaitInDialog(JLabel.class, "Backup of configuration was successful.", 20000));
            ProgramRun.click(ProgramRun.awaitInDialog(AbstractButton.class, "Close", 5000));
            // The chooser is answered with .../unit and the program writes .../unit.backup, so the
            // suffix is added here to find it.
            backup = new File(file.getPath() + ".backup");
            assertTrue(backup.getPath(), backup.isFile());
        }
        return backup;
    }

    private static String hex(String text) {
        // Two lowercase hex digits per ASCII byte, e.g. "AB" gives "4142".
        return HexFormat.of().formatHex(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static String terminalConfig() throws Exception {
        // Reads what the terminal holds now, from its HTTP port on loopback, without going through
        // the program.
        InputStream in = new URL("http://127.0.0.1:" + run.terminal.getHttpPort() + "/cfg-active").openStream();
        try {
            return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        } finally {
            in.close();
        }
    }

    /** The menu item (enabled, if so asked), or null after a bounded wait. */
    private static JMenuItem menuItem(final String menu, final String item, final boolean enabled) throws Exception {
        JMenuItem found = null;
        long end = System.currentTimeMillis() + 20000;
        // Keeps polling while nothing is found, or while an enabled item was asked for and this
        // one is disabled; after 20 seconds the last lookup is returned, which may be null or
        // disabled.
        while ((found == null || !(found.isEnabled() || !enabled)) && System.currentTimeMillis() < end) {
            // Sleeps before each lookup, so the first lookup comes 200 ms after the call.
            Thread.sleep(200);
            found = ProgramRun.menuItem(frame, menu, item);
        }
        return found;
    }
}
