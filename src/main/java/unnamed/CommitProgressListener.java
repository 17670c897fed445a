/*
 * Relays tracker progress events for a radio commit to the screen history and the send-progress
 * dialog. The constructor queues a task on the AWT event thread. The first event also reports a
 * start. Each event then maps its type to a progress report. Types 2 to 5 unlock the history and
 * close the listener, and any later event throws.
 */
package unnamed;

import java.awt.EventQueue;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerEventListener;

public final class CommitProgressListener implements TrackerEventListener {
  final SendProgressDialog dialog;
  private final ScreenHistory history;
  private boolean started = false;

  private boolean finished = false;

  public CommitProgressListener(ScreenHistory history, SendProgressDialog dialog) {
    Assert.assertNotNull(dialog);
    Assert.assertNotNull(history);
    this.dialog = dialog;
    this.history = history;
    EventQueue.invokeLater(new ShowFrameTask(this));
  }

  public void onEvent(ProgressEvent event) {
    if (finished) {
      // Any event that arrives after a terminal type (2, 3, 4 or 5) is treated as a failed
      // assertion.
      throw new AssertFailedException("Assert Failed");
    }
    if (!started) {
      started = true;
      history.reportProgress(0, 0);
    }
    if (event.getType() == 0) {
      // A zero total gives 0 instead of dividing by zero. The product is taken before dividing, so
      // 30 completed of 120 gives 3000 / 120 = 25 percent.
      int percent = event.getTotal() == 0
                ? 0
                : event.getCompleted() * 100 / event.getTotal();
      history.reportProgress(1, percent);
    } else if (event.getType() == 2)  {
      history.unlock();
      history.reportProgress(2, 100);
      dialog.hide();
      finished = true;
    } else if (event.getType() == 3) {
      history.unlock();
      history.reportProgress(2, 100);
      // For this type the dialog is never hidden here; it shows the warning result only when tags
      // exist.
      if (event.getTags() != null) {
        dialog.showResult("Radio commit completed with warnings:",
            event.getTags());
      }
      finished = true;
    } else if (event.getType() == 4) {
      history.unlock();
      history.reportProgress(-1, 0);
      dialog.hide();
      finished = true;
    } else if (event.getType() == 5) {
      history.unlock();
      history.reportProgress(-1, 0);
      dialog.showResult("Radio commit failed:",
          event.getTags());
      finished = true;
    }
  }
}
