/*
 * Routes menu commands, screen navigation and session status changes for the main window.
 * showScreen is the central path: it finds the panel in the screen registry, updates
 * ScreenHistory, refreshes the editable screens and queues panels on a new SubscriptionRunner,
 * which is started and kept as currentScreenSet. setScreenRegistry and setSessionState must be
 * called before any screen is shown or command handled, because those paths use both without null
 * checks. Session events keep the close warning and the history's commit state in step with unsent
 * changes. The enabled flag is static, so every instance shares it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import portal.help.HelpTopic;
import wmt.common.app.BrandingConfig;
import wmt.common.app.HelpManager;
import wmt.common.app.HelpSubsystem;
import wmt.common.app.Launcher;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.MessageEvent;
import wmt.common.framework.ServiceEventType;
import wmt.common.framework.ServiceEvent;
import wmt.common.framework.VersionListener;
import wmt.common.framework.ObjectDefinitions;

/**
 * A class that controls the application's behavior in response to user events.
 */
public final class MainController
   implements ActionListener, VersionListener
{
   /**
    * Registers this controller for new-version notices and makes the action registry a listener of
    * the history, so navigation changes reach it.
    */
   public MainController(MainFrame mainFrame)
   {
      frame = mainFrame;
      history = new ScreenHistory();
      history.addListener(ActionRegistry.getInstance());
      warningDialog = new MessageDialog(frame, "Warning");
      ObjectDefinitions.getInstance().addListener(this);
      frame.addWindowListener(new DialogCloseHandler(this));
   }

   public static boolean isEnabled()
   {
      return enabled;
   }

   public final void setEnabled(boolean istrue)
   {
      enabled = istrue;
      // Also controls whether the history allows going forward.
      history.setForwardAllowed(istrue);
   }

   public final void setScreenRegistry(ScreenViewRegistry registry)
   {
      Preconditions.check(registry);
      screenRegistry = registry;
   }

   public final void setSessionState(SessionPanel session)
   {
      Preconditions.check(session);
      sessionState = session;
      sessionState.addListener(new ControllerCallbackAdapter(this));
      sessionState.getText().attach(warningDialog);
   }

   /**
    * c true starts on the security configuration screen, false on the terminal summary screen; if
    * the chosen screen is not registered, ConfEditInformation is used instead.
    */
   public final void showSpecScreens(boolean c)
   {
      ScreenIdentifier startScreen = c ? ALL_CONF_CLASS : ALL_DIAG_CLASS;
      SubscriptionRunner currentRunner = new SubscriptionRunner(history, warningDialog);
      ViewPanel panel = screenRegistry.findItem(new ScreenIdentifier("SpecEnvironmentBar"));
      assert panel != null;
      // The environment bar goes in the frame's south area and is queued first, ahead of the start
      // screen.
      frame.addSouthComponent(panel.getComponent());
      currentRunner.addJob(panel);
      panel = screenRegistry.findItem(startScreen);
      if (panel == null)
      {
         startScreen = new ScreenIdentifier("ConfEditInformation");
         panel = screenRegistry.findItem(startScreen);
      }
      assert panel != null;
      history.setCurrentScreen(startScreen, false);
      panel.setContent(frame, startScreen);
      currentRunner.addJob(panel);
      // The history stays locked while the runner works; stopSession is the path shown here that
      // unlocks it.
      history.lock();
      currentRunner.start();
      currentScreenSet = currentRunner;
   }

   private boolean showScreen(ScreenIdentifier key, boolean storeHistory)
   {
      assert key != null;
      // This suppresses any pending tooltip.
      ToolTipManager.sharedInstance().setEnabled(false);
      ToolTipManager.sharedInstance().setEnabled(true);
      ViewPanel panel = screenRegistry.findItem(key);
      if (panel == null)
      {
         // With assertions disabled, an unknown key returns false and leaves the current screen
         // and history unchanged.
         assert false : "Screen not found!";
         return false;
      }
      boolean result = true;
      SubscriptionRunner currentRunner = new SubscriptionRunner(history, warningDialog);
      // These panel kinds replace the main content and are entered in the history; panels that are
      // only ReportableItem are shown but not queued on the runner.
      if (panel instanceof HelpEnabledComponent ||
         panel instanceof DestinationManager ||
         panel instanceof ReportableItem)
      {
         // The outgoing screen is refreshed before the history moves, because currentScreen reads
         // the history's current key.
         hideCurrentScreen();
         history.setCurrentScreen(key, storeHistory);
         panel.setContent(frame, key);
         restoreToolTips();
         result = true;
         if (panel instanceof HelpEnabledComponent ||
            panel instanceof DestinationManager)
         {
            currentRunner.addJob(panel);
         }
      }
      else if (panel instanceof WindowAttachmentView)
      {
         // A window-attached view starts listening only once, then refreshes; its content is
         // filled later on the event thread, and the history is not changed.
         if (!((WindowAttachmentView)panel).isListening())
         {
            ((WindowAttachmentView)panel).startListening(new NodeVisitorOwner(this));
         }
         panel.refresh();
         SwingUtilities.invokeLater(new FieldUpdateTask(this, panel, key));
         restoreToolTips();
         result = true;
         currentRunner.addJob(panel);
      }
      else
      {
         assert false : "Unknown screen type: " + key + " " + panel;
         return false;
      }
      // Every editable screen except the event browser is refreshed, then queued on the same
      // runner as the shown panel.
      refreshScreens();
      // Queue the other refreshable screens as well.
      Iterator iter = screenRegistry.getEditableItems().iterator();
      ViewPanel item = null;
      while (iter.hasNext())
      {
         item = (ViewPanel)iter.next();
         if (isRefreshable(item)) currentRunner.addJob(item);
      }
      history.lock();
      currentRunner.start();
      // Kept so the next navigation can mute this runner before starting its own.
      currentScreenSet = currentRunner;
      return result;
   }

   private void refreshScreens()
   {
      Iterator iter = screenRegistry.getEditableItems().iterator();
      ViewPanel item = null;
      while (iter.hasNext())
      {
         item = (ViewPanel)iter.next();
         if (isRefreshable(item)) item.refresh();
      }
   }

   private void hideCurrentScreen()
   {
      ViewPanel current = currentScreen();
      if (current != null)
      {
         current.refresh();
      }
   }

   private void restoreToolTips()
   {
      // Calls setMuted(true) on the runner from the previous navigation, if any; despite the name,
      // the tooltip manager is not touched.
      if (currentScreenSet != null)
      {
         currentScreenSet.setMuted(true);
      }
   }

   private static boolean isRefreshable(ViewPanel item)
   {
      boolean result = true;
      // Only a screen whose text is exactly "DiagProblemsEventBrowser" is left out; any other
      // text, including null, counts as refreshable.
      if ("DiagProblemsEventBrowser".equals(item.getText()))
      {
         result = false;
      }
      return result;
   }

   final ViewPanel currentScreen()
   {
      // Returns null when the history's current key has no registered panel.
      return screenRegistry.findItem(history.getCurrentScreen());
   }

   final void stopSession()
   {
      sessionState.cancelRequest();
      history.unlock();
      history.reportProgress(-1, 0);
   }

   public final void actionPerformed(ActionEvent event)
   {
      // Screen events are recorded in the history; every other event is dispatched on its command
      // string, and unknown commands are ignored.
      if (event instanceof ShowScreenEvent)
      {
         showScreen(((ShowScreenEvent)event).getScreen(), true);
      }
      else
      {
         String command = event.getActionCommand();
         if (command.equals("FileExit"))
         {
            exitApplication();
         }
         else if (command.equals("FileRefreshAll"))
         {
            // Registrations are cleared first, and the finally block releases dependants even when
            // a refresh or the redisplay throws.
            sessionState.clearRegistrations();
            try
            {
               hideCurrentScreen();
               refreshScreens();
               sessionState.notifyManager();
               // The screen is shown again under a new identifier built from its name alone,
               // without adding a history entry.
               ScreenIdentifier newScreen = new ScreenIdentifier(history.getCurrentScreen().
                  getName(), null);
               showScreen(newScreen, false);
            }
            finally
            {
               sessionState.releaseDependants();
            }
         }
         else if (command.equals("FileCommitAll"))
         {
            // Focus moves to the frame first, and the current panel is reset before the dirty
            // check; the commit starts only when there are unsent changes.
            frame.requestFocusInWindow();
            ViewPanel panel = currentScreen();
            if (panel != null)
            {
               panel.reset();
            }
            if (sessionState.isDirty())
            {
               FrameBackAction action = new FrameBackAction(this, frame);
               // The history is locked for the commit; the progress listener receives the history
               // and the back action.
               history.lock();
               sessionState.startCommit(new CommitProgressListener(history, action));
            }
         }
         else if (command.equals("ConfStop"))
         {
            stopSession();
         }
         else if (command.equals("FileBackPage"))
         {
            // Back and forward navigation never add new history entries.
            showScreen(history.back(), false);
         }
         else if (command.equals("FileForwardPage"))
         {
            showScreen(history.forward(), false);
         }
         else if (command.equals("HelpEclipseManual"))
         {
            showHelp(HelpTopic.ECLIPSE);
         }
         else if (command.equals("HelpPortalManual"))
         {
            showHelp(HelpTopic.PORTAL);
         }
         else if (command.equals("HelpContextSensitive"))
         {
            // Needs a current screen; context help comes from whatever panel the history points
            // at.
            showHelp(currentScreen().getHelp());
         }
         else if (command.equals("DebugViewLog"))
         {
            TelnetConsole.show(ConnectionManager.getInstance().getConnection().getAddress());
         }
         else if (command.equals("ReloadScreen"))
         {
            showScreen(history.getCurrentScreen(), false);
         }
      }
   }

   private void showHelp(HelpTopic topic)
   {
      HelpSubsystem helpSubsystem = HelpManager.getHelpSubsystem(sessionState.getComponentCache());
      // Falls back to a warning message when no help set is installed.
      if (helpSubsystem.doesHelpSetExist())
      {
         helpSubsystem.showManualTopic(topic.toString());
      }
      else
      {
         helpSubsystem.showWarningMessage();
      }
   }

   public final void handleNewVersion(MessageEvent g)
   {
      RestartDialog dialog = new RestartDialog(frame,
         "A new version of " + BrandingConfig.getApplicationShortName() +
         " software has been loaded, and " +
         BrandingConfig.getApplicationShortName() + " must be restarted to " +
         "auto-version with the " + BrandingConfig.getProductName() +
         " software. ");
      // The dialog must be modal, because the choice is read right after show returns.
      assert dialog.isModal();
      // This will not return until user has made a choice, blocking the current thread.
      dialog.show();
      // Restart launches with the message text, then exits; close exits at once; any other choice
      // marks the definitions ready and keeps running. dispose is reached only in that last case.
      if (dialog.isRestartChosen())
      {
         Launcher.launch(g.getMessage());
         System.exit(0);
      }
      else if (dialog.isCloseChosen())
      {
         System.exit(0);
      }
      else
      {
         ObjectDefinitions.getInstance().markReady(true);
      }
      dialog.dispose();
   }

   final void exitApplication()
   {
      // The application exits only when the close confirmation is accepted.
      if (CloseConfirmation.confirmClose(frame))
      {
         System.exit(0);
      }
   }

   /**
    * Static bridge that hands a status event to the given controller's instance handler.
    */
   static void handleStatusEvent(MainController controller, ServiceEvent event)
   {
      controller.sessionStateChanged(event);
   }

   final void sessionStateChanged(ServiceEvent event)
   {
      // Dirty-state and write-status events update both the close warning and the history's commit
      // state; availability events enable or disable the history and the current panel.
      if (event.getItem() == ServiceEventType.DIRTY_STATE || event.getItem() == ServiceEventType.MODEL_WRITE_STATUS)
      {
         // Warn about unsent changes on close only while there are any.
         if (sessionState.isDirty())
         {
            CloseConfirmation.register(unsavedChangesMessage);
         }
         else
         {
            CloseConfirmation.unregister(unsavedChangesMessage);
         }
         // Reads the dirty flag again, so the history always reflects the session's present state.
         history.updateCommitState(sessionState.isDirty(), sessionState.isActive6());
      }
      else if (event.getItem() == ServiceEventType.SERVICE_AVAILABILITY)
      {
         boolean active = sessionState.isActive();
         history.setActive(active);
         ViewPanel panel = currentScreen();
         if (panel != null)
         {
            panel.setEnabled(active);
         }
      }
   }

   /**
    * Default start screen for diagnostics; ALL_CONF_CLASS is the configuration default.
    */
   private static final ScreenIdentifier ALL_DIAG_CLASS = new ScreenIdentifier("DiagTerminalSummary");
   private static final ScreenIdentifier ALL_CONF_CLASS = new ScreenIdentifier("ConfEditSecurity");
   /**
    * Built once when the class loads, with the application's short name, and registered with
    * CloseConfirmation only while unsent changes exist.
    */
   static final Identifier unsavedChangesMessage =
      new Identifier("Changes have been made without " +
         "sending to the node.\nClosing " +
         wmt.common.app.BrandingConfig.getApplicationShortName() +
         " will cause these changes to be lost.");
   final MainFrame frame;
   final ScreenHistory history;
   private final MessageDialog warningDialog;
   private ScreenViewRegistry screenRegistry = null;
   private SubscriptionRunner currentScreenSet = null;
   SessionPanel sessionState = null;
   /**
    * Static and starting as true, so every controller reads and writes the same flag.
    */
   private static boolean enabled = true;
}
