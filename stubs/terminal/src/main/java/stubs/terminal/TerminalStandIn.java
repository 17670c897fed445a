/*
 * Terminal stand-in (a device stand-in, not the project's code): a radio terminal as far as the
 * program and the protocol commander talk to it, on this machine. It serves the web files, the
 * session protocol, the log console and the answer to discovery beacons from in-memory values made
 * from an object definitions file. It refuses every write of licence state, and its security is off
 * and it holds no licence, as on a new terminal, unless a test's own call sets them through
 * getValues().
 *
 * Options (a port of 0 takes any free one): --address A (127.0.0.1) --httpport N (80)
 * --port N (26000, the session protocol) --logport N (23, -1 none) --discoveryport N (26005, -1
 * none) --definitions FILE (src/main/resources/objects-00.00.00.xml)
 * --softwareversion V (04.00.00) --name NAME (terminal) --values FILE (none: a unit's own values,
 * such as its type, in the lines of a configuration restore, for example stubs/terminal/unit-values.txt).
 */
package stubs.terminal;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

public final class TerminalStandIn {

    private final TerminalValues values;
    private final WebServer web;
    private final ServerSocket session;
    private final ServerSocket console;
    private final java.net.DatagramSocket discovery;
    private final StandInLog log = new StandInLog();

    private TerminalStandIn(Map<String, String> options) throws IOException {
        InetAddress address = InetAddress.getByName(options.getOrDefault("address", "127.0.0.1"));
        DefinitionsFile definitions = new DefinitionsFile(
                new File(options.getOrDefault("definitions", "src/main/resources/objects-00.00.00.xml")));
        values = new TerminalValues(definitions);
        if (options.containsKey("values")) {
            ConfigText unit = new ConfigText(values);
            for (String file : options.get("values").split(File.pathSeparator)) {
                for (String line : java.nio.file.Files.readAllLines(new File(file).toPath())) {
                    if (!line.startsWith("#") && unit.restore(line).startsWith("ERROR")) {
                        throw new IOException("not a value line: " + line);
                    }
                }
            }
            unit.restore(ConfigText.COMMIT);
        }
        web = new WebServer(new InetSocketAddress(address, port(options, "httpport", 80)), values,
                options.getOrDefault("softwareversion", "04.00.00"), log);
        session = new ServerSocket(port(options, "port", 26000), 50, address);
        int logPort = port(options, "logport", 23);
        console = logPort < 0 ? null : new ServerSocket(logPort, 50, address);
        int discoveryPort = port(options, "discoveryport", 26005);
        discovery = discoveryPort < 0 ? null : new java.net.DatagramSocket(new InetSocketAddress(address, discoveryPort));
        web.start();
        start(new SessionServer(session, values, log), "session server");
        if (console != null) {
            start(new LogConsole(console, log), "log console");
        }
        if (discovery != null) {
            start(new BeaconResponder(discovery, options.getOrDefault("name", "terminal"), log), "discovery");
        }
        log.println("terminal stand-in on " + address.getHostAddress() + ": http " + web.getPort() + ", session "
                + session.getLocalPort() + (console == null ? "" : ", console " + console.getLocalPort())
                + (discovery == null ? "" : ", discovery " + discovery.getLocalPort())
                + ", definitions " + definitions.getVersion());
    }

    private static int port(Map<String, String> options, String name, int byDefault) {
        return Integer.parseInt(options.getOrDefault(name, String.valueOf(byDefault)));
    }

    private static void start(Runnable server, String name) {
        Thread thread = new Thread(server, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts a stand-in with the options of the command line, "--name value" each. */
    public static TerminalStandIn start(String... args) throws IOException {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (!args[i].startsWith("--")) {
                throw new IllegalArgumentException("not an option: " + args[i]);
            }
            options.put(args[i].substring(2), args[i + 1]);
        }
        return new TerminalStandIn(options);
    }

    public static void main(String[] args) throws Exception {
        start(args);
        Thread.currentThread().join();
    }

    public TerminalValues getValues() {
        return values;
    }

    public int getHttpPort() {
        return web.getPort();
    }

    public int getSessionPort() {
        return session.getLocalPort();
    }

    public int getLogPort() {
        return console.getLocalPort();
    }

    public void stop() throws IOException {
        web.stop();
        session.close();
        if (console != null) {
            console.close();
        }
        if (discovery != null) {
            discovery.close();
        }
    }
}
