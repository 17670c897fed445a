package wmt.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

import stubs.terminal.TerminalStandIn;
import unnamed.Ipv4Address;
import unnamed.XmlParser;

/**
 * The terminal's version document as the program reads it, from the terminal stand-in of stubs/.
 */
public class TerminalVersionTest {

    private static TerminalStandIn terminal;

    @BeforeClass
    public static void startTerminal() throws IOException {
        terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1", "--discoveryport", "-1",
                "--definitions", "001_unnamed/src/test/resources/stubs/objects-test.xml");
    }

    @AfterClass
    public static void stopTerminal() throws IOException {
        terminal.stop();
    }

    @Test
    public void versionDocumentNamesTheDefinitionsFileAndItsVersion() throws Exception {
        Element root = XmlParser.parseXml(new VersionChecker(terminal.getHttpPort()).fetchVersion(new Ipv4Address("127.0.0.1")));
        assertEquals("00.00.01", root.getAttribute("embedded_version"));
        assertEquals("objects.xml.gz", root.getAttribute("obj_def_file"));
        assertTrue(Long.parseLong(root.getAttribute("obj_def_size")) > 0);
    }

    @Test(expected = IOException.class)
    public void noTerminalAtThePortFailsTheRead() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        new VersionChecker(closed.getLocalPort()).fetchVersion(new Ipv4Address("127.0.0.1"));
    }
}
