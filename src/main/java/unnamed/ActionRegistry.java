/*
 * Builds, on the first getInstance call, a table from string ids to the Swing actions behind the
 * application's menus and toolbars: command actions, screen-opening actions and Swing's text cut,
 * copy and paste actions. Every command and screen action is constructed with the one shared
 * dispatcher, and fireAction and fireActionWithArgument send their events through it to every
 * listener added with addActionListener. Listeners tell the ids apart by the event's command
 * string or screen identifier. updateState takes navigation state changes and turns them into
 * enabled, selected, icon and tooltip changes on a fixed set of ids.
 */
package unnamed;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import wmt.common.app.BrandingConfig;

/**
 * The <code>ActionRegistry</code> provides centralized access to named
 * <code>javax.swing.Action</code> objects.
 */
public final class ActionRegistry implements ChangeListener3
{

    /**
     * Created lazily by getInstance and returned on every later call, so all callers share one
     * action table and one dispatcher.
     */
    private static ActionRegistry INSTANCE = null;

    /**
     * Maps each id to its Action. Ids come from a CommandAction's action command or from an
     * explicit key given to putAction; putting an id twice keeps only the later action.
     */
    private final HashMap actions = new HashMap();

    /**
     * Every CommandAction and ShowScreenAction built in the constructor gets this dispatcher.
     * fireAction, fireActionWithArgument and addActionListener all go through it, so a listener
     * added once hears every fired id.
     */
    private final ActionListenerList dispatcher = new ActionListenerList();

    /**
     * updateState swaps these three icons on the Send action for the COMMIT_READY item:
     * enabledIcon when modified but not active, changedIcon when modified and active, invalidIcon
     * when not modified. enabledIcon is also Send's starting icon.
     */
    private final Icon enabledIcon;

    private final Icon changedIcon;

    private final Icon invalidIcon;

    public static ActionRegistry getInstance()
    {
        if(INSTANCE == null) INSTANCE = new ActionRegistry();
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to build the registry. Every action is created and
     * keyed here, and later lookups only read the table.
     */
    private ActionRegistry()
    {
        // The three Send icons are loaded before the actions because the Send action takes
        // enabledIcon as its starting icon a few steps below.
        enabledIcon = Icons.save16Icon.loadIcon(this, false);
        changedIcon = Icons.saveReady16Icon.loadIcon(this, false);
        invalidIcon = Icons.saveInvalid16Icon.loadIcon(this, false);

        CommandAction commandaction = null;

        // Refresh, Send, Back and Forward start disabled. updateState enables each one when its
        // navigation item reports active. registerAction keys each action by its own action
        // command, here "FileRefreshAll".
        commandaction = new CommandAction(dispatcher, "FileRefreshAll", "Refresh", "Refresh",
            "Refresh from the terminal", KeyEvent.VK_R);
        commandaction.setEnabled(false);
        // A modifier mask of 0 binds the bare key, so F5 alone triggers Refresh. The same holds
        // for F7 on Send, F9 on Stop and F1 on context help.
        commandaction.setAcceleratorKey(KeyEvent.VK_F5, 0);
        commandaction.setSmallIcon(Icons.refresh16Icon.loadIcon(this, false));
        registerAction(commandaction);

        commandaction = new CommandAction(dispatcher, "FileCommitAll", 
                                          "Send", "Send", "Send to the terminal", KeyEvent.VK_S);
        commandaction.setEnabled(false);
        commandaction.setAcceleratorKey(KeyEvent.VK_F7, 0);
        commandaction.setSmallIcon(this.enabledIcon);
        // Send starts without throbbing. updateState later turns throbbing on in yellow for a
        // modified, active COMMIT_READY state, or in red when the state is not modified.
        commandaction.setThrobbing(false, ActionState.YELLOW_COLOR);
        registerAction(commandaction);

        commandaction = new CommandAction(dispatcher, "FileBackPage", "Back Page", "Back", null,
            KeyEvent.VK_B);
        commandaction.setEnabled(false);
        // Back and Forward are bound to Alt+Left and Alt+Right.
        commandaction.setAcceleratorKey(KeyEvent.VK_LEFT, Event.ALT_MASK);
        commandaction.setSmallIcon(Icons.back16Icon.loadIcon(this, false));
        registerAction(commandaction);

        commandaction = new CommandAction(dispatcher, "FileForwardPage", "Forward Page", "Forward",
            null, KeyEvent.VK_F);
        commandaction.setEnabled(false);
        commandaction.setAcceleratorKey(KeyEvent.VK_RIGHT, Event.ALT_MASK);
        commandaction.setSmallIcon(Icons.forward16Icon.loadIcon(this, false));
        registerAction(commandaction);

        // Backup and Restore open screens and are stored with putAction under the same string used
        // for their ScreenIdentifier. Backup starts enabled. Restore starts disabled until a
        // COMMIT item arrives in updateState.
        commandaction = new ShowScreenAction(dispatcher, new ScreenIdentifier("FileBackup"),
            "Backup...", "Backup...", null, KeyEvent.VK_C);
        commandaction.setAcceleratorKey(KeyEvent.VK_C, Event.SHIFT_MASK | Event.ALT_MASK);
        putAction("FileBackup", commandaction);

        commandaction = new ShowScreenAction(dispatcher, new ScreenIdentifier("FileRestore"),
            "Restore...", "Restore...", null, KeyEvent.VK_T);
        commandaction.setEnabled(false);
        commandaction.setAcceleratorKey(KeyEvent.VK_T, Event.SHIFT_MASK | Event.ALT_MASK);
        putAction("FileRestore", commandaction);

        // Exit has no icon and no accelerator, and this class never disables it.
        commandaction = new CommandAction(dispatcher, "FileExit", "Exit", "", null, KeyEvent.VK_X);
        registerAction(commandaction);

        Action action = null;

        // These three are Swing's DefaultEditorKit actions, not CommandActions, so they do not go
        // through the dispatcher. They act on the focused text component. getTypedAction must not
        // be used on their ids, because its cast would fail.
        action = new DefaultEditorKit.CutAction();
        configureAction(action, "EditCut", "Cut", "", null, KeyEvent.VK_T, Icons.cut16Icon
            .loadIcon(this, false), KeyEvent.VK_X, Event.CTRL_MASK);

        action = new DefaultEditorKit.CopyAction();
        configureAction(action, "EditCopy", "Copy", "", null, KeyEvent.VK_C, Icons.copy16Icon
            .loadIcon(this, false), KeyEvent.VK_C, Event.CTRL_MASK);

        action = new DefaultEditorKit.PasteAction();
        configureAction(action, "EditPaste", "Paste", "", null, KeyEvent.VK_P, Icons.paste16Icon
            .loadIcon(this, false), KeyEvent.VK_V, Event.CTRL_MASK);

        // createAction stores a ShowScreenAction under an id that also names its screen. Icons and
        // accelerators are added afterwards by fetching it again with getTypedAction, which works
        // because ShowScreenAction is a CommandAction.
        createAction("EditPreferences", "Preferences", "", null, KeyEvent.VK_F);
        getTypedAction("EditPreferences").setSmallIcon(Icons.preferences16Icon.loadIcon(this, false));

        createAction("InstLicensing", "Licensing", "", null, KeyEvent.VK_L);

        createAction("AsBuiltReport", "Reports", "", null, KeyEvent.VK_R);
        // Configuration and report screens take Ctrl+Alt plus a letter as their accelerator. The
        // diagnostics screens further down take Shift+Ctrl instead.
        getTypedAction("AsBuiltReport").setAcceleratorKey(KeyEvent.VK_R, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditInformation", "Information", "", null, KeyEvent.VK_I);
        getTypedAction("ConfEditInformation").setAcceleratorKey(KeyEvent.VK_I, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditPlugins", "Plug-ins", "", null, KeyEvent.VK_U);
        getTypedAction("ConfEditPlugins").setAcceleratorKey(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditCircuits", "Circuits", "", null, KeyEvent.VK_C);
        getTypedAction("ConfEditCircuits").setAcceleratorKey(KeyEvent.VK_C, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditAuxCircuits", "Aux Circuits", "", null, KeyEvent.VK_X);
        getTypedAction("ConfEditAuxCircuits").setAcceleratorKey(KeyEvent.VK_X, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditNetworking", "Networking", "", null, KeyEvent.VK_N);
        getTypedAction("ConfEditNetworking").setAcceleratorKey(KeyEvent.VK_N, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditProtection", "Protection", "", null, KeyEvent.VK_P);
        getTypedAction("ConfEditProtection").setAcceleratorKey(KeyEvent.VK_P, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditUnitProtection", "Protection", "", null, KeyEvent.VK_P);
        getTypedAction("ConfEditUnitProtection").setAcceleratorKey(KeyEvent.VK_P, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditTime", "Date / Time", "", null, KeyEvent.VK_T);
        getTypedAction("ConfEditTime").setAcceleratorKey(KeyEvent.VK_T, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfAlarmActions", "Alarm Actions", "", null, KeyEvent.VK_A);
        getTypedAction("ConfAlarmActions").setAcceleratorKey(KeyEvent.VK_A, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditEvents", "Events", "", null, KeyEvent.VK_V);
        getTypedAction("ConfEditEvents").setAcceleratorKey(KeyEvent.VK_V, Event.CTRL_MASK | Event.ALT_MASK);
        // The Events screen starts disabled, and no path in this class enables it.
        getTypedAction("ConfEditEvents").setEnabled(false);

        createAction("ConfEditEnableSecurity", "Security", "", null, KeyEvent.VK_Y);
        getTypedAction("ConfEditEnableSecurity").setAcceleratorKey(KeyEvent.VK_Y, Event.CTRL_MASK | Event.ALT_MASK);

        createAction("ConfEditSecurity", "Security Accounts", "", null, KeyEvent.VK_U);
        getTypedAction("ConfEditSecurity").setAcceleratorKey(KeyEvent.VK_U, Event.CTRL_MASK | Event.ALT_MASK);

        // Stop is a plain command and is disabled until updateState receives an active STOP item.
        // F9 alone triggers it.
        commandaction = new CommandAction(dispatcher, "ConfStop", "Stop", null, null,
            KeyEvent.VK_T);
        registerAction(commandaction);
        getTypedAction("ConfStop").setEnabled(false);
        getTypedAction("ConfStop").setSmallIcon(Icons.stop16Icon.loadIcon(this, false));
        getTypedAction("ConfStop").setEnabled(false);
        getTypedAction("ConfStop").setAcceleratorKey(KeyEvent.VK_F9, 0);

        // Open and Save config file start disabled, and no path in this class enables them. Only
        // an outside holder of the action can turn them on.
        registerAction(new CommandAction(dispatcher, "ConfOpenScript", "Open Config File...", "",
            null, KeyEvent.VK_L));
        getTypedAction("ConfOpenScript").setEnabled(false);
        registerAction(new CommandAction(dispatcher, "ConfSaveScript", "Save Config File...", "",
            null, KeyEvent.VK_S));
        getTypedAction("ConfSaveScript").setEnabled(false);

        createAction("ConfSoftwareManagement", "Software Management", "", null, KeyEvent.VK_O);
        getTypedAction("ConfSoftwareManagement").setAcceleratorKey(KeyEvent.VK_O, Event.CTRL_MASK | Event.ALT_MASK);

        // DIAGNOSTICS

        createAction("DiagTerminalSummary", "System Summary", "System Summary", null, KeyEvent.VK_S);
        // Diagnostics screens use Shift+Ctrl plus a letter, starting with Shift+Ctrl+S for the
        // summary.
        getTypedAction("DiagTerminalSummary").setAcceleratorKey(KeyEvent.VK_S, Event.SHIFT_MASK | Event.CTRL_MASK);
        getTypedAction("DiagTerminalSummary")
            .setSmallIcon(Icons.summary16Icon.loadIcon(this, false));

        createAction("DiagSystemControls", "System / Controls", "", null, KeyEvent.VK_C);
        getTypedAction("DiagSystemControls").setAcceleratorKey(KeyEvent.VK_C, Event.SHIFT_MASK | Event.CTRL_MASK);

        createAction("DiagHistory", "History", "", null, KeyEvent.VK_H);
        getTypedAction("DiagHistory").setAcceleratorKey(KeyEvent.VK_H, Event.SHIFT_MASK | Event.CTRL_MASK);

        createAction("DiagPerformanceMonitor", "Performance", "", null, KeyEvent.VK_P);
        getTypedAction("DiagPerformanceMonitor").setAcceleratorKey(KeyEvent.VK_P, Event.SHIFT_MASK | Event.CTRL_MASK);

        createAction("DiagProblemsActiveAlarms", "Alarms", "", null, KeyEvent.VK_A);
        getTypedAction("DiagProblemsActiveAlarms").setEnabled(true);
        getTypedAction("DiagProblemsActiveAlarms").setAcceleratorKey(KeyEvent.VK_A, Event.SHIFT_MASK | Event.CTRL_MASK);

        createAction("DiagProblemsEventBrowser", "Event Browser", "", null, KeyEvent.VK_E);
        getTypedAction("DiagProblemsEventBrowser").setAcceleratorKey(KeyEvent.VK_E, Event.SHIFT_MASK | Event.CTRL_MASK);

        createAction("DiagParts", "Parts", "", null, KeyEvent.VK_R);
        getTypedAction("DiagParts").setAcceleratorKey(KeyEvent.VK_R, Event.SHIFT_MASK | Event.CTRL_MASK);

        createAction("DiagCircuitLoopbacks", "Circuit Loopbacks", "", null, KeyEvent.VK_I);
        getTypedAction("DiagCircuitLoopbacks").setAcceleratorKey(KeyEvent.VK_I, Event.SHIFT_MASK | Event.CTRL_MASK);

        createAction("DiagSoftwareReset", "Advanced Management", "", null, KeyEvent.VK_M);
        getTypedAction("DiagSoftwareReset").setAcceleratorKey(KeyEvent.VK_M, Event.SHIFT_MASK | Event.CTRL_MASK);

        // END DIAGNOSTICS

        // BEGIN HISTORY

        createAction("DiagHistoryReset", "History Reset", "", null, KeyEvent.VK_H);

        // END HISTORY

        commandaction = new CommandAction(dispatcher, "HelpContents", "Help Contents", "Help",
            null, KeyEvent.VK_C);
        registerAction(commandaction);
        commandaction.setSmallIcon(Icons.help16Icon.loadIcon(this, false));

        createAction("HelpCustomerSupport", "Customer Support", "", null, KeyEvent.VK_P);

        // The About and manual labels are built from BrandingConfig names, which are read once
        // here when the registry is constructed.
        createAction("HelpAboutWMT", "About " + BrandingConfig.getApplicationName(), "", null,
            KeyEvent.VK_A);
        getTypedAction("HelpAboutWMT").setSmallIcon(Icons.about16Icon.loadIcon(this, false));

        commandaction = new CommandAction(dispatcher, "HelpEclipseManual", BrandingConfig
            .getProductName()
                                                                           + " Manual", 
            "", null, KeyEvent.VK_E);
        registerAction(commandaction);

        commandaction = new CommandAction(dispatcher, "HelpPortalManual", BrandingConfig
            .getApplicationShortName() + " Manual", "", null, KeyEvent.VK_M);
        registerAction(commandaction);
        // Shift+F1 opens the portal manual, while plain F1 below opens context help.
        getTypedAction("HelpPortalManual").setAcceleratorKey(KeyEvent.VK_F1, Event.SHIFT_MASK);

        commandaction = new CommandAction(dispatcher, "HelpContextSensitive", "Context Help",
            "Help", null, KeyEvent.VK_X);
        registerAction(commandaction);
        getTypedAction("HelpContextSensitive").setAcceleratorKey(KeyEvent.VK_F1, 0);
        commandaction.setSmallIcon(Icons.help16Icon.loadIcon(this, false));

        // DEBUG

        commandaction = new CommandAction(dispatcher, "DebugViewLog", "Show Log", "", null,
            KeyEvent.VK_S);
        registerAction(commandaction);

        // Reload Screen passes 0, which is KeyEvent.VK_UNDEFINED, as its mnemonic, and it gets no
        // accelerator.
        commandaction = new CommandAction(dispatcher, "ReloadScreen", "Reload Screen", null, null,
            0);
        registerAction(commandaction);

    }

    /**
     * Returns the action stored under s, or null for an id that was never registered. A null id
     * throws AssertionError only when assertions are enabled. Otherwise the map lookup simply
     * returns null, since nothing is stored under a null key.
     */
    public final Action getAction(String s)
    {
        if(!$assertionsDisabled && s == null) throw new AssertionError();
        return (Action)actions.get(s);
    }

    /**
     * Casts the looked-up action. An unknown id yields null. The cut, copy and paste ids throw
     * ClassCastException because they are not CommandActions.
     */
    public final CommandAction getTypedAction(String s)
    {
        return (CommandAction)getAction(s);
    }

    /**
     * Fires the id as a command through the shared dispatcher instead of invoking the action
     * itself. The id must be registered, or IllegalArgumentException is thrown.
     */
    public final void fireAction(String s, Object obj)
    {
        Preconditions.checkNotNull(s, obj);

        // Only whether the id exists is checked. The action's enabled flag is not consulted, so a
        // disabled action can still be fired this way.
        final Action action = getAction(s);
        if(action != null)
        {
            // Id 1001 is ActionEvent.ACTION_PERFORMED. The event carries obj as its source and the
            // id as its command string.
            dispatcher.fire(new ActionEvent(obj, 1001, s));
        }
        else
        {
            throw new IllegalArgumentException("Action ID not known");
        }
    }

    /**
     * Like fireAction, but sends a ShowScreenEvent whose ScreenIdentifier pairs the id with the
     * argument obj. Here obj1, not obj, becomes the event source.
     */
    public final void fireActionWithArgument(String s, Object obj, Object obj1)
    {
        Preconditions.checkNotNull(s, obj1);

        final Action action = getAction(s);
        if(action != null)
        {
            dispatcher.fire(new ShowScreenEvent(obj1, 1001, new ScreenIdentifier(s, obj)));
        }
        else
        {
            throw new IllegalArgumentException("Action ID not known");
        }
    }

    /**
     * A listener added here receives every event fired through the registry, for all ids.
     */
    public final void addActionListener(ActionListener actionlistener)
    {
        dispatcher.addListener(actionlistener);
    }

    /**
     * Tests the event's item against each NavigationState in turn and applies isActive to the
     * matching action or actions. An item that matches none of them changes nothing.
     */
    public final void updateState(StateChangeEvent statechangeevent)
    {
        if(statechangeevent.getItem() == NavigationState.BACK)
            getAction("FileBackPage").setEnabled(statechangeevent.isActive());
        else if(statechangeevent.getItem() == NavigationState.FORWARD)
            getAction("FileForwardPage").setEnabled(statechangeevent.isActive());
        else if(statechangeevent.getItem() == NavigationState.REFRESH)
            getAction("FileRefreshAll").setEnabled(statechangeevent.isActive());
        else if(statechangeevent.getItem() == NavigationState.COMMIT)
        {
            // One COMMIT item controls two actions, so Send and Restore are always enabled or
            // disabled together.
            getAction("FileCommitAll").setEnabled(statechangeevent.isActive());
            getAction("FileRestore").setEnabled(statechangeevent.isActive());
        }
        else if(statechangeevent.getItem() == NavigationState.STOP)
            getAction("ConfStop").setEnabled(statechangeevent.isActive());
        else if(statechangeevent.getItem() == NavigationState.REMOTE)
        {
            // No action is registered under "ConfOperateOnRemote" in the constructor, so this
            // lookup can return null, and the null check makes the REMOTE item a no-op in that
            // case.
            final CommandAction remoteAction = getTypedAction("ConfOperateOnRemote");
            if(remoteAction != null) remoteAction.setSelected(statechangeevent.isActive());
        }
        else if(statechangeevent.getItem() == NavigationState.COMMIT_READY)
        {
            // Example: modified and active gives yellow throbbing, changedIcon and "Send new
            // changes to terminal". Modified but inactive gives no throbbing, enabledIcon and
            // "Send to terminal". Not modified gives invalidIcon and the invalid-state text, with
            // red throbbing only if active.
            if(statechangeevent.isModified())
            {
                getTypedAction("FileCommitAll").setThrobbing(statechangeevent.isActive(),
                    ActionState.YELLOW_COLOR);
                getTypedAction("FileCommitAll").setSmallIcon(
                    statechangeevent.isActive() ? changedIcon : enabledIcon);
                getTypedAction("FileCommitAll").setShortDescription(
                    statechangeevent.isActive() ? "Send new changes to terminal"
                                                : "Send to terminal");
            }
            else
            {
                getTypedAction("FileCommitAll").setThrobbing(statechangeevent.isActive(),
                    ActionState.RED_COLOR);
                getTypedAction("FileCommitAll").setSmallIcon(invalidIcon);
                getTypedAction("FileCommitAll").setShortDescription(
                    "State invalid unable to send changes to terminal");
            }
        }
    }

    /**
     * The key is taken from the action's own action command, so the id given to the CommandAction
     * constructor is the lookup id.
     */
    private void registerAction(CommandAction commandaction)
    {
        putAction(commandaction.getActionCommand(), commandaction);
    }

    /**
     * This is the single write path into the table, and a repeated id replaces the earlier action.
     */
    private void putAction(String s, Action action)
    {
        actions.put(s, action);
    }

    /**
     * Builds a ShowScreenAction whose ScreenIdentifier uses the same string s as its key, so
     * opening the screen and looking up the action share one id. The description handed on is
     * null.
     */
    private void createAction(String s, String s1, String s2, String s3, int i)
    {
        putAction(s, new ShowScreenAction(dispatcher, new ScreenIdentifier(s), s1, s2, null, i));
    }

    /**
     * Writes the property keys Swing reads for name, mnemonic, small icon, accelerator and tooltip
     * directly onto an action that is not a CommandAction, then stores it under s.
     */
    private void configureAction(Action action, String s, String s1, String s2, String s3, int i,
                                 Icon icon1, int j, int k)
    {
        action.putValue("Name", s1);
        action.putValue("ShortName", s2);
        action.putValue("MnemonicKey", new Integer(i));
        action.putValue("SmallIcon", icon1);
        // The key stroke uses modifier 2, which is InputEvent.CTRL_MASK, and fires on press.
        // Example: j = VK_C gives Ctrl+C.
        action.putValue("AcceleratorKey", KeyStroke.getKeyStroke(j, 2, false));
        // A null short description leaves the action with no tooltip.
        action.putValue("ShortDescription", null);
        putAction(s, action);
    }

    /**
     * Derives $assertionsDisabled from this class's desired assertion status, and getAction uses
     * it to decide whether a null id raises AssertionError.
     */
    static
    {
        Class class1 = ActionRegistry.cachedClass;
        if(class1 == null)
        {
            class1 = new ActionRegistry[0].getClass().getComponentType();
            cachedClass = class1;
        }
        $assertionsDisabled = !class1.desiredAssertionStatus();
    }

    private static Class cachedClass;

    private static boolean $assertionsDisabled;

}
