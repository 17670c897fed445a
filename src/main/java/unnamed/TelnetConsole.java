package unnamed;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Simple modeless dialog for echoing the log output read from a device
 * connection.  Received text is collected in an internal buffer and a timer
 * refreshes the display shortly after new text arrives.
 */
public final class TelnetConsole {
  // Use show to open the singleton instance
  private TelnetConsole(final InetAddress ipAddress) {
    dialog = new JDialog(MainFrame.getInstance());
    dialog.setSize(new Dimension(500, 300));
    dialog.getContentPane().add(new JScrollPane(output), "Center");
    dialog.setLocationRelativeTo(dialog.getParent());
    output.setEditable(false);
    address = ipAddress;
    // The timer fires once, 100 ms after it is started. Each read starts it again so the display
    // catches up with the buffer.
    pollTimer.setRepeats(false);
    // Connecting runs on a separate thread so that opening the dialog does not wait on the
    // network.
    Thread thread = new Thread(new SocketConnectLoop(this));
    thread.start();
  }

  private void expect(final String message) throws IOException {
    int i = 0;
    // Matching restarts from the first character on any mismatch. Every byte read, matched or not,
    // is appended for display.
    while (i < message.length()) {
      final char ch = message.charAt(i);
      final int byteRead = inStream.read();
      if (byteRead == -1) {
        // The stream ended before the expected prompt arrived.
        throw new IOException();
      }
      // Each byte becomes one char with no character decoding.
      buffer.append((char) byteRead);
      pollTimer.start();
      if (ch == byteRead) {
        i++;
      }
      else {
        i = 0;
      }
    }
  }

  public static void show(final InetAddress ipAddress) {
    if (instance == null) {
      instance = new TelnetConsole(ipAddress);
    }
    else if (ipAddress != instance.address) {
      // The old dialog and socket are closed before a new instance replaces the singleton.
      instance.dialog.dispose();
      try {
        if (instance.socket != null) {
          instance.socket.close();
        }
      }
      catch (IOException ex) {
        ex.printStackTrace();
      }
      instance = new TelnetConsole(ipAddress);
    }
    instance.dialog.setVisible(true);
  }

  // Answers the login prompts and then starts the log command
  static void login(final TelnetConsole console) throws IOException {
    // Each prompt must be fully read before its reply is written. The order is login, password,
    // then the log command. The account is the setting terminal.loguser (default root) with
    // terminal.logpassword (default PASSWORD).
    console.expect("login: ");
    console.outStream.write((System.getProperty("terminal.loguser", "root") + "\r").getBytes());
    console.expect("Password: ");
    console.outStream.write((System.getProperty("terminal.logpassword", "PASSWORD") + "\r").getBytes());
    console.expect("# ");
    console.outStream.write("log\r".getBytes());
  }

  // Copies everything read from the connection into the buffer until the end of the stream
  static void readLog(final TelnetConsole console) throws IOException {
    final byte[] bytes = new byte[256];
    int count;
    while ((count = console.inStream.read(bytes)) != -1) {
      for (int i = 0; i < count; i++) {
        // Bytes are widened to chars one by one, without decoding.
        console.buffer.append((char) bytes[i]);
      }
      console.pollTimer.start();
    }
  }

  private JDialog dialog;
  InetAddress address;
  private static TelnetConsole instance;
  Socket socket;
  OutputStream outStream;
  InputStream inStream;
  StringBuffer buffer = new StringBuffer();
  JTextArea output = new JTextArea();
  Timer pollTimer = new Timer(100, new TextUpdateListener(this));
}
