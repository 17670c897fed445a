/*
 * Terminal stand-in (a device stand-in, not the project's code): the terminal's web files, the
 * version document, the object definitions file (gzip-compressed) that it names, the
 * configuration backup (cfg-active, cfg-inactive), the as-built report (AsBuiltReport.csv), the
 * system listing (syslst) and the terminal's log (logread).
 */
package stubs.terminal;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

final class WebServer {

    static final String DEFINITIONS_FILE = "objects.xml.gz";

    private final HttpServer server;
    private final DefinitionsFile definitions;
    private final TerminalValues values;
    private final String softwareVersion;
    private final StandInLog log;

    WebServer(InetSocketAddress address, TerminalValues values, String softwareVersion, StandInLog log)
            throws IOException {
        this.values = values;
        this.definitions = values.getDefinitions();
        this.softwareVersion = softwareVersion;
        this.log = log;
        server = HttpServer.create(address, 0);
        server.createContext("/", this::serve);
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    int getPort() {
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        try {
            definitions.refresh();
            if (path.equals("/version.xml")) {
                body = versionDocument().getBytes(StandardCharsets.US_ASCII);
                type = "text/xml";
            } else if (path.equals("/" + DEFINITIONS_FILE)) {
                body = definitions.getCompressed();
                type = "application/gzip";
            } else if (path.equals("/cfg-active") || path.equals("/cfg-inactive")) {
                body = ConfigText.backup(values, path.equals("/cfg-active")).getBytes(StandardCharsets.US_ASCII);
                type = "text/plain";
            } else if (path.equals("/AsBuiltReport.csv")) {
                body = asBuiltReport().getBytes(StandardCharsets.US_ASCII);
                type = "text/csv";
            } else if (path.equals("/syslst")) {
                body = systemListing().getBytes(StandardCharsets.US_ASCII);
                type = "text/plain";
            } else if (path.equals("/logread")) {
                body = log.text().getBytes(StandardCharsets.US_ASCII);
                type = "text/plain";
            } else {
                body = null;
                type = null;
            }
        } catch (IOException e) {
            log.println("http: " + e.getMessage());
            body = null;
            type = null;
        }
        log.println("http GET " + path + (body == null ? " not found" : ""));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The unit's as-built record, as the terminal builds it: each as-built value it holds, a line each. */
    String asBuiltReport() {
        StringBuilder csv = new StringBuilder("Item,Value\n");
        values.forEach((context, id, instance, value) -> {
            DefinitionsFile.ObjectType object = definitions.get(id);
            if (object != null && object.name.startsWith("AS_BUILT_")) {
                csv.append(object.name).append(',').append(object.isNumber() ? new java.math.BigInteger(value).toString()
                        : new String(value, StandardCharsets.US_ASCII)).append('\n');
            }
        });
        return csv.toString();
    }

    /** The unit's system listing: each value it holds, a line each (object, context, instance, value in hex). */
    String systemListing() {
        StringBuilder text = new StringBuilder();
        values.forEach((context, id, instance, value) -> {
            DefinitionsFile.ObjectType object = definitions.get(id);
            if (object != null) {
                text.append(object.name).append(' ').append(context).append(' ').append(HexFormat.of().formatHex(instance.bytes))
                        .append(' ').append(HexFormat.of().formatHex(value)).append('\n');
            }
        });
        return text.toString();
    }

    /** The terminal's software version, the definitions' version and where the definitions are. */
    String versionDocument() {
        return "<?xml version=\"1.0\"?>\n<version number=\"" + softwareVersion + "\" embedded_version=\""
                + definitions.getVersion() + "\" obj_def_file=\"" + DEFINITIONS_FILE + "\" obj_def_size=\""
                + definitions.getCompressed().length + "\"/>\n";
    }
}
