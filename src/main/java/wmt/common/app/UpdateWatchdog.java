/*
 * Background loop that polls the owner's version, counting attempts in the owner's shared field,
 * and keeps sleeping between passes until interrupted. Any other exception prints its trace and
 * notifies handlers.
 */
package wmt.common.app;

final class UpdateWatchdog implements Runnable {
  private TerminalDiscovery owner;

  UpdateWatchdog(TerminalDiscovery owner) {
    this.owner = owner;
  }

  public final void run() {
    try {
      while(!Thread.interrupted()) {
        // Polling stops after the tenth attempt, but the loop keeps running: each later pass
        // sleeps ten times 5 s, 50 s in all, until the thread is interrupted.
        if(this.owner.attempts < 10) {
          this.owner.pollVersion();
          ++this.owner.attempts;
        }

        // waits longer after each attempt
        for(int i = 0; i < this.owner.attempts; ++i) {
          Thread.sleep(5000L);
        }
      }

    } catch (InterruptedException e) {
      ;
    } catch (Exception e) {
      e.printStackTrace();
      this.owner.notifyHandlers();
    }
  }
}
