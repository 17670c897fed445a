package portal.help;

import javax.swing.JOptionPane;

/**
 * Task that displays a dialog to the user requesting whether or not to redirect to an alternative help page.
 *
 */
final class RedirectConfirmTask implements Runnable
{
   /** Message to display to the user. */
   private String message;

   /** The help topic ID. */
   private String topic;

   /** Client class. */
   private HtmlHelpSubsystem owner;

   /**
    * Constructor.
    *
    * @param client The client class.
    * @param _message Message to display to the user.
    * @param id The help topic ID.
    */
   RedirectConfirmTask(HtmlHelpSubsystem client, String _message, String id)
   {
      super();
      owner = client;
      message = _message;
      topic = id;
   }

   /*
    * (non-Javadoc)
    *
    * @see java.lang.Runnable#run()
    */
   public final void run()
   {
      // Runs on the event thread through showRedirectError. The dialog is modal and blocks until
      // answered.
      int response = JOptionPane.showConfirmDialog(owner._mainFrame, message,
                     "Help Redirect", JOptionPane.YES_NO_OPTION);

      // No, or closing the dialog, leaves help unopened. Yes goes through showManualTopic, which
      // does nothing while no terminal type is known.
      if (response == JOptionPane.YES_OPTION)
         owner.showManualTopic(topic);
   }
}
