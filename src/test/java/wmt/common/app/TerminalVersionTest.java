/*
 * Runs one TerminalStandIn for the whole class, serving the objects-test.xml definitions file. The
 * tests check what ObjectDefinitions reads from it over HTTP: the version string, and a downloaded
 * copy of the file named after that version. A second test points VersionChecker at a port with no
 * listener and expects an IOException.
 */
package wmt.common.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import unnamed.Ipv4Address;
import wmt.common.framework.FileDownloader;
import wmt.common.framework.ObjectDefinitions;

/**
 * The terminal's version and object definitions as the program reads them over HTTP, from the
 * terminal stand-in of stubs/.
 */
public class TerminalVersionTest {

    private static final String DEFINITIONS = "src/test/resources/stubs/objects-test.xml";
    private static TerminalStandIn terminal;

    @BeforeClass
    public static void startTerminal() throws IOException {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1",
                "--definitions", DEFINITIONS);
    }

    @AfterClass
    public static void stopTerminal() throws IOException {
        terminal.stop();
    }

    @Test
    public void theTerminalsDefinitionsAreDownloadedUnderTheirVersion() throws Exception {
        ObjectDefinitions definitions = ObjectDefinitions.getInstance();
        // The download below uses this address and the port set next.
        definitions.setDefinition(new Ipv4Address("127.0.0.1"));
        definitions.setPort(terminal.getHttpPort());
        assertEquals("4.0.0-0.0.1", definitions.readVersion(new Ipv4Address("127.0.0.1")));

        // The name comes from the version read above: 4.0.0-0.0.1 gives objects-00.00.01.xml, the
        // part after the dash with two digits for each number. The bytes must match the served
        // file exactly.
        File file = definitions.downloadDefinitionFile(new FileDownloader());
        try {
            assertEquals("objects-00.00.01.xml", file.getName());
            assertArrayEquals(Files.readAllBytes(new File(DEFINITIONS).toPath()), Files.readAllBytes(file.toPath()));
        } finally {
            // Deleted even when an assertion fails, so repeated runs leave no downloads behind.
            file.delete();
        }
    }

    @Test(expected = IOException.class)
    public void noTerminalAtThePortFailsTheRead() throws Exception {
        // Closing a socket bound to port 0 yields a port that was free a moment ago and now has no
        // listener.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        new VersionChecker(closed.getLocalPort()).fetchVersion(new Ipv4Address("127.0.0.1"));
    }
}
