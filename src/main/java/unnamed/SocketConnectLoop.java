/*
 * Runs the connection loop for a TelnetConsole. It opens a socket to the console's address, stores
 * the socket and its streams on the console, and then hands control to TelnetConsole's login and
 * log-reading steps.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

final class SocketConnectLoop implements Runnable {

    private TelnetConsole owner;

    SocketConnectLoop(TelnetConsole console) {

        this.owner = console;
    }

    public final void run() {

        // The console port is the setting terminal.logport (default 23).
        // The loop never exits; every failure or disconnect closes the socket and retries after
        // five seconds.
        while (true) {
            try {
                this.owner.socket = new Socket(this.owner.address, Integer.getInteger("terminal.logport", 23).intValue());
                // A blocking read on this socket waits at most five seconds and then throws
                // SocketTimeoutException instead of waiting forever.
                owner.socket.setSoTimeout(5000);
                this.owner.socket.setKeepAlive(true);

                // The streams are stored first because login and readLog receive only the console
                // and work through its fields.
                this.owner.outStream = this.owner.socket.getOutputStream();
                this.owner.inStream = this.owner.socket.getInputStream();
                TelnetConsole.login(this.owner);
                TelnetConsole.readLog(this.owner);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            finally {
                try {
                    this.owner.socket.close();
                }
                catch (IOException ioexception) {
                    ioexception.printStackTrace();
                }

            }

            try {
                // An interrupt only cuts this pause short; the loop keeps going.
                Thread.sleep(5000L);
            }
            catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
    }
}
