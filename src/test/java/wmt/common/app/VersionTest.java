/*
 * Checks how Version compares, reads and relates version strings, and that JarFileList lists the
 * jar files found in an install folder. The jar tests write real jar files into a JUnit temporary
 * folder and read back the names listed.
 */
package wmt.common.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionTest {

    /**
     * The rule gives each test a fresh folder and removes it afterwards, so two tests can each
     * create "install" without clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void terminalVersionIsComparedPartByPart() {
        // The second part decides this case: 01 beats 00, so the smaller third part (02 against
        // 09) does not count.
        assertTrue(new Version("04.01.02").isNewerThan(new Version("04.00.09")));
        assertFalse(new Version("04.00.00").isNewerThan(new Version("04.00.00")));
        // The version is taken out of a jar file name, dropping the leading letters and the
        // ".jar".
        assertEquals("5.1", new Version("radio5.1.jar").toString());
        // The two share their first three parts and differ only in the fourth.
        assertTrue(new Version("1.2.3.7").isPatchOf(new Version("1.2.3.4")));
    }

    @Test
    public void theJarsOfAnInstallFolderAreListed() throws IOException {
        File install = folder.newFolder("install");
        writeJar(new File(install, "diff_1.2.3_1.2.4.jar"));
        assertArrayEquals(new String[] {"diff_1.2.3_1.2.4.jar"}, new JarFileList(install).getEntries());
    }

    @Test
    public void aJarWithABuildNumberKeepsItsName() throws IOException {
        File install = folder.newFolder("install");
        // The last part of this name is a plain number, not a dotted version.
        writeJar(new File(install, "diff_1.2.3_45.jar"));
        assertArrayEquals(new String[] {"diff_1.2.3_45.jar"}, new JarFileList(install).getEntries());
    }

    private static void writeJar(File file) throws IOException {
        // Try-with-resources closes the stream, so the jar is complete on disk before it is
        // listed.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(file))) {
            jar.putNextEntry(new ZipEntry("a.txt"));
            jar.closeEntry();
        }
    }
}
