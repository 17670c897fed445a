/*
 * Terminal stand-in (a device stand-in, not the project's code): the software load of a module
 * (a context). A load (SW_LOAD_CONTROL set to 1, 3 or 5) reads as that action while the module
 * fetches the file SW_LOAD_FILE of the directory SW_LOAD_SERVER_DIRECTORY over FTP from the server
 * that SW_LOAD_SERVER names (four address bytes, then the port, high byte first), logged in as
 * SW_LOAD_USER with SW_LOAD_PASSWORD, and writes it; SW_LOAD_PERCENTAGE counts the transfer and
 * the write. The load is then its inactive software of instance 1 (SW_DETAILS_INACTIVE_VERSION;
 * the file's name without its extension is its version) and the control reads 8, awaiting
 * activation; a load to activate (3) reads 2 while it switches to it and 7, idle, once it runs
 * it. Activate (2, 6) switches a software awaiting activation in, rollback (4) switches back to
 * the inactive one. A file the server does not give ends in 14 (load failed), an activation with
 * nothing loaded in 15 (activation failed). Cancel (0) stops a load and reads 7.
 */
package stubs.terminal;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SoftwareLoad {

    static final String CONTROL = "SW_LOAD_CONTROL";
    private static final int IDLE = 7;
    private static final int ACTIVATING = 2;
    private static final int ROLLING_BACK = 4;
    private static final int AWAITING_ACTIVATION = 8;
    private static final int LOAD_FAILED = 14;
    private static final int ACTIVATION_FAILED = 15;
    /** How long a step of writing or switching takes, in milliseconds. */
    private static final int STEP = 100;

    private final TerminalValues values;
    private final StandInLog log;
    /** The load running in each context. */
    private final Map<Integer, Thread> loads = new ConcurrentHashMap<>();
    /** The contexts whose load awaits activation. */
    private final java.util.Set<Integer> awaiting = ConcurrentHashMap.newKeySet();

    SoftwareLoad(TerminalValues values, StandInLog log) {
        this.values = values;
        this.log = log;
    }

    /** A client set the context's load control to the action. */
    void control(final int context, final int action) throws IOException {
        Thread running = loads.remove(context);
        if (running != null) {
            running.interrupt();
        }
        if (action == 0) {
            awaiting.remove(context);
            values.set(context, CONTROL, IDLE);
        } else if (action == 1 || action == 3 || action == 5) {
            Thread load = new Thread(() -> load(context, action == 3), "software load " + context);
            load.setDaemon(true);
            loads.put(context, load);
            load.start();
        } else if (action == 2 || action == 6 || action == 4) {
            final boolean loaded = awaiting.remove(context);
            Thread change = new Thread(() -> {
                try {
                    if (action != 4 && !loaded) {
                        values.set(context, CONTROL, ACTIVATION_FAILED);
                        return;
                    }
                    values.set(context, CONTROL, action == 4 ? ROLLING_BACK : ACTIVATING);
                    Thread.sleep(STEP);
                    switchSoftware(context);
                } catch (IOException | InterruptedException e) {
                    log.println("software switch in context " + context + ": " + e);
                }
            }, "software switch " + context);
            change.setDaemon(true);
            change.start();
        }
    }

    private void load(int context, boolean activate) {
        try {
            byte[] server = values.get(context, values.getDefinitions().get("SW_LOAD_SERVER"), Wire.Instance.ZERO);
            String host = InetAddress.getByAddress(java.util.Arrays.copyOf(server, 4)).getHostAddress();
            int port = (server[4] & 0xff) << 8 | (server[5] & 0xff);
            URL url = new URL("ftp://" + values.get(context, "SW_LOAD_USER") + ":" + values.get(context, "SW_LOAD_PASSWORD")
                    + "@" + host + ":" + port + "/" + values.get(context, "SW_LOAD_SERVER_DIRECTORY") + "/"
                    + values.get(context, "SW_LOAD_FILE") + ";type=i");
            String file = values.get(context, "SW_LOAD_FILE").toString();
            log.println("software load in context " + context + ": fetching " + url);
            values.set(context, "SW_LOAD_PERCENTAGE", 0);
            URLConnection connection = url.openConnection();
            long size = Math.max(1, connection.getContentLengthLong());
            long read = 0;
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    read += n;
                    values.set(context, "SW_LOAD_PERCENTAGE", (int) Math.min(50, 50 * read / size));
                }
            } finally {
                in.close();
            }
            for (int percentage = 60; percentage <= 100; percentage += 10) {
                Thread.sleep(STEP);
                values.set(context, "SW_LOAD_PERCENTAGE", percentage);
            }
            String name = file.substring(file.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            values.set(context, "SW_DETAILS_INACTIVE_VERSION", dot > 0 ? name.substring(0, dot) : name, 1);
            log.println("software load in context " + context + ": " + read + " bytes of " + file + " loaded");
            values.set(context, CONTROL, activate ? ACTIVATING : AWAITING_ACTIVATION);
            if (!activate) {
                awaiting.add(context);
            } else {
                Thread.sleep(STEP);
                switchSoftware(context);
            }
        } catch (InterruptedException e) {
            log.println("software load in context " + context + " cancelled");
        } catch (IOException | RuntimeException e) {
            log.println("software load in context " + context + " failed: " + e);
            try {
                values.set(context, CONTROL, LOAD_FAILED);
            } catch (IOException ignored) {
                // the object is in the definitions: it was just set
            }
        } finally {
            loads.remove(context, Thread.currentThread());
        }
    }

    /** The inactive software of instance 1 becomes the active one, and the active the inactive. */
    private void switchSoftware(int context) throws IOException {
        Object active = values.get(context, "SW_DETAILS_VERSION", 1);
        values.set(context, "SW_DETAILS_VERSION", values.get(context, "SW_DETAILS_INACTIVE_VERSION", 1), 1);
        values.set(context, "SW_DETAILS_INACTIVE_VERSION", active, 1);
        values.set(context, CONTROL, IDLE);
        log.println("software in context " + context + " now " + values.get(context, "SW_DETAILS_VERSION", 1));
    }
}
