/*
 * Asks the panel's model for update 6 on each 250 ms wall-clock boundary until interrupted. For
 * example, at a clock of 1100 ms it sleeps 150 ms.
 */
package wmt.common.components;

final class PollingThread extends Thread
{
  private SoftwareTablePanel poller;

  PollingThread(SoftwareTablePanel panel, String threadName)
  {
    super(threadName);
    poller = panel;
  }

  public final void run()
  {
    try
    {
      while (!isInterrupted())
      {
        // wake up on the next 250 ms boundary
        Thread.sleep(250 - System.currentTimeMillis() % 250);
        poller.model.requestUpdate(6);
      }
    }
    catch (InterruptedException e)
    {
    }
  }
}
