/*
 * Terminal stand-in (a device stand-in, not the project's code): the terminal's console over
 * TCP, as far as the program's log view uses it: a log-in, a password, a prompt, and the command
 * "log", which shows the terminal's log and then each new line of it.
 */
package stubs.terminal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class LogConsole implements Runnable {

    private final ServerSocket server;
    private final StandInLog log;

    LogConsole(ServerSocket server, StandInLog log) {
        this.server = server;
        this.log = log;
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "console");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // the server was closed
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            write(out, "login: ");
            readLine(in);
            write(out, "Password: ");
            readLine(in);
            while (true) {
                write(out, "# ");
                String command = readLine(in);
                if (command == null) {
                    return;
                }
                if (command.equals("log")) {
                    for (int i = 0; true; i++) {
                        write(out, log.line(i) + "\r\n");
                    }
                } else if (!command.isEmpty()) {
                    write(out, command + ": not found\r\n");
                }
            }
        } catch (IOException | InterruptedException e) {
            // the console was closed
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    /** A line up to a carriage return or line feed; telnet option bytes (255, verb, option) are left out. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) != -1) {
            if (b == 255) {
                int verb = in.read();
                if (verb >= 251 && verb <= 254) {
                    in.read();
                }
            } else if (b == '\r' || b == '\n') {
                if (line.length() > 0) {
                    return line.toString();
                }
            } else {
                line.append((char) b);
            }
        }
        return line.length() > 0 ? line.toString() : null;
    }
}
