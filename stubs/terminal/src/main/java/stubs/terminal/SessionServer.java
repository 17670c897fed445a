/*
 * Terminal stand-in (a device stand-in, not the project's code): the terminal's session protocol
 * over TCP, answered from the in-memory values.
 *
 * A packet is a two-byte length (counting itself), the protocol version 2, the mode, the session
 * byte, a count (0 ends the session) and an offset; then the context, a status, the number of
 * objects, the instance, and per object its id, its length and its value. Modes 0, 7 and 8 write
 * the values they carry and are answered without values; every other mode reads, and is answered
 * with them. Modes 3, 4 and 6 walk the table rows that sets wrote after the instance, one packet a
 * row and a last one of status 33; modes 5 and 6 also send each later change, until the session is
 * ended. A read with an offset is a timed poll instead: the offset is its period in milliseconds, and
 * the value at the instance is sent at once and again each period, until the session is ended.
 * The configuration actions CONFIG_COMMIT_REFRESH, _SWITCH and _SAVE, set to 1 (asked), are done at
 * once: the values a client set are the terminal's configuration already (the switch makes those
 * set in the inactive configuration, context bit 0x10000, the running ones), and the action reads
 * 3, done (2 would be busy, 4 failed). A set of SW_LOAD_CONTROL starts a module's software load or
 * switch (SoftwareLoad). A set at a row of the route table (IP_CIDR_ROUTE_IF_INDEX or _STATUS) makes
 * the row from its instance, and status 6 takes it away. SW_MANAGER_SOFT_RESET, a module's reset,
 * is set at the instance of the module's software (1). A snapshot of an Ethernet card's MAC address
 * table (INU_ES_FAULT_MAC_TABLE_ACCESS set to 1) is taken a while later: the access reads 0 again
 * and the card's learned addresses (its rows of INU_ES_FAULT_MAC_PACKED_DATA) are the snapshot.
 * A row of the circuit table set with a circuit reads status 2 (OK), and
 * CIR_CONFIG_LAST_USED_ENTRY_INDEX the last row holding one.
 * A connection that begins with the text "se" is a configuration restore instead (ConfigText).
 */
package stubs.terminal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SessionServer implements Runnable {

    /** The object of log-on and log-off, which no definitions file holds. */
    static final int LOG_ON_OFF = 10000;
    static final int LOG_ON = 111111;
    static final int LOG_OFF = 222222;
    /** An object of licence state (each LICENSE_ object but the unit's serial number): none is written. */
    static boolean licence(String name) {
        return name.startsWith("LICENSE_") && !name.equals("LICENSE_SERIAL_NUMBER");
    }
    /** With security on (1; 2 is off, as on a new terminal), a log-in must give the user's password. */
    static final String SECURITY_ENABLED = "ENG_PORTAL_SEC_ENABLED";
    static final String LOGIN_PASSWORD = "ENG_PORTAL_SEC_LOGIN_PASSWORD";
    static final String USER_PASSWORD = "ENG_PORTAL_SEC_USER_PASSWORD";
    /** The table of the clients logged on, a row each, under the context of their log-on. */
    static final String CONNECTION_ADDRESS = "ENG_PORTAL_WMT_CONNECTION_IP_ADDRESS";
    /** A module's software reset, set at the instance of its software (1, as its software details). */
    static final String SOFT_RESET = "SW_MANAGER_SOFT_RESET";

    /** What a configuration action reads once it is done. */
    static final int COMMIT_DONE = 3;
    /** A card's MAC address table snapshot, asked with 1, and the time the card takes for it. */
    static final String MAC_TABLE_ACCESS = "INU_ES_FAULT_MAC_TABLE_ACCESS";
    static final long SNAPSHOT_MILLIS = 1500;
    /** A column of the circuit table, whose rows the terminal checks and counts. */
    static final String CIRCUIT_PORT = "CIR_CONFIG_POINT_1_PORT";

    static final short NO_ERROR = 0;
    static final short BAD_VALUE = 3;
    static final short WRONG_LENGTH = 8;
    static final short WRONG_VALUE = 10;
    static final short AUTHORISATION_ERROR = 16;
    static final short NO_SUCH_OBJECT = 32;
    static final short NO_SUCH_INSTANCE = 33;

    private final ServerSocket server;
    private final TerminalValues values;
    private final StandInLog log;
    private final SoftwareLoad softwareLoad;
    private final java.util.concurrent.atomic.AtomicInteger logOns = new java.util.concurrent.atomic.AtomicInteger();
    /** The clients' connections, which a stopped terminal drops. */
    private final java.util.Set<Socket> clients = java.util.concurrent.ConcurrentHashMap.newKeySet();

    SessionServer(ServerSocket server, TerminalValues values, StandInLog log) {
        this.server = server;
        this.values = values;
        this.log = log;
        this.softwareLoad = new SoftwareLoad(values, log);
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                clients.add(socket);
                Thread thread = new Thread(new Connection(socket), "session " + socket.getRemoteSocketAddress());
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    log.println("session server: " + e);
                }
            }
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException e) {
                log.println("session server: " + e);
            }
        }
    }

    private static boolean writes(int mode) {
        return mode == 0 || mode == 7 || mode == 8;
    }

    private static boolean walks(int mode) {
        return mode == 3 || mode == 4 || mode == 6;
    }

    private static boolean notifies(int mode) {
        return mode == 5 || mode == 6;
    }

    /** One request as it came in. */
    private static final class Request {
        int mode;
        byte session;
        int count;
        int offset;
        int context;
        Wire.Instance instance;
        int[] ids;
        byte[][] payloads;
        DefinitionsFile.ObjectType[] types;
    }

    private final class Connection implements Runnable, TerminalValues.ChangeListener {
        private final Socket socket;
        private OutputStream out;
        /** Open notify sessions by session byte. */
        private final Map<Byte, Request> subscriptions = new ConcurrentHashMap<>();
        /** Open timed polls by session byte, and the timer that sends them. */
        private final Map<Byte, java.util.TimerTask> polls = new ConcurrentHashMap<>();
        private final java.util.Timer pollTimer = new java.util.Timer("polls", true);
        /** This client's row of the connections table while it is logged on, and its context. */
        private Wire.Instance connectionRow;
        private int connectionContext;

        Connection(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            log.println("connection from " + socket.getRemoteSocketAddress());
            values.addListener(this);
            try {
                java.io.BufferedInputStream buffered = new java.io.BufferedInputStream(socket.getInputStream());
                DataInputStream in = new DataInputStream(buffered);
                out = socket.getOutputStream();
                buffered.mark(2);
                boolean text = buffered.read() == 's' && buffered.read() == 'e';
                buffered.reset();
                if (text) {
                    restore(buffered);
                    return;
                }
                while (true) {
                    int length;
                    try {
                        length = in.readUnsignedShort();
                    } catch (EOFException end) {
                        break;
                    }
                    if (length < 2 || length > 1600) {
                        throw new IOException("Wrong packet length " + length);
                    }
                    byte[] packet = new byte[length - 2];
                    in.readFully(packet);
                    handle(read(packet));
                }
            } catch (IOException e) {
                log.println("connection " + socket.getRemoteSocketAddress() + ": " + e);
            } finally {
                pollTimer.cancel();
                logOff();
                values.removeListener(this);
                try {
                    socket.close();
                } catch (IOException e) {
                    // closing anyway
                }
                log.println("connection closed " + socket.getRemoteSocketAddress());
            }
        }

        /** A configuration restore: text lines on the same port, each answered by a line. */
        private void restore(java.io.InputStream in) throws IOException {
            java.io.BufferedReader lines = new java.io.BufferedReader(new java.io.InputStreamReader(in, "US-ASCII"));
            ConfigText config = new ConfigText(values);
            String line;
            while ((line = lines.readLine()) != null) {
                String answer = config.restore(line);
                log.println("restore " + line + ": " + answer);
                out.write((answer + "\n").getBytes("US-ASCII"));
                out.flush();
            }
        }

        private Request read(byte[] packet) throws IOException {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet));
            Request r = new Request();
            int protocol = in.readByte();
            if (protocol != 2) {
                throw new IOException("protocol version " + protocol);
            }
            r.mode = in.readUnsignedByte();
            r.session = in.readByte();
            r.count = in.readInt();
            r.offset = in.readInt();
            r.context = in.readInt();
            in.readShort();
            int n = in.readUnsignedByte();
            r.instance = Wire.Instance.read(in);
            r.ids = new int[n];
            r.payloads = new byte[n][];
            r.types = new DefinitionsFile.ObjectType[n];
            for (int i = 0; i < n; i++) {
                r.ids[i] = in.readUnsignedShort();
                r.payloads[i] = new byte[in.readUnsignedShort()];
                in.readFully(r.payloads[i]);
                r.types[i] = values.getDefinitions().get(r.ids[i]);
            }
            return r;
        }

        private void handle(Request r) throws IOException {
            if (r.count == 0) {
                // the client ends its session: no more changes, and one last answer ends it there too
                subscriptions.remove(r.session);
                endPoll(r.session);
                answer(r, r.instance, NO_ERROR, 0);
                log.println(describe(r) + " ended");
            } else if (r.ids.length > 0 && r.ids[0] == LOG_ON_OFF) {
                logOnOff(r);
            } else if (writes(r.mode)) {
                short status = set(r);
                answer(r, r.instance, status, 0);
                log.println(describe(r) + " set: " + status);
            } else if (r.offset > 0) {
                poll(r);
            } else if (walks(r.mode)) {
                walk(r);
            } else {
                short status = check(r, r.instance);
                boolean open = notifies(r.mode) && status == NO_ERROR;
                if (open) {
                    subscriptions.put(r.session, r);
                }
                answer(r, r.instance, status, open ? 1 : 0);
                log.println(describe(r) + " get: " + status);
            }
        }

        private void logOnOff(Request r) throws IOException {
            int value = r.payloads[0].length == 4 ? new DataInputStream(new ByteArrayInputStream(r.payloads[0])).readInt() : 0;
            short status = (value == LOG_ON || value == LOG_OFF || !writes(r.mode)) ? NO_ERROR : BAD_VALUE;
            DefinitionsFile.ObjectType connections = values.getDefinitions().get(CONNECTION_ADDRESS);
            if (value == LOG_OFF) {
                subscriptions.clear();
                for (Byte session : polls.keySet()) {
                    endPoll(session);
                }
                logOff();
            } else if (value == LOG_ON && connections != null && connectionRow == null) {
                connectionRow = Wire.Instance.of(logOns.incrementAndGet());
                connectionContext = r.context;
                values.set(r.context, new DefinitionsFile.ObjectType[] {connections}, connectionRow,
                        new byte[][] {socket.getInetAddress().getAddress()});
            }
            answer(r, r.instance, status, 0);
            log.println((value == LOG_ON ? "log-on " : value == LOG_OFF ? "log-off " : "log-on/off ") + value + " from "
                    + socket.getRemoteSocketAddress() + ": " + status);
        }

        private void logOff() {
            DefinitionsFile.ObjectType connections = values.getDefinitions().get(CONNECTION_ADDRESS);
            if (connectionRow != null && connections != null) {
                values.remove(connectionContext, connections, connectionRow);
            }
            connectionRow = null;
        }

        /** The status of reading the transaction's objects at an instance. */
        private short check(Request r, Wire.Instance instance) {
            for (DefinitionsFile.ObjectType type : r.types) {
                if (type == null) {
                    return NO_SUCH_OBJECT;
                }
                if (values.get(r.context, type, instance) == null) {
                    return NO_SUCH_INSTANCE;
                }
            }
            return NO_ERROR;
        }

        private short set(Request r) throws IOException {
            byte[][] newValues = new byte[r.ids.length][];
            for (int i = 0; i < r.ids.length; i++) {
                DefinitionsFile.ObjectType type = r.types[i];
                if (type == null) {
                    return NO_SUCH_OBJECT;
                }
                if (type.scalar && !r.instance.isZero() && !SOFT_RESET.equals(type.name)) {
                    return NO_SUCH_INSTANCE;
                }
                if (licence(type.name)) {
                    return WRONG_VALUE;
                }
                byte[] payload = r.payloads[i];
                if (type.isNumber()) {
                    if (payload.length != type.size) {
                        return WRONG_LENGTH;
                    }
                    newValues[i] = payload;
                } else {
                    int n = payload.length < 2 ? -1 : new DataInputStream(new ByteArrayInputStream(payload)).readUnsignedShort();
                    if (n != payload.length - 2 || n > type.size) {
                        return WRONG_LENGTH;
                    }
                    newValues[i] = java.util.Arrays.copyOfRange(payload, 2, payload.length);
                }
                if (LOGIN_PASSWORD.equals(type.name) && securityOn(r.context)
                        && !java.util.Arrays.equals(newValues[i], stored(r.context, USER_PASSWORD, r.instance))) {
                    return AUTHORISATION_ERROR;
                }
            }
            values.set(r.context, r.types, r.instance, newValues);
            for (int i = 0; i < r.types.length; i++) {
                String name = r.types[i].name;
                if (name.matches("CONFIG_COMMIT_(REFRESH|SWITCH|SAVE)") && new java.math.BigInteger(newValues[i]).intValue() == 1) {
                    values.set(r.context, new DefinitionsFile.ObjectType[] {r.types[i]}, r.instance,
                            new byte[][] {Wire.number(COMMIT_DONE, r.types[i].size)});
                    if (name.endsWith("SWITCH")) {
                        values.switchConfiguration();
                    }
                } else if (name.equals(SoftwareLoad.CONTROL)) {
                    softwareLoad.control(r.context, new java.math.BigInteger(newValues[i]).intValue());
                } else if (name.matches("IP_CIDR_ROUTE_(IF_INDEX|STATUS)")) {
                    route(r.context, r.instance, name.endsWith("STATUS") && new java.math.BigInteger(newValues[i]).intValue() == 6);
                } else if (name.equals(MAC_TABLE_ACCESS) && new java.math.BigInteger(newValues[i]).intValue() == 1) {
                    snapshot(r.context, r.types[i], r.instance);
                } else if (name.equals(CIRCUIT_PORT)) {
                    circuit(r.context, r.instance, new java.math.BigInteger(newValues[i]).signum() != 0);
                }
            }
            return NO_ERROR;
        }

        /**
         * A set at a row of the route table (its instance: next hop, type of service, mask and
         * destination) makes the row, its destination, mask and next hop those of the instance;
         * status 6 (destroy) takes all its columns away.
         */
        private void route(int context, Wire.Instance instance, boolean destroy) {
            String[] columns = {"DEST", "MASK", "NEXT_HOP", "IF_INDEX", "STATUS"};
            int[] parts = {3, 2, 0};
            for (int k = 0; k < columns.length; k++) {
                DefinitionsFile.ObjectType type = values.getDefinitions().get("IP_CIDR_ROUTE_" + columns[k]);
                if (destroy) {
                    values.remove(context, type, instance);
                } else if (k < parts.length) {
                    values.set(context, new DefinitionsFile.ObjectType[] {type}, instance, new byte[][] {instance.part(parts[k])});
                }
            }
        }

        /**
         * A row of the circuit table set with a circuit (its first point's port not 0) is checked:
         * its status reads 2 (OK). The last used entry index reads the last row holding a circuit.
         */
        private void circuit(int context, Wire.Instance instance, boolean used) throws IOException {
            DefinitionsFile.ObjectType port = values.getDefinitions().get(CIRCUIT_PORT);
            DefinitionsFile.ObjectType status = values.getDefinitions().get("CIR_CONFIG_CIRCUIT_STATUS");
            DefinitionsFile.ObjectType last = values.getDefinitions().get("CIR_CONFIG_LAST_USED_ENTRY_INDEX");
            if (used) {
                values.set(context, new DefinitionsFile.ObjectType[] {status}, instance, new byte[][] {Wire.number(2, status.size)});
            }
            int lastUsed = 0;
            for (Wire.Instance row = values.next(context, port, Wire.Instance.ZERO); row != null; row = values.next(context, port, row)) {
                if (new java.math.BigInteger(values.get(context, port, row)).signum() != 0) {
                    lastUsed = new java.math.BigInteger(1, row.part(3)).intValue();
                }
            }
            values.set(context, new DefinitionsFile.ObjectType[] {last}, Wire.Instance.ZERO, new byte[][] {Wire.number(lastUsed, last.size)});
        }

        /** The card takes its snapshot of the addresses it learned; then the access reads 0 (idle) again. */
        private void snapshot(final int context, final DefinitionsFile.ObjectType access, final Wire.Instance instance) {
            pollTimer.schedule(new java.util.TimerTask() {
                public void run() {
                    values.set(context, new DefinitionsFile.ObjectType[] {access}, instance,
                            new byte[][] {Wire.number(0, access.size)});
                    log.println("snapshot of the MAC address table in context " + context + " taken");
                }
            }, SNAPSHOT_MILLIS);
        }

        private byte[] stored(int context, String name, Wire.Instance instance) {
            DefinitionsFile.ObjectType type = values.getDefinitions().get(name);
            byte[] value = type == null ? null : values.get(context, type, instance);
            return value == null ? new byte[0] : value;
        }

        private boolean securityOn(int context) throws IOException {
            byte[] enabled = stored(context, SECURITY_ENABLED, Wire.Instance.ZERO);
            return enabled.length > 0 && new java.math.BigInteger(enabled).intValue() == 1;
        }

        /**
         * A timed poll: the value at the instance now and each period after, the session open; a
         * value the terminal does not hold is answered with its status and ends the session.
         */
        private void poll(final Request r) throws IOException {
            short status = check(r, r.instance);
            answer(r, r.instance, status, status == NO_ERROR ? 1 : 0);
            log.println(describe(r) + " poll every " + r.offset + " ms: " + status);
            if (status != NO_ERROR) {
                return;
            }
            java.util.TimerTask task = new java.util.TimerTask() {
                public void run() {
                    try {
                        answer(r, r.instance, check(r, r.instance), 1);
                    } catch (IOException e) {
                        cancel();
                    }
                }
            };
            endPoll(r.session);
            polls.put(r.session, task);
            pollTimer.schedule(task, r.offset, r.offset);
        }

        private void endPoll(byte session) {
            java.util.TimerTask task = polls.remove(session);
            if (task != null) {
                task.cancel();
            }
        }

        /** Sends the rows after the instance, at most count. */
        private void walk(Request r) throws IOException {
            List<Wire.Instance> rows = new ArrayList<>();
            short status = r.types.length == 0 || r.types[0] == null ? NO_SUCH_OBJECT : NO_ERROR;
            Wire.Instance at = r.instance;
            while (status == NO_ERROR && rows.size() < r.count) {
                Wire.Instance next = values.next(r.context, r.types[0], at);
                if (next == null) {
                    break;
                }
                at = next;
                rows.add(at);
            }
            boolean open = notifies(r.mode) && status == NO_ERROR;
            boolean full = rows.size() == r.count;
            for (int i = 0; i < rows.size(); i++) {
                answer(r, rows.get(i), NO_ERROR, (full && i == rows.size() - 1 && !open) ? 0 : r.count - i);
            }
            if (!full) {
                answer(r, at, status == NO_ERROR ? NO_SUCH_INSTANCE : status, open ? 1 : 0);
            }
            if (open) {
                subscriptions.put(r.session, r);
            }
            log.println(describe(r) + " walk: " + rows.size() + " rows");
        }

        /** A changed value in a subscribed context and object: the row goes to the session. */
        @Override
        public void changed(int context, int id, Wire.Instance instance) {
            for (Request r : subscriptions.values()) {
                boolean mine = r.context == context && (walks(r.mode) ? instance.compareTo(r.instance) > 0
                        : instance.equals(r.instance));
                for (int i = 0; mine && i < r.ids.length; i++) {
                    if (r.ids[i] == id) {
                        try {
                            answer(r, instance, NO_ERROR, 1);
                        } catch (IOException e) {
                            log.println("notify: " + e);
                        }
                        break;
                    }
                }
            }
        }

        /** One answer packet; remaining 0 ends the session on the client's side. */
        private void answer(Request r, Wire.Instance instance, short status, int remaining) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(bytes);
            d.writeByte(2);
            d.writeByte(r.mode);
            d.writeByte(r.session);
            d.writeInt(remaining);
            d.writeInt(r.offset);
            d.writeInt(r.context);
            d.writeShort(status);
            d.writeByte(r.ids.length);
            d.writeByte(instance.bytes.length);
            d.write(instance.bytes);
            for (int i = 0; i < r.ids.length; i++) {
                d.writeShort(r.ids[i]);
                DefinitionsFile.ObjectType type = r.types[i];
                if (writes(r.mode)) {
                    d.writeShort(0);
                } else if (r.ids[i] == LOG_ON_OFF) {
                    d.writeShort(4);
                    d.writeInt(LOG_ON);
                } else if (type == null) {
                    // no type to answer in: an empty string, which a reader of a string can take
                    d.writeShort(2);
                    d.writeShort(0);
                } else {
                    byte[] value = values.get(r.context, type, instance);
                    if (value == null) {
                        value = type.defaultValue();
                    }
                    if (type.isNumber()) {
                        d.writeShort(value.length);
                    } else {
                        d.writeShort(2 + value.length);
                        d.writeShort(value.length);
                    }
                    d.write(value);
                }
            }
            synchronized (this) {
                DataOutputStream frame = new DataOutputStream(out);
                frame.writeShort(bytes.size() + 2);
                bytes.writeTo(frame);
                frame.flush();
            }
        }

        private String describe(Request r) {
            StringBuilder text = new StringBuilder("mode ").append(r.mode).append(" session ").append(r.session)
                    .append(" context ").append(r.context).append(" instance ").append(r.instance).append(" :");
            for (int i = 0; i < r.ids.length; i++) {
                text.append(' ').append(r.types[i] == null ? String.valueOf(r.ids[i]) : r.types[i].name);
            }
            return text.toString();
        }
    }
}
