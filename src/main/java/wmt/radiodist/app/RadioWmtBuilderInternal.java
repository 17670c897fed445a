/*
 * Drives startup: main runs a loop that checks a single pending-event slot every 50 ms, while the
 * UI work runs on the Swing event thread. showMainWindow builds the startup dialog and queues
 * PENDING_START once an address is known. processPendingEvent then connects, starts a
 * TerminalSession and, after the login or license step, builds the main window at PENDING_LOAD.
 * Failures show a dialog whose OK queues PENDING_SCAN, which returns to the address page; any
 * other choice exits. disconnect sets shutdown, which ends the loop, including after a successful
 * load.
 */
package wmt.radiodist.app;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import unnamed.ActionRegistry;
import unnamed.AdminMenuBuilder;
import unnamed.UserRole;
import unnamed.AppEventMulticaster;
import unnamed.ComponentBinder;
import unnamed.ConnectPanel;
import unnamed.MenuBarPopulator;
import unnamed.FilteredPublishedTable;
import unnamed.Icons;
import unnamed.InstallationMenuBuilder;
import unnamed.Ipv4Address;
import unnamed.ScreenViewRegistry;
import unnamed.LaunchMode;
import unnamed.MainController;
import unnamed.MainFrame;
import unnamed.MainToolBar;
import unnamed.MenuBarBuilder;
import unnamed.MenuBuilder;
import unnamed.MibObjectRegistry;
import unnamed.ModelId;
import unnamed.ModelIdentifier;
import unnamed.TerminalAddressTableModel;
import unnamed.Preconditions;
import unnamed.ProgressEvent;
import unnamed.DataTable;
import unnamed.ServerType;
import unnamed.SharedPropertyStore;
import unnamed.StartupDialog;
import unnamed.StringUtils;
import unnamed.TableRadioObjectKey;
import unnamed.TerminalBinding;
import unnamed.ToggleOwner;
import unnamed.UiTheme;
import unnamed.WindowBounds;

import wmt.common.app.AppPreferences;
import wmt.common.app.BrandingConfig;
import wmt.common.app.CommandLineArgumentAcceptor;
import wmt.common.app.AppLogger;
import wmt.common.app.Launcher;
import wmt.common.app.PreferenceKey;
import wmt.common.app.StartupHandler;
import wmt.common.app.StartupModel;
import wmt.common.app.TerminalDiscovery;
import wmt.common.app.ViewFactory;
import wmt.common.framework.ConnectionException;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.FrameworkException;
import wmt.common.framework.ObjectDefinitions;

public class RadioWmtBuilderInternal implements Runnable, CommandLineArgumentAcceptor
{
    //---------------------------------------------------------------------
    // Constants
    //---------------------------------------------------------------------
    private static final int PENDING_NONE = -1;
    /**
     * These are distinct codes for the single pending-event slot; processPendingEvent switches on
     * them, and PENDING_NONE marks the slot as empty.
     */
    private static final int PENDING_SCAN = 190;
    private static final int PENDING_START = 110;
    private static final int PENDING_LOGIN = 120;
    private static final int PENDING_LOGIN_UNKNOWN = 121;
    private static final int PENDING_LOAD = 131;
    private static final int PENDING_FAIL_LOGGED_OUT = 132;
    private static final int PENDING_FAIL_UNIT_TYPE = 207;
    
    /**
     * TerminalSession uses these identifiers to collect and look up the security login and
     * security control models.
     */
    static final ModelIdentifier securityLoginId = new ModelIdentifier(ModelId.securityLoginModel, ServerType.TERMINAL);
    static final ModelIdentifier securityControlId = new ModelIdentifier(ModelId.securityControlModel, ServerType.TERMINAL);
    static final ModelIdentifier terminalTypeId = new ModelIdentifier(ModelId.terminalType, ServerType.TERMINAL);
    static final ModelIdentifier unitProtectionId = new ModelIdentifier(ModelId.unitProtectionModel, ServerType.TERMINAL);

    //---------------------------------------------------------------------
    // Fields
    //---------------------------------------------------------------------


    MainFrame frame = null;
    private MainController mainController = null;
    StartupDialog startupDialog = null;
    StartupModel startupModel;
    private final AppEventMulticaster eventMulticaster;

    private TerminalSession terminalSession = null;
    private ConnectPanel connectPanel;
    /**
     * Only one event can wait here; scheduleEvent fills it and processPendingEvent clears it
     * before acting.
     */
    private int pendingEvent = PENDING_NONE;
    /**
     * Set by disconnect; runEventLoop exits once it sees true.
     */
    private boolean shutdown = false;
    private ProtectionController protection;
    /**
     * Set from the login-password command-line argument and passed to the LoginPanel; it stays
     * null when that argument is absent.
     */
    protected byte [] loginPasswordBytes = null;
    protected UserRole loginUser = null;
    private InternalEventListener eventListener;
    final TerminalDiscovery discovery;
    protected final wmt.common.app.TerminalSession session;
    boolean lastStatusVisible = false;
    final ToggleOwner toggleOwner;

    /**
     * MultiUserDialogRunnable resets this to false after its warning dialog closes.
     */
    boolean multiUserWarningShown = false;
    /**
     * True only while connectToTerminal is inside its try block, so status posts from
     * BootingTimeoutThread that arrive afterwards are dropped.
     */
    boolean connecting;
    
    //---------------------------------------------------------------------
    // Static operations
    //---------------------------------------------------------------------

    public static void main(String []args) {
        // Scans for "--httpport" (any case) followed by a value. A trailing "--httpport" with no
        // value after it is ignored.
        for (int i = 0; i < args.length; ++i) {
            if ("--httpport".equalsIgnoreCase(args[i]) &&
                    i + 1 < args.length) {
                try {
                    int port = Integer.parseInt(args[i + 1]);
                    ObjectDefinitions.getInstance().setPort(port);
                    // Skips the value just used so that it is not read as an option.
                    ++i;
                    System.out.println(
                            new StringBuffer().append("using port ").
                            append(port).toString());
                } catch (NumberFormatException nfe) {
                    // A non-integer value leaves the port unset; only this message is printed.
                    System.out.println(new StringBuffer().append(
                            "the port '").append(args[i + 1]).
                            append("' is not an integer using port 80").
                            toString());
                }
            }
        }
        System.setSecurityManager(null);
        // The event loop runs on the main thread and returns only after shutdown is set.
        new RadioWmtBuilderInternal().runEventLoop();
    }

    //---------------------------------------------------------------------
    // Construction
    //---------------------------------------------------------------------
    public RadioWmtBuilderInternal()
    {
        // The returned instance is discarded; the call is made only for its side effect.
        UiTheme.getInstance();
        startLogging();
        this.eventMulticaster = new AppEventMulticaster();
        this.session = new wmt.common.app.TerminalSession();
        this.toggleOwner = new ToggleOwner();
        // The discovery address comes from the wmt.discovery.address system property, with a fixed
        // fallback address.
        this.discovery = new TerminalDiscovery(new Ipv4Address(System.getProperty("wmt.discovery.address", "192.168.255.225")));
    }

    protected void startLogging()
    {
        AppLogger.startLogging();
    }

    public void run()
    {
        runEventLoop();
    }

    public boolean equals(Object obj) {
        // equals doubles as a setter: a non-blank String becomes the callback address, and null, a
        // non-String or blank text clears it. For example, equals("   ") clears the address. The
        // result is still Object identity.
        this.session.setCallback(obj == null || !(obj instanceof String) ||
                obj.toString().trim().length() == 0 ? null : new Ipv4Address(obj.toString()));
        return super.equals(obj);
    }

    /**
     * Connects to the current callback address. Progress is reported at 65% before connecting and
     * 70% on success. A ConnectionException shows the failure dialog and returns false; the caller
     * checks for a null address before calling.
     */
    protected boolean connectToTerminal() {
        final Ipv4Address callback = session.getCallback();

        report(1, 65,
               new StringBuffer().
               append("Connecting to: ").
               append(callback).toString());
        ObjectDefinitions.getInstance().setDefinition(callback);
        try {
            connecting = true;
            // The timeout 70 is the progress percent the thread posts. The post is dropped unless
            // connect is still running when it reaches the event thread.
            new BootingTimeoutThread(
                    this,"booting timeout",65,70).start();
            ConnectionManager.getInstance().setConnection(callback);
            ConnectionManager.getInstance().connect(null);
        }
        catch (ConnectionException e) {
            showStartupFailure(buildFailureMessage(e.getDetail()));
            return false;
        }
        finally {
            // Runs on both success and failure, so no later "Connecting to" update can be shown
            // once connect has returned or failed.
            connecting = false;
        }

        report(1, 70, "Initializing communications...");
        return true;
    }


    /**
     * Builds the connection failure text, for example "<app> cannot connect to the terminal at IP
     * address '<address>'.", then a blank line and the detail.
     */
    protected final String buildFailureMessage(String extra)
    {
        return new StringBuffer()
            .append(BrandingConfig.getApplicationShortName())
            .append(" cannot connect to the terminal at IP address '")
            .append(session.getCallback())
            .append("'.\n\n")
            .append(extra)
            .toString();
    }

    public void addCommandLineArgument(String name, String value)
    {
        // Unknown argument names are ignored, and a later argument of the same name overwrites an
        // earlier one.
        if (name.equals("ip-address")) {
            session.setCallback(new Ipv4Address(value));
        }
        else
        if (name.equals("login-user")) {
            loginUser = UserRole.fromLabel(value);
        }
        else if (name.equals("login-password")) {
            // Converted with the platform default charset.
            loginPasswordBytes = value.getBytes();
        }
    }

    private void runEventLoop() {
        try {
            //create the main parent frame
            EventQueue.invokeAndWait(new StartupRunnable(this));
            while (!shutdown)
            {
                processPendingEvent();

                pause(50);
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the startup dialog and its listeners; later calls reuse them and only
     * reset the model. On the first call, if no address was supplied, the saved target is tried,
     * and any known address starts a connection.
     */
    protected final void showMainWindow() {
        final boolean firstShow = startupModel == null;
        if (startupModel == null) {
            this.startupModel = new StartupModel();
            this.eventListener = new InternalEventListener(this);
            this.startupModel.addListener(eventListener);
            this.eventMulticaster.addListener(startupModel);
            final TerminalAddressTableModel tableModel = new TerminalAddressTableModel();
            connectPanel = new ConnectPanel(startupModel, tableModel, discovery);
            this.startupDialog = new StartupDialog(frame);
            // Mouse activity over the dialog keeps discovery from running out of attempts.
            this.startupDialog.addMouseMotionListener(new MouseActivityListener(this));
            this.startupDialog.showPage(connectPanel, connectPanel);
            // The empty main frame takes the dialog's position and size, so it sits behind the
            // dialog.
            this.frame.setLocation(startupDialog.getLocation());
            this.frame.setSize(startupDialog.getSize());
            showFrame(Frame.NORMAL);
            this.startupDialog.show();
        } else {
            this.startupModel.reset();
            this.startupDialog.showPage(connectPanel, connectPanel);
        }
        if (firstShow && this.session.getCallback() == null) {
            // The saved target is read only on the first show. After a failure the address has
            // been cleared and must not be restored here, or the same failing connection would
            // start again.
            this.session.setCallback(Launcher.readSavedTarget());
        }
        if (this.session.getCallback() != null) {
            this.startupModel.setSelectedHost(this.session.getCallback().toString());
            // The selected host mirrors the address so that the connect panel shows which terminal
            // is being tried.
            scheduleEvent(PENDING_START);
        }
    }

    /**
     * Ends the event loop and detaches the startup listeners and panels. The null checks let it
     * run before the startup dialog exists or after the connect panel has already been cleared.
     */
    protected final void disconnect() {
        this.shutdown = true;
        if (startupModel != null) {
            this.startupModel.removeListener(eventListener);
            this.eventMulticaster.removeListener(startupModel);
        }
        if (this.connectPanel != null) {
            this.connectPanel.disconnect();
            this.connectPanel = null;
        }
        if (terminalSession != null) {
            this.terminalSession.release();
        }
    }
    
    private void showFrame(int state)
    {
        // The state argument is not read; every caller passes Frame.NORMAL, which equals the 0 set
        // here.
        frame.setExtendedState(0);
        frame.show();
    }

    private void showBounds(PreferenceKey key) {
        // An inset of 50 is used when the startup model reports a change, and 0 otherwise.
        int inset = startupModel.isChanged() ? 50 : 0;
        this.frame.setDocument(new WindowBounds(key, inset));
    }


    /**
     * Installs the menu bar and toolbar for the connected terminal. The menu owner is chosen in
     * order: AdminMenuBuilder for an admin login; otherwise MenuBuilder when the binding isNone();
     * otherwise InstallationMenuBuilder. The last two get the unlicensed flag.
     */
    private void buildMenus() {
        TerminalBinding building = this.session.getConfig();
        boolean unitProtected = this.protection.isProtected();


        assert building != null;

        MenuBarPopulator menuController = this.terminalSession.isAdmin() ?
                new AdminMenuBuilder() :
                 building.isNone() ?
                        new MenuBuilder(!this.terminalSession.isLicensed(), building, unitProtected) :
                        new InstallationMenuBuilder(!this.terminalSession.isLicensed());

        MenuBarBuilder builder = new MenuBarBuilder();

        builder.setOwner(menuController);

        // The icon starts hidden; RefreshAction receives it along with the table of connection
        // addresses.
        final JLabel icon = new JLabel();

        icon.setName("userLoggedIn");
        icon.setIcon(Icons.peopleIcon.get());
        icon.setVisible(false);
        // Watches the terminal's connection-address table with a 4000 ms delay; TypeFilter filters
        // the rows published to the binder.
        final TableRadioObjectKey access = TableRadioObjectKey.forKeyWithDelay(ContextId.TERMINAL, MibObjectRegistry.engPortalWmtConnectionIpAddress, 4000);
        final SharedPropertyStore check = session.getTerminal().getComponentCache().getOrCreateTableFor(access);
        FilteredPublishedTable table = new FilteredPublishedTable(check, new TypeFilter(this, check));

        new ComponentBinder().create(table, frame.getRootPane(), new RefreshAction(this, table, icon));
        builder.setToolbarContent(this.toggleOwner, icon);

        builder.install(frame);
        StartupHandler handler = new StartupHandler();

        builder.addItem("New...", LaunchMode.LAUNCH_NEW, handler, null);
        // Each saved address becomes a "recent" menu item; an address that the builder rejects
        // with IllegalArgumentException is left out.
        for (Iterator it = AppPreferences.getSavedValues(); it.hasNext(); ) {
            String address = (String) it.next();

            try {
                builder.addItem(address, LaunchMode.LAUNCH_RECENT, handler, address);
            } catch (IllegalArgumentException nfe) {

            }
        }

        try {
            // IllegalStateException from the protection check shows a failure dialog, and the rest
            // of the menu setup still runs.
            if (this.protection.isProtected()) {
                this.protection.addMenus(builder);
            }
        } catch (IllegalStateException ex) {
            this.showStartupFailure(
                new StringBuffer()
                .append(BrandingConfig.getApplicationShortName())
                .append(" cannot determine the unit protection status of this terminal.\n")
                .append("This problem may occur when connecting to a terminal that is booting,\n")
                .append("following a power-cycle or software reset.\n")
                .append("If this problem persists, please contact a customer support representative.\n\n")
                .toString()
            );
        }

        // The toolbar toggle starts from the current open state; the listener added below receives
        // later connection events.
        this.toggleOwner.setState(ConnectionManager.getInstance().isOpen());
        ConnectionManager.getInstance().addEventListener(new ConnectionEventListener(this));
    }

    private static boolean isLocalHost(Ipv4Address callback) 
    {
        try {
            return callback.equals(new Ipv4Address(InetAddress.getLocalHost()));
        } catch (UnknownHostException e) {
    	}
        return false;
    }
    
    /**
     * Progress goes to the multicaster, whose startupModel listener is registered by the first
     * showMainWindow.
     */
    public final void report(int level,int percent,String description) {
        this.eventMulticaster.fire(new ProgressEvent(this, level, percent, description));
    }
    
    private void showAddressTypeError() {
        this.showStartupFailure(
            new StringBuffer()
            .append(BrandingConfig.getApplicationShortName())
            .append(" cannot determine the type of the terminal at IP address '")
            .append(StringUtils.orDefault(this.session.getCallback(), "(unknown)"))
            .append("'.\n")
            .append("This problem may occur when connecting to a terminal that is booting,\n")
            .append("following a power-cycle or software reset.\n")
            .append("If this problem persists, please contact a customer support representative.\n\n")
            .toString()
        );
    }
    
    private static void pause(int millis)
    {
        // Always sleeps 50 ms, the value the only caller passes. An interrupt is swallowed and the
        // loop simply continues.
        try { Thread.sleep(50); }
        catch (InterruptedException e) { }
    }

    
    final void exitApplication()
    {
        // disconnect runs first so listeners are detached and the session released before the JVM
        // exits.
        disconnect();
        System.exit(0);
    }
        
    public final Window getWindow()
    { 
        return frame; 
    }


    private void changeAddress(Ipv4Address newValue) {
        // Schedules a new start only when the address really changes, comparing with null handled.
        // Picking the same host again, or clearing an address that is already null, queues
        // nothing.
        if (!Preconditions.equalsNullSafe(this.session.getCallback(), newValue)) {
            this.session.setCallback(newValue);
            scheduleEvent(PENDING_START);
        }
    }

    final void scheduleEvent(int event) {
        // The slot holds one event; with assertions off, a second call overwrites the first
        // without a warning.
        assert pendingEvent == PENDING_NONE :
               new StringBuffer().append("Event ").append(pendingEvent).append(" is already in the queue!").toString();
        pendingEvent = event;
    }

    private void processPendingEvent() {
        if (pendingEvent == PENDING_NONE)
            return;
        int event = pendingEvent;
        // The slot is cleared before dispatch so handlers can queue a follow-up event, such as
        // PENDING_LOAD from PENDING_LOGIN or PENDING_SCAN from showStartupFailure.
        pendingEvent = PENDING_NONE;
        switch (event) {
        case PENDING_START:
            // The short circuit means a missing address skips the connection attempt; a failed
            // connect has already shown its own dialog.
            if (this.session.getCallback() != null && connectToTerminal()) {
                try {
                    this.startSession();
                } catch (FrameworkException ex) {
                    showAddressTypeError();
                }
            }
            break;
        case PENDING_LOGIN:
            // A licensed terminal goes to the login page; otherwise loading starts directly on the
            // next loop pass.
            if (terminalSession.isLicensed()) {
                terminalSession.start(startupDialog);
            } else {
                scheduleEvent(PENDING_LOAD);
            }
            break;
        case PENDING_LOGIN_UNKNOWN:
            this.showStartupFailure(
                new StringBuffer()
                .append(BrandingConfig.getApplicationShortName())
                .append(" cannot determine the login requirements for this terminal.\n")
                .append("This problem may occur when connecting to a terminal that is booting,\n")
                .append("following a power-cycle or software reset.\n")
                .append("If this problem persists, please contact a customer support representative.\n\n")
                .toString()
            );
            break;
        // Builds the main window. If IllegalStateException is thrown, PENDING_FAIL_UNIT_TYPE is
        // queued and the steps after the catch are skipped.
        case PENDING_LOAD:
            startupDialog.showPage(connectPanel, connectPanel);
            this.report(1, 80,
                        "Loading " + BrandingConfig.getApplicationShortName() + " ...");

            try {
                mainController = new MainController(frame);
                // Engineer access is any login that is neither OPERATOR nor ADMIN.
                mainController.setEnabled(this.terminalSession.hasEngineerAccess());
                ActionRegistry.getInstance().addActionListener(mainController);
                this.mainController.setSessionState(this.session.getTerminal());
                final ScreenViewRegistry registry =
                    new ScreenViewRegistry(
                        new ViewFactory(frame,
                            session.getSessionState(),
                            session.getTerminal(), session.getConfig(),
                            mainController));
                this.mainController.setScreenRegistry(registry);
                protection = new ProtectionController(session.getTerminal());
                buildMenus();
                this.frame.addNorthBar(new MainToolBar(ActionRegistry.getInstance()));
                protection.getPanel().addListener(frame);
                if (protection.isReady()) {
                    // The layout key depends on whether protection is ready and whether
                    // isMultiple() holds; otherwise the default layout is used.
                    this.showBounds(protection.isMultiple()
                        ? PreferenceKey.multipleWindowLayout1
                        : PreferenceKey.multipleWindowLayout2);
                } else {
                    this.showBounds(PreferenceKey.defaultWindowLayout);
                }
            }
            catch (IllegalStateException ex) {
                scheduleEvent(PENDING_FAIL_UNIT_TYPE);
                break;
            }
            this.report(1, 90, "Loading complete, starting application...");
            Launcher.setTarget(session.getCallback());
            this.session.getTerminal().notifyManager();
            showFrame(Frame.NORMAL);
            this.mainController.showSpecScreens(this.terminalSession.isAdmin());
            assert startupDialog != null;
            // The dialog is hidden, disposed and released. disconnect then sets shutdown, so the
            // polling loop ends while the main window stays on the event thread.
            this.startupDialog.hide();
            this.startupDialog.dispose();
            this.startupDialog = null;
            disconnect();
            break;

        // Both cases fall through to the same steps: clear the address, then return to the connect
        // page. That is not a first show, so no saved target is reread and no start is queued.
        case PENDING_FAIL_LOGGED_OUT:
        case PENDING_SCAN:
            this.changeAddress(null);
            this.showMainWindow();
            break;
        case PENDING_FAIL_UNIT_TYPE:
            showAddressTypeError();
            break;
        }
    }

    /**
     * Prints a start-up banner, initializes the shared session, and binds a TerminalSession to its
     * terminal. A FrameworkException is handled by the caller as an address-type error.
     */
    protected void startSession() throws FrameworkException
    {
        StringBuffer heading = new StringBuffer();
        heading.append("Starting ");
        heading.append(BrandingConfig.getApplicationShortName());
        heading.append(": ");
        heading.append("4.6.91");
        heading.append(" (with Java ");
        heading.append(System.getProperty("java.version"));
        heading.append(")");
        
        
        System.out.println(heading.toString());
        this.session.initialize();
        terminalSession = new TerminalSession(this, session.getTerminal());
        terminalSession.start();
        
    }
    
    /**
     * Modal choice after a failure: "OK" is index 0 and equals OK_OPTION, so it queues
     * PENDING_SCAN. "Close", or closing the dialog (CLOSED_OPTION, -1), exits the application.
     */
    final void showStartupFailure(String message)
    {
        final String [] options = new String [] {
                "OK", 
            "Close " + BrandingConfig.getApplicationShortName()};

        final int option = JOptionPane.showOptionDialog(
            frame, message, "Start up Failure",
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.ERROR_MESSAGE, null, 
            options, options[0]);

        if (option == JOptionPane.OK_OPTION) {
            scheduleEvent(PENDING_SCAN);
        } else {
            exitApplication();
        }
    }

    /**
     * True only when the rows hold more than one distinct address. For example, rows A, A give
     * false, rows A, B give true, and an empty table gives false.
     */
    boolean hasMultipleUsers(DataTable rows) {
        HashSet addresses = new HashSet();
        for (int i = 0; i < rows.getRowCount(); ++i) {
            addresses.add(rows.getValueAt(i, MibObjectRegistry.engPortalWmtConnectionIpAddress));
        }
        if (addresses.size() > 1) {
            return true;
        }
        return false;
    }

    void handleStartupModelChange() {
        // An exit request wins over a connect request made in the same change.
        if (startupModel.isExitRequested()) {
            exitApplication();
            return;
        }
        if (startupModel.isConnectRequested()) {
            try {
                // Any failure to parse or resolve the selected host shows the "cannot resolve"
                // dialog instead of changing the address.
                changeAddress(new Ipv4Address(startupModel.getSelectedHost(), true));
            } catch (Exception e) {
                showStartupFailure(
                    new StringBuffer()
                    .append(BrandingConfig.getApplicationShortName())
                    .append(" cannot resolve the IP address '")
                    .append(startupModel.getSelectedHost())
                    .append("'.")
                    .toString());
            }
        }
    }

    /**
     * Builds HTML with one table row per logged-in address, shown as a host name. The first
     * local-host address is skipped unless localSkipped is already true. For example, rows local,
     * local, B with false list the second local entry and B.
     */
    StringBuffer buildOtherUsersMessage(boolean localSkipped, DataTable rows) {
        StringBuffer html = new StringBuffer("<html><b>Warning</b> there are other users logged in from:<table>");
        for (int i = 0; i < rows.getRowCount(); ++i) {
            Ipv4Address address = (Ipv4Address) rows.getValueAt(i, MibObjectRegistry.engPortalWmtConnectionIpAddress);
            if (!localSkipped && isLocalHost(address)) {
                // the first entry from this machine is this application's own connection
                localSkipped = true;
            } else {
                html.append("<tr><td>");
                html.append(address.toInetAddress().getHostName());
                html.append("</td></tr>");
                if (i + 1 < rows.getRowCount()) { }
            }
        }
        html.append("</table>");
        return html;
    }
}
