/*
 * Background loop that displays help topics, sharing the owner's _signal lock and _displayId with
 * showManualTopic, which sets the id and notifies. It waits for the first id, shows the loading
 * splash once, then repeats forever: it opens the resolved page in a browser, or queues a redirect
 * prompt when the page is missing, and then waits.
 */
package portal.help;

import java.io.File;
import java.net.MalformedURLException;

import unnamed.BrowserLauncher;

/**
 * Thread that performs the display of the help item.
 *
 */
final class HelpDisplayTask implements Runnable
{
   /** Client class. */
   private HtmlHelpSubsystem owner;

   /**
    * Constructor.
    *
    * @param client Client class.
    */
   HelpDisplayTask(HtmlHelpSubsystem client)
   {
      owner = client;
   }

   /*
    * (non-Javadoc)
    *
    * @see Runnable#run()
    */
   public final void run()
   {
      try
      {
         // Wait until the first help topic has been requested.
         synchronized (owner._signal)
         {
            // Waiting is skipped when a topic was requested before this thread took the lock.
            if (owner._displayId == null)
               owner._signal.wait();
            assert owner._displayId != null;
         }

         // The splash is shown outside the lock, so callers of showManualTopic are not blocked
         // while it is displayed.
         owner.startupHelpSystem();

         // Launch the help browser for each topic requested.
         synchronized (owner._signal)
         {
            while (true)
            {
               try
               {
                  File helpPageFile = owner.getDisplayFile();
                  if (helpPageFile.exists())
                     BrowserLauncher.openUrl(helpPageFile.toURL().toString());
                  else
                  {
                     String msg = "Help does not have a specific topic for this page.\n" +
                                  "This could be due to an out-of-date version of Help.\n\n" +
                                  "Do you want to open Help?";
                     System.out.println("Help: Can't display help topic '" + owner._displayId + "'.");
                     owner.showRedirectError(msg, HtmlHelpSubsystem.PORTAL_MANUAL_ID);
                  }
               }
               catch (MalformedURLException e)
               {
                  String msg = "Help does not have a specific topic for this page.\n" +
                               "This could be due to an out-of-date version of Help.\n\n" +
                               "Do you want to open Help?";
                  System.out.println("Help: Can't display help topic '" + owner._displayId + "'.");
                  owner.showRedirectError(msg, HtmlHelpSubsystem.PORTAL_MANUAL_ID);
               }
               // wait() releases _signal, so the next notify re-runs the loop with whatever
               // _displayId holds at that moment.
               owner._signal.wait();
            }
         }
      }
      catch (InterruptedException e)
      {
         e.printStackTrace();
      }
   }
}
