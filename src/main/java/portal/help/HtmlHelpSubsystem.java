package portal.help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import unnamed.Callback2;
import unnamed.TerminalBinding;
import unnamed.TerminalModuleProvider;

import wmt.common.app.ContextSenstiveHelpID;
import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

/**
 * This class is responsible for showing help to the user. It implements {@link HelpSubsystem} and shows HTML
 * formatted help files based on the specified topic ID.
 * 
 * <p>
 * When creating an instance of this class, a {@link HelpVersionChecker} is also required. It is used to warn the
 * user once if the installed help package does not fit the Portal software.
 * </p>
 */
public final class HtmlHelpSubsystem implements HelpSubsystem
{
   /** Path of the alarm XML file. */
   private static final String ALARM_XML_PATH = File.separator + "en" + File.separator + "OIDToHelpMapping.xml";

   /** The system OID. */
   private static final String OID_TO_HELP_OID_START = ".1.3.6.1.4.1.2509.";

   /** The INU OID. */
   private static final String INU_OID = "7.3.";

   /** The IDU OID. */
   private static final String IDU_OID = "7.4.";

   /** Help ID for Alarms portal. */
   private static final String ALARM_BASE_ID = "EclipseAlarms";

   /** Help ID for the Portal manual. */
   static final String PORTAL_MANUAL_ID = "EUPC01PortalIntroduction";

   /** Base location for all help topics. */
   private final File _helpBasePath;

   /** The file that contains the OID-To-Help-ID mappings. */
   private File _oidtoTopicIdXmlFile;

   /** The main GUI window to use as the awt parent. */
   final JFrame _mainFrame;

   /** Topic IDs are passed to the help browser through this variable. */
   String _displayId = null;

   /** Used as a semaphore to notify the help display thread when _displayId is valid. */
   final Object _signal = new Object();

   /**
    * An object that does the work of checking the version of the correct help files for this version
    * of the application against the installed help files.
    */
   private HelpVersionChecker _versionChecker;

   /**
    * The discovered terminal type.
    */
   private TerminalBinding _terminalType;

   /**
    * Prefix of standard help IDs. When the terminal type has its own prefix, this prefix is replaced by it if a
    * matching help file exists.
    */
   private static final String STANDARD_HELP_PREFIX = "EU";

   /**
    * Constructor.
    *
    * @param helpFilesDirectory The top directory of the help files.
    * @param mainFrame The main window.
    * @param terminalSupplier TerminalSupplier used to initialize this class.
    * @param versionChecker Object to check the help versions.
    */
   public HtmlHelpSubsystem(File helpFilesDirectory, JFrame mainFrame, TerminalModuleProvider terminalSupplier, HelpVersionChecker versionChecker)
   {
      // If we use a different language (or localized name) for help files, we just need to
      // modify the "en" path element.
      _helpBasePath = new File(helpFilesDirectory, "en");
      // Every field the display thread reads is assigned before that thread starts below.
      _mainFrame = mainFrame;

      // Concatenating the directory with ALARM_XML_PATH yields a file named OIDToHelpMapping.xml
      // in the same "en" folder as _helpBasePath.
      _oidtoTopicIdXmlFile = new File(helpFilesDirectory + ALARM_XML_PATH);

      _versionChecker = versionChecker;

      // The thread waits for a first topic, and topics are accepted only once _terminalType is
      // set, so it never reads _terminalType while it is null.
      startDisplayThread();

      TerminalTypeTask task = new TerminalTypeTask(this, terminalSupplier);
      terminalSupplier.onAdded(task);
      // The listener covers later changes; this direct call handles a supplier that is already
      // enabled.
      terminalTypeDiscovered(terminalSupplier, task);
   }

   /**
    * Helper method that assigns the discovered terminal type to this class.
    *
    * @param supplier The supplier.
    * @param task The terminal type task.
    */
   final void terminalTypeDiscovered(TerminalModuleProvider supplier, Callback2 task)
   {
      // Until the supplier is enabled, _terminalType stays null and showManualTopic drops every
      // request.
      if (supplier.isActive4())
      {
         _terminalType = supplier.createTerminalModule();
         supplier.onRemoved(task);
         // A topic already shown is looked up again with the new terminal's prefix.
         if (_displayId != null)
         {
            synchronized (_signal)
            {
               _signal.notify();
            }
         }
      }
   }

   /**
    * Shows the IDU version of help for the given OID.
    *
    * @param iduHelp (boolean value) True for IDU help; false for INU help.
    * @param ftOiDs (OID value) Fault/alarm OID.
    *
    * @see wmt.common.app.HelpSubsystem#showEventOID(boolean, EventOID)
    */
   public final void showEventOID(boolean iduHelp, EventOID ftOiDs)
   {
      // The INU or IDU part goes in front of the event's dot string, and getTopicId then adds
      // OID_TO_HELP_OID_START. For a dot string "5.1" with IDU help, the lookup key is
      // ".1.3.6.1.4.1.2509.7.4.5.1".
      if (iduHelp)
         showEventOID(new EventOID(IDU_OID + ftOiDs.getDotString()));
      else
         showEventOID(new EventOID(INU_OID + ftOiDs.getDotString()));
   }

   /**
    * Shows the topic for the specified event OID.
    *
    * @param ftOiDs Fault/alarm OID.
    *
    * @see wmt.common.app.HelpSubsystem#showEventOID(EventOID)
    */
   public final void showEventOID(EventOID ftOiDs)
   {
      // The version check comes before the lookup, so it runs even when the topic is missing.
      _versionChecker.warnOnceIfWrongHelpInstalled(_mainFrame);

      // Try to translate the ftOiDs into a help id.
      HelpText helpID = getTopicId(ftOiDs);

      // If helpID exists, show the topic; otherwise show ALARM_BASE_ID
      if (helpID.hasText()) showManualTopic(helpID.getText());
      else
      {
         String msg = "Help does not have a specific topic for this event.\n" +
                      "This could be due to an out-of-date version of Help.\n\n" +
                      "Do you want to open Help?";
         // An unknown event offers the alarms topic instead.
         showRedirectError(msg, ALARM_BASE_ID);
      }
   }

   /**
    * Shows a "Redirect Error" dialog to the user.<p>
    *
    * This method dispatches to the event thread in order to let the menu that invokes this task close before
    * displaying the warning.
    *
    * @param message Dialog message to display to the user.
    * @param topicId Topic ID to show if the user would like to proceed with showing the help.
    */
   final void showRedirectError(String message, String topicId)
   {
      // HelpDisplayTask also calls this from its own thread; deferring the dialog keeps it on the
      // event thread.
      SwingUtilities.invokeLater(new RedirectConfirmTask(this, message, topicId));
   }

   /**
    * Determines whether the given OID exists in the help files.
    *
    * @param ftOiDs The Fault/alarm OID.
    * @return True if the given ID exists in the help files, false otherwise.
    *
    * @see wmt.common.app.HelpSubsystem#doesTopicIdExist(EventOID)
    */
   public final boolean doesTopicIdExist(EventOID ftOiDs)
   {
      HelpText helpID = getTopicId(ftOiDs);
      return helpID.hasText();
   }

   /**
    * Determines whether the given OID (INU or IDU) exists in the help files.
    *
    * @param ftOiDs The Fault/alarm OID.
    * @param iduHelp True for IDU help; false for INU help.
    * @return True if the given ID exists in the help files, false otherwise.
    * 
    * @see wmt.common.app.HelpSubsystem#doesTopicIdExist(EventOID, boolean)
    */
   public final boolean doesTopicIdExist(EventOID ftOiDs, boolean iduHelp)
   {
      HelpText helpID;

      // Builds the same key as showEventOID(boolean, EventOID), but shows nothing.
      if (iduHelp)
         helpID = getTopicId(new EventOID(IDU_OID + ftOiDs.getDotString()));
      else
         helpID = getTopicId(new EventOID(INU_OID + ftOiDs.getDotString()));

      return helpID.hasText();
   }

   /**
    * Translates a specified OID into a {@link HelpText} object.
    *
    * @param oid The Fault/alarm OID.
    * @return A {@link HelpText} object representing the given help ID.
    */
   private HelpText getTopicId(EventOID oid)
   {
      ContextSenstiveHelpID helpCsh = ContextSenstiveHelpID.instance(_oidtoTopicIdXmlFile);
      // Every lookup key starts with OID_TO_HELP_OID_START; callers pass only the rest.
      String dotOid = OID_TO_HELP_OID_START + oid.getDotString();
      return new HelpText(this, helpCsh.getHelpID(dotOid));
   }

   /**
    * Displays the topic for the given Help ID.<p>
    *
    * This method hands the Help ID to the help display thread. It returns quickly to allow the task that
    * calls this method to return control to the GUI.
    *
    * @param manualId The Help ID to display.
    * 
    * @see wmt.common.app.HelpSubsystem#showManualTopic(String)
    */
   public final void showManualTopic(String manualId)
   {
      _versionChecker.warnOnceIfWrongHelpInstalled(_mainFrame);

      // Requests made before a terminal type is known are dropped, not queued.
      if (_terminalType != null)
      {
         synchronized (_signal)
         {
            // The id is set and the notify sent under the lock the display thread waits on, and
            // that thread is the only waiter.
            _displayId = manualId;
            _signal.notify();
         }
      }
   }

   /**
    * Starts the help display thread.
    */
   private void startDisplayThread()
   {
      // Spawn off the help display thread.
      Thread t = new Thread(new HelpDisplayTask(this), "Help Display"); // NOI18N
      t.start();
   }

   /**
    * Gets the file to display based on the current Help ID and Terminal Type.
    *
    * @return Instance of the File class that represents the current configuration.
    */
   final File getDisplayFile()
   {
      // If the terminal type has a prefix and the Help ID uses the standard prefix, try the
      // Help ID with the standard prefix replaced by the terminal's prefix first.
      String prefix = _terminalType.getLocationType().getLabel();
      // An empty prefix skips this step, and the prefix test ignores case. With prefix "XY" and id
      // "EUabc", "XYabc.html" is tried before "EUabc.html".
      if ((prefix.length() > 0) && (_displayId != null) && _displayId.toUpperCase().startsWith(STANDARD_HELP_PREFIX))
      {
         String id = prefix + _displayId.substring(STANDARD_HELP_PREFIX.length());
         File helpPageFile = new File(_helpBasePath, id + ".html");
         if (helpPageFile.exists()) return helpPageFile;
      }

      // Called only after _displayId has been set.
      return new File(_helpBasePath, _displayId + ".html");
   }

   /**
    * Starts up the help system by briefly showing a "Loading Help" splash dialog.
    */
   final void startupHelpSystem()
   {
      JProgressBar progressBar = new JProgressBar();
      progressBar.setIndeterminate(true);

      // Create a simple message dialog.
      JDialog waitDialog = new JDialog(_mainFrame, "Loading Help");
      JLabel loadingHelpLabel = new JLabel("Loading Help");
      JLabel loadingHelpLabel2 = new JLabel("Please wait...");
      loadingHelpLabel2.setFont(new Font("Dialog", Font.PLAIN, 11));
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setBorder(BorderFactory.createLineBorder(new Color(102, 102, 102), 2));
      panel.add(loadingHelpLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
      panel.add(loadingHelpLabel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
      panel.add(progressBar, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));
      waitDialog.getContentPane().setLayout(new BorderLayout());
      waitDialog.getContentPane().add(panel, BorderLayout.CENTER);
      waitDialog.setUndecorated(true);
      waitDialog.setSize(200, 120);
      waitDialog.setLocationRelativeTo(_mainFrame);
      // The dialog is modeless, so show() returns at once and dispose() closes it; the splash
      // appears only briefly.
      waitDialog.show();
      waitDialog.dispose();
   }

   /**
    * Performs a safety check to warn the user when something unexpected is called in the Portal software.
    */
   public final void showWarningMessage()
   {
      // Fails only with assertions enabled; otherwise the method does nothing.
      assert false : "I'm a real help subsystem. Why do you want to show this warning message?";
   }

   /**
    * Checks to see whether the help set exists for this product. {@inheritDoc}
    */
   public final boolean doesHelpSetExist()
   {
      // Always true; whether the help files exist is not checked.
      return true;
   }
}
