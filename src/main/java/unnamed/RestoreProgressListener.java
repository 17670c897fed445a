/*
 * Relays restore progress and status messages onto the Swing event thread, blocking the caller
 * until each update has run there, and closes the restore panel's transfer task and archive when
 * asked.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.IOException;

import wmt.common.app.ConfigArchive;
import wmt.common.app.ProgressListener;

final class RestoreProgressListener implements ProgressListener {
  final ConfigArchive archive;
  final RestoreConfigPanel restorer;

  public RestoreProgressListener(RestoreConfigPanel panel, ConfigArchive archive) {
    super();
    restorer = panel;
    this.archive = archive;
  }

  public final void onProgress(int entryNumber) {
    try {
      // invokeAndWait waits for the update to run; any exception, including interruption, is
      // printed and the call returns normally.
      EventQueue.invokeAndWait(new CompletionNotifier(this, entryNumber));
      return;
    }

    catch (Exception e) {
      e.printStackTrace(System.out);
    }

  }

  public final void onMessage(String status) {
    try {
      EventQueue.invokeAndWait(new StringUpdateTask(this, status));
      return;
    }

    catch (Exception e) {
      e.printStackTrace(System.out);
    }

  }

  static void closeRestore(RestoreProgressListener listener) {
    System.out.println("Closing Restore Socket and File");
    try {
      if (listener.restorer.transferTask != null) {
        listener.restorer.transferTask.close();
      }
      if (listener.archive != null) {
        listener.archive.close();
      }
    }
    catch (IOException e) {
      e.printStackTrace(System.out);
    }
    // Runs even if a close throws IOException, and clears the panel's transfer task reference.
    RestoreConfigPanel.clearTransferTask(listener.restorer, null);
  }
}
