/*
 * Serves FTP RETR transfers over the session's data socket, in ASCII mode line by line or in
 * binary mode byte by byte. Each method looks up the path in the session's store and replies 553
 * when nothing is found. Otherwise it replies 150, skips the session's restart offset, copies the
 * data, closes the streams and socket, and replies 226. If an exception occurs during the copy,
 * the error is printed and no completion reply is sent.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;

public abstract class FtpRetrieve {

  /**
   * FTP RETR for ASCII transfers
   */
  public static void sendAscii(String path, Session session) {
    BufferedReader reader = null;
    Socket socket = null;
    PrintWriter writer = null;

    Store2 store = session.getStore();
    Store2 information = store.lookup(path);
    // A missing file is answered with a 553 reply before any reader is created.
    if (information == null) {
      System.out.println("Error sending file in ASCII format for RETR, file not found");
      session.sendReply("553 Filename not allowed (" + path + ")");
      return;
    }
    reader = new BufferedReader(information.getStream());

    socket = session.getSocket();

    session.sendReply("150 Opening ASCII mode data connection for "
        + path);

    try {
      // In ASCII mode the restart offset is skipped in characters of the decoded reader, not in
      // raw bytes.
      if (session.getRestartOffset() > 0) {
        reader.skip(session.getRestartOffset());
      }
      writer = new PrintWriter(socket.getOutputStream());

      // readLine strips line terminators and println appends the platform line separator, so line
      // endings on the wire follow the local platform. Flushing after each line pushes it out at
      // once.
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        if (line != null) {
          writer.println(line);
          writer.flush();
        }
      }

      // Closing the writer closes the socket's output stream, and closing that stream also closes
      // the socket.
      writer.close();
      socket.close();
      reader.close();
    } catch (Exception rex) {
      System.out.println("Error sending file in ASCII format for RETR");
      System.out.println(rex);
      return;
    }

    session.sendReply("226 ASCII transfer complete");
  }

  /**
   * FTP RETR for BINARY transfers
   */
  public static void sendBinary(String path, Session session) {
    BufferedOutputStream writer = null;
    Socket socket = null;
    // Size in bytes of both the input buffer and the output buffer.
    final int buffersize = 100000;

    InputStream stream = session.getStore().openStream(path);
    BufferedInputStream testReader = new BufferedInputStream(stream);
    final long time2 = System.currentTimeMillis();
    InputStream regularStream = stream;
    BufferedInputStream reader = new BufferedInputStream(regularStream, buffersize);

    if (regularStream == null) {
      System.out.println("Error sending file in BINARY format for RETR, file not found, or object not in child list");
      session.sendReply("553 Filename not allowed (" + path + ")");
      return;
    }

    socket = session.getSocket();

    session.sendReply("150 Opening BINARY mode data connection for "
        + path);

    try {
      if (session.getRestartOffset() > 0) {
        // In binary mode the restart offset counts raw bytes.
        reader.skip(session.getRestartOffset());
      }
      writer = new BufferedOutputStream(socket.getOutputStream(), buffersize);

      // Copies one byte per call; the buffered streams on both sides keep this from turning into
      // one system call per byte.
      int nextByte = reader.read();

      while (nextByte >= 0) {
        writer.write(nextByte);
        nextByte = reader.read();
      }

      writer.flush();
      writer.close();
      socket.close();
      reader.close();
    } catch (Exception rex) {
      // writer is still null if the failure happened before the socket's output stream was opened.
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException rex2) {
        }
      }
      try {
        socket.close();
      } catch (IOException rex3) {
      }
      try {
        reader.close();
      } catch (IOException rex4) {
      }

      System.out.println("Error sending file in BINARY format for RETR");
      System.out.println(rex);
      return;
    }

    session.sendReply("226 BINARY transfer complete");
  }

}
