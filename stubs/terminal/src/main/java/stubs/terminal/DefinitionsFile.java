/*
 * Terminal stand-in (a device stand-in, not the project's code): the object definitions file
 * that the stand-in serves over HTTP and makes its values from. It reads the same XML format as
 * the program (an <objects version=".."> root, one <object id name type size dimension> each).
 */
package stubs.terminal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class DefinitionsFile {

    /** One object of the file: how its value travels on the wire. */
    static final class ObjectType {
        final int id;
        final String name;
        final String type;
        final int size;
        final boolean scalar;

        ObjectType(int id, String name, String type, int size, boolean scalar) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.size = size;
            this.scalar = scalar;
        }

        /** Numbers travel as exactly size bytes; every other type as a counted byte string. */
        boolean isNumber() {
            switch (type) {
                case "INTEGER": case "TRUTHVALUE": case "COUNTER": case "COUNTER32":
                case "GAUGE": case "COUNTER64": case "TICKS": case "ROWSTATUS":
                    return true;
                default:
                    return false;
            }
        }

        /**
         * The value a new terminal holds: zero, false (2) for a truth value, an empty string; its
         * clock, the system date (HR_SYSTEM_DATE) that nothing has set, reads the time now.
         */
        byte[] defaultValue() {
            if ("HR_SYSTEM_DATE".equals(name)) {
                java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
                int offset = now.getOffset().getTotalSeconds() / 60;
                return new byte[] {(byte) (now.getYear() >> 8), (byte) now.getYear(), (byte) now.getMonthValue(),
                        (byte) now.getDayOfMonth(), (byte) now.getHour(), (byte) now.getMinute(),
                        (byte) now.getSecond(), (byte) (now.getNano() / 100000000), (byte) (offset < 0 ? '-' : '+'),
                        (byte) (Math.abs(offset) / 60), (byte) (Math.abs(offset) % 60)};
            }
            if (!isNumber()) {
                return new byte[0];
            }
            return Wire.number("TRUTHVALUE".equals(type) ? 2 : 0, size);
        }
    }

    private final File file;
    private long readAt = -1;
    private String version = "";
    private Map<Integer, ObjectType> byId = new HashMap<>();
    private Map<String, ObjectType> byName = new HashMap<>();
    private byte[] compressed = new byte[0];

    DefinitionsFile(File file) throws IOException {
        this.file = file;
        refresh();
    }

    /** Reads the file again when it changed on disk, so a new version shows on the next request. */
    synchronized void refresh() throws IOException {
        if (file.lastModified() == readAt) {
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        Map<Integer, ObjectType> ids = new HashMap<>();
        Map<String, ObjectType> names = new HashMap<>();
        String[] objectsVersion = {""};
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.newSAXParser().parse(file, new DefaultHandler() {
                @Override
                public void startElement(String uri, String local, String qName, Attributes a) {
                    if (qName.equals("objects")) {
                        objectsVersion[0] = a.getValue("version");
                    } else if (qName.equals("object")) {
                        ObjectType o = new ObjectType(Integer.parseInt(a.getValue("id")), a.getValue("name"),
                                a.getValue("type"), Integer.parseInt(a.getValue("size")),
                                "SCALAR_OBJ".equals(a.getValue("dimension")));
                        ids.put(o.id, o);
                        names.put(o.name, o);
                    }
                }
            });
        } catch (Exception e) {
            throw new IOException("Cannot read the object definitions " + file + ": " + e.getMessage(), e);
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(content);
        }
        byId = ids;
        byName = names;
        version = objectsVersion[0] == null ? "" : objectsVersion[0];
        compressed = zipped.toByteArray();
        readAt = file.lastModified();
    }

    synchronized ObjectType get(int id) {
        return byId.get(id);
    }

    synchronized ObjectType get(String name) {
        return byName.get(name);
    }

    /** The object whose name, spelled by spelling (as a backup spells it), is spelled. */
    synchronized ObjectType get(java.util.function.Function<String, String> spelling, String spelled) {
        return byName.values().stream().filter(o -> spelling.apply(o.name).equals(spelled)).findFirst().orElse(null);
    }

    synchronized String getVersion() {
        return version;
    }

    /** The file as the program downloads it: gzip-compressed. */
    synchronized byte[] getCompressed() {
        return compressed;
    }
}
