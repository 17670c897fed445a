/*
 * Runs one FTP control connection on its own daemon thread. run reads commands line by line, and
 * handle turns each into a reply while changing the session state: current directory, transfer
 * type, restart offset and pending data connection. Listings are written here, and downloads are
 * passed to FtpRetrieve together with this session. The loop ends on end of input or after close,
 * and the session then asks the server to remove it.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * One client of the embedded FTP server: reads the client's commands on the control connection,
 * answers them, and opens the data connection (passive or active) for listings and downloads.
 * Files are read only; any user name and password are accepted.
 */
public final class Session implements Runnable {
    private final ConnectionServer server;
    private final Socket control;
    private final Store2 root;
    private Store2 current;
    /**
     * Created in run, so sendReply can only be used once run has started.
     */
    private PrintWriter out;
    /**
     * Set by PASV and cleared after one data connection is accepted, so every passive transfer
     * needs its own PASV.
     */
    private ServerSocket passive;
    /**
     * Set by PORT and kept afterwards, so later transfers keep connecting to the same client port
     * unless a PASV is pending.
     */
    private InetAddress activeAddress;
    private int activePort = -1;
    /**
     * Set by REST and reset to 0 after every RETR, whether or not the file was found.
     */
    private long restartOffset = 0;
    private boolean binary = false;
    /**
     * Cleared by close; the read loop checks it before handling each line.
     */
    private boolean open = true;

    public Session(ConnectionServer server, Socket control, Store2 root, Store2 current) {
        this.server = server;
        this.control = control;
        this.root = root;
        this.current = current;
    }

    public final void begin() {
        Thread thread = new Thread(this, "FTP session " + control.getRemoteSocketAddress());
        // A daemon thread does not keep the JVM running after the other threads end.
        thread.setDaemon(true);
        thread.start();
    }

    public final void close() {
        // Clearing the flag first lets run tell that the IOException from the closed socket is
        // expected, so it skips printing it.
        open = false;
        try {
            control.close();
            if (passive != null) {
                passive.close();
            }
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    /** The current directory. */
    public final Store2 getStore() {
        return current;
    }

    public final long getRestartOffset() {
        return restartOffset;
    }

    /**
     * Synchronized so two callers cannot interleave their replies; each reply ends in CRLF and is
     * flushed at once.
     */
    public final synchronized void sendReply(String reply) {
        out.print(reply + "\r\n");
        out.flush();
    }

    /**
     * The data connection of the transfer: accepted on the passive port, or made to the client's
     * active port.
     */
    public final Socket getSocket() {
        try {
            if (passive != null) {
                Socket data = passive.accept();
                passive.close();
                passive = null;
                return data;
            }
            if (activeAddress == null) {
                return null;
            }
            // Passive takes precedence over active when both are set.
            return new Socket(activeAddress, activePort);
        } catch (IOException e) {
            System.out.println("Data connection failed: " + e);
            return null;
        }
    }

    public final void run() {
        try {
            // ISO-8859-1 maps each byte to one char, so command bytes pass through unchanged.
            out = new PrintWriter(new OutputStreamWriter(control.getOutputStream(), "ISO-8859-1"));
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), "ISO-8859-1"));
            sendReply("220 Service ready");
            for (String line = in.readLine(); open && line != null; line = in.readLine()) {
                handle(line);
            }
        } catch (IOException e) {
            if (open) {
                System.out.println("FTP session ended: " + e);
            }
        } finally {
            close();
            server.removeConnection(this);
        }
    }

    private void handle(String line) throws IOException {
        int space = line.indexOf(' ');
        // Example: "cwd  docs " gives the command CWD and the argument docs, with the extra spaces
        // removed by trim.
        String command = (space < 0 ? line : line.substring(0, space)).toUpperCase();
        String argument = space < 0 ? "" : line.substring(space + 1).trim();
        if (command.equals("USER")) {
            sendReply("331 Password required");
        } else if (command.equals("PASS")) {
            sendReply("230 Logged in");
        } else if (command.equals("SYST")) {
            sendReply("215 UNIX Type: L8");
        } else if (command.equals("TYPE")) {
            binary = argument.toUpperCase().startsWith("I");
            sendReply("200 Type set to " + (binary ? "I" : "A"));
        } else if (command.equals("PWD") || command.equals("XPWD")) {
            sendReply("257 \"" + current.getPath() + "\"");
        } else if (command.equals("CWD") || command.equals("CDUP")) {
            Store2 target = current.lookup(command.equals("CDUP") ? ".." : argument);
            if (target != null && target.isDirectory()) {
                current = target;
                sendReply("250 Directory changed to " + current.getPath());
            } else {
                sendReply("550 No such directory");
            }
        } else if (command.equals("PASV")) {
            // Port 0 picks any free port, the backlog is 1, and the socket is bound to the address
            // the client reached.
            passive = new ServerSocket(0, 1, control.getLocalAddress());
            byte[] address = control.getLocalAddress().getAddress();
            int port = passive.getLocalPort();
            // The reply gives four address bytes masked to 0-255 and the port split into high and
            // low bytes: port 50000 gives 195,80.
            sendReply("227 Entering Passive Mode (" + (address[0] & 0xff) + "," + (address[1] & 0xff) + ","
                    + (address[2] & 0xff) + "," + (address[3] & 0xff) + "," + (port >> 8) + "," + (port & 0xff) + ")");
        } else if (command.equals("PORT")) {
            String[] parts = argument.split(",");
            InetAddress address = InetAddress.getByName(parts[0] + "." + parts[1] + "." + parts[2] + "." + parts[3]);
            if (!address.equals(control.getInetAddress())) {
                sendReply("504 PORT address must match the client address");
                return;
            }
            activeAddress = address;
            // This reverses the PASV encoding: 195,80 gives 195 * 256 + 80 = 50000.
            activePort = Integer.parseInt(parts[4]) * 256 + Integer.parseInt(parts[5]);
            sendReply("200 PORT command successful");
        } else if (command.equals("REST")) {
            restartOffset = Long.parseLong(argument);
            sendReply("350 Restarting at " + restartOffset);
        } else if (command.equals("SIZE")) {
            Store2 file = current.lookup(argument);
            sendReply(file != null && !file.isDirectory() ? "213 " + file.getSize() : "550 No such file");
        } else if (command.equals("RETR")) {
            Store2 file = current.lookup(argument);
            if (file == null || file.isDirectory()) {
                sendReply("550 No such file");
            } else if (binary) {
                // The argument name is passed on, not the file that lookup returned.
                FtpRetrieve.sendBinary(argument, this);
            } else {
                FtpRetrieve.sendAscii(argument, this);
            }
            restartOffset = 0;
        } else if (command.equals("LIST") || command.equals("NLST")) {
            // An argument starting with - is taken as listing options, so the current directory is
            // listed.
            Store2 directory = argument.length() == 0 || argument.startsWith("-") ? current : current.lookup(argument);
            if (directory == null) {
                sendReply("550 No such directory");
                return;
            }
            // The 150 reply goes out before the data connection is opened, so a connection failure
            // follows it with 425.
            sendReply("150 Opening data connection for directory list");
            Socket data = getSocket();
            if (data == null) {
                sendReply("425 Can't open data connection");
                return;
            }
            PrintWriter list = new PrintWriter(new OutputStreamWriter(data.getOutputStream(), "ISO-8859-1"));
            // Naming a file lists just that file.
            Store2[] children = directory.isDirectory() ? directory.getChildren() : new Store2[] { directory };
            for (int i = 0; i < children.length; i++) {
                if (command.equals("NLST")) {
                    list.print(children[i].getName() + "\r\n");
                } else {
                    // The mode strings and date text are fixed, and the owner is printed twice, in
                    // both the owner and group columns.
                    list.print((children[i].isDirectory() ? "drwxr-xr-x" : "-r--r--r--") + " 1 " + children[i].getOwner()
                            + " " + children[i].getOwner() + " " + children[i].getSize() + " Jan 1 00:00 "
                            + children[i].getName() + "\r\n");
                }
            }
            // Closing the data connection marks the end of the listing before 226 is sent.
            list.close();
            data.close();
            sendReply("226 Transfer complete");
        } else if (command.equals("NOOP")) {
            sendReply("200 OK");
        } else if (command.equals("QUIT")) {
            sendReply("221 Goodbye");
            // The next readLine fails on the closed socket and the loop ends; nothing is printed,
            // because open is already false.
            close();
        } else {
            sendReply("502 Command not implemented");
        }
    }
}
