/*
 * A thread that accepts TCP connections and starts a Session for each one, serving a virtual root
 * store. startServer must come first: it binds a socket on a free port, records that port, links
 * the named directory under the root and starts the thread. stopServer clears the running flag,
 * closes every open session and closes the socket. The sessions are held in a shared list, and
 * removeConnection takes one out of it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

public final class ConnectionServer extends Thread {
    private ServerSocket serverSocket;
    private InetAddress bindAddress;
    /**
     * Open sessions; Vector methods are synchronized, so adds from the accept loop and removals
     * from other threads do not corrupt the list.
     */
    private Vector connections;
    private boolean running = false;
    private Store2 virtualRoot;
    private int localPort = 0;

    public ConnectionServer() {
        this.connections = new Vector();
        this.virtualRoot = new Store2("root", "root", 0L, true, null);
        try {
            // Default bind address; if the local host cannot be resolved it stays null until
            // startServer sets one.
            this.bindAddress = InetAddress.getLocalHost();
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace(System.out);
        }
    }

    public final boolean startServer(InetAddress bindAddress, String name, String directory) {
        this.bindAddress = bindAddress;
        if (createSocket()) {
            if (new File(directory).exists()) {
                this.virtualRoot.addChild(new Store2(name, new File(directory), this.virtualRoot));
                this.running = true;
                start();
                return true;
            } else {
                System.out.println("[S] startup> Unable to create virtual root linked to");
                System.out.println("             '" + directory + "'.");
                return false;
            }
        }
        return false;
    }

    public final void stopServer() {
        this.running = false;
        // Iterating a copy keeps the loop valid even if closing a session removes it from
        // connections.
        for(Iterator i = new Vector(this.connections).iterator(); i.hasNext();) {
            ((Session)i.next()).close();
        }
        try {
            if(this.serverSocket != null) {
                this.serverSocket.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace(System.out);
        }
    }

    public final int getLocalPort() {
        return this.localPort;
    }

    private boolean createSocket() {
        try {
            // Port 0 lets the system pick a free port, read back just below; a backlog of 1
            // requests a queue of one pending connection.
            this.serverSocket = new ServerSocket(0, 1, this.bindAddress);
        } catch (Exception e) {
            System.out.println("[S] startup> Server creation failed.");
            System.out.println("    java error> " + e);
            return false;
        }
        this.localPort = this.serverSocket.getLocalPort();
        return true;
    }

    public final void run() {
        this.running = true;
        while(this.running) {
            try {
                Socket clientSocket = this.serverSocket.accept();
                Session session = new Session(this, clientSocket, this.virtualRoot, this.virtualRoot);
                session.begin();
                this.connections.add(session);
            } catch (Exception e) {
                System.out.println("Incoming connection listening failed");
                System.out.println(e);
            }
        }
    }

    public final InetAddress getBindAddress() {
        return this.bindAddress;
    }

    public final void removeConnection(Session session) {
        this.connections.remove(session);
    }
}
