/*
 * Checks that a changed definitions version on a running terminal reaches the version listeners
 * exactly once. The bundled definitions file is copied to a temp file, a terminal is started on
 * that copy, and the shared ObjectDefinitions instance is pointed at the terminal's HTTP port,
 * with a listener that records each event's message. A first check must match. The version
 * attribute in the file is then bumped and two more checks follow; between them they may notify
 * only once, and the message must equal the version then read back from the terminal.
 */
package wmt.common.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stubs.terminal.TerminalStandIn;
import unnamed.Ipv4Address;

/**
 * Job A13: a new object definitions version on the terminal reaches the version listeners (the
 * main controller, which then offers the restart), once.
 */
public class NewVersionTest {

    @Test
    public void aNewDefinitionsVersionIsToldOnce() throws Exception {
        // A temp copy lets the test rewrite the definitions without touching the resource under
        // src/main.
        File definitions = File.createTempFile("objects", ".xml");
        definitions.deleteOnExit();
        String text = new String(Files.readAllBytes(Paths.get("src/main/resources/objects-00.00.00.xml")),
                StandardCharsets.UTF_8);
        Files.write(definitions.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick free ports; getHttpPort then reports the one actually bound,
        // which the definitions client is given below.
        TerminalStandIn terminal = TerminalStandIn.start("--httpport", "0", "--port", "0", "--logport", "-1",
                "--discoveryport", "-1", "--definitions", definitions.getPath());
        try {
            Ipv4Address address = new Ipv4Address("127.0.0.1");
            // The instance is configured with the port and the address before any checkDefinition
            // call.
            ObjectDefinitions objects = ObjectDefinitions.getInstance();
            objects.setPort(terminal.getHttpPort());
            objects.setDefinition(address);
            // Declared final so the anonymous listener can add to it; every notification lands
            // here in order.
            final List told = new ArrayList();
            objects.addListener(new VersionListener() {
                public void handleNewVersion(MessageEvent event) {
                    told.add(event.getMessage());
                }
            });

            // The file still holds the starting version, so this first check must report a match.
            assertTrue(objects.checkDefinition(address));
            Files.write(definitions.toPath(), text.replaceFirst("version=\"00.00.00\"", "version=\"00.00.01\"")
                    .getBytes(StandardCharsets.UTF_8));
            // Moves the modification time 2000 ms forward so that it differs from the earlier
            // write, even where file timestamps are coarse.
            definitions.setLastModified(definitions.lastModified() + 2000);

            assertFalse(objects.checkDefinition(address));
            // A second check on the same new version must not notify again, which the size of 1
            // below proves.
            assertFalse(objects.checkDefinition(address));
            assertEquals(1, told.size());
            assertEquals(objects.readVersion(address), told.get(0));
        } finally {
            terminal.stop();
        }
    }
}
