/*
 * Copies the body of a URL into a file, a string or any stream, reporting the byte count to
 * registered ProgressListeners as it goes. The private transfer does the work: it opens the
 * connection and hands the copying to a StreamPump on its own thread. It then polls that pump from
 * the calling thread for failure, completion, stalls and progress. The connection and both streams
 * live in fields so disconnect can close them, which means one instance runs one transfer at a
 * time.
 */
package wmt.common.app;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.TimedRunner;

public final class UrlDownloader {
  private URLConnection connection = null;
  private long timeoutMillis = 30000L;
  private BufferedOutputStream output;
  private InputStream input;
  private List listeners = new ArrayList();

  /**
   * A FileNotFoundException, whether from creating the output file or from the transfer, is
   * printed and replaced by ConfigFileNotFoundException.
   */
  public final File downloadToFile(final String url, String path) throws IOException {
    try {
      this.transfer(url, new FileOutputStream(path));
      return new File(path);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      throw new ConfigFileNotFoundException();
    }
  }

  /**
   * Runs the transfer through ReportWriterTask under TimedRunner with the given timeout.
   * failure[0] is checked first, so an IOException stored there wins over a timeout, and a timeout
   * becomes an IOException. Every throwable is rethrown unchecked, so callers can receive
   * IOException without a throws clause.
   */
  public final String downloadText(final String url, int timeout) {
    try {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
      final IOException[] failure = new IOException[]{null};
      TimedRunner runner = new TimedRunner("Open Url " + url, new ReportWriterTask(this, url, buffer, failure), timeout);
      runner.runWithTimeout();
      if(failure[0] != null) {
        throw failure[0];
      } else if(runner.isTimedOut()) {
        throw new IOException("Timeout reading " + url);
      } else {
        String text = buffer.toString();
        buffer.close();
        return text;
      }
    } catch (Throwable thrown) {
      throw UrlDownloader.<RuntimeException>sneakyThrow(thrown);
    }
  }

  public final String fetchText(String url) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
    IOException[] failure = new IOException[]{null};
    this.transfer(url, buffer);
    String text = buffer.toString();
    buffer.close();
    return text;
  }

  public final void disconnect() {
    if(this.connection != null) {
      try {
        this.closeStreams();
      } catch (IOException e) {
        e.printStackTrace();
      }

      this.connection = null;
    }

  }

  private void transfer(String url, OutputStream target) throws IOException {
    this.output = null;
    this.input = null;

    try {
      this.connection = (new URL(url)).openConnection();
      this.connection.connect();
      this.input = this.connection.getInputStream();
      this.output = new BufferedOutputStream(target);
      StreamPump pump = new StreamPump(this.input, this.output);
      (new Thread(pump)).start();
      int lastReported = -1;
      // nextCheck starts at 0, so the first pass already asks the pump for data. After that the
      // check repeats every timeoutMillis (30 s), and a false pollDataAvailable then ends the
      // transfer with ConnectException.
      long nextCheck = 0L;

      while(true) {
        if(pump.isFailed()) {
          throw new ConnectException();
        }

        if(pump.isFinished()) {
          this.fireCompleted();
          return;
        }

        if(System.currentTimeMillis() > nextCheck) {
          if(!pump.pollDataAvailable()) {
            throw new ConnectException();
          }

          nextCheck = System.currentTimeMillis() + this.timeoutMillis;
        }

        int copied = pump.getBytesCopied();
        // Listeners hear only changes: the cumulative count is sent when it differs from the last
        // one reported, at most once per 300 ms pass.
        if(copied != lastReported) {
          lastReported = copied;
          this.fireProgress(copied);
        }

        try {
          Thread.sleep(300L);
        } catch (Exception e) {
          ;
        }
      }
    } finally {
      // Runs on success and on every exception, flushing buffered output before closing both
      // streams.
      this.closeStreams();
    }
  }

  /**
   * Gives same-package code, such as the task built in downloadText, access to the private
   * transfer.
   */
  static void transfer(UrlDownloader downloader, String url, OutputStream target) throws IOException {
    downloader.transfer(url, target);
  }

  public final void addListener(ProgressListener listener) {
    this.listeners.add(listener);
  }

  private void fireCompleted() {
    Iterator iterator = this.listeners.iterator();

    // listeners get no completion callback
    while(iterator.hasNext()) {
      iterator.next();
    }

  }

  private void fireProgress(int copied) {
    Iterator iterator = this.listeners.iterator();

    while(iterator.hasNext()) {
      ProgressListener listener = (ProgressListener)iterator.next();
      listener.onProgress(copied);
    }

  }

  private void closeStreams() throws IOException {
    if(this.output != null) {
      this.output.flush();
      this.output.close();
    }

    if(this.input != null) {
      this.input.close();
    }

  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
