/*
 * Coordinates loading software onto components. startLoading keeps the contactable components,
 * starts an FTP session serving the chosen software pack for load actions, and hands the action to
 * the configuration model. handleEvent reacts to the model's commit events: it records failure
 * messages and clears or keeps the loading flag. The loading flag, the message list and the
 * loadable array are shared by these paths, and notifyUpdate tells observers of changes. setTarget
 * should be called before a load action, since the session is built from the target.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.rmi.UnexpectedException;
import java.util.ArrayList;
import java.util.List;

import wmt.common.components.SoftwarePack;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.Dependant;
import wmt.common.framework.Descriptor;
import wmt.common.framework.FtpLoader;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Attributes2;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.ResultException;
import wmt.common.framework.SoftwareStatus;
import wmt.common.framework.StateListener;
import wmt.common.sensormodels.ComponentStateModel;

/**
 * Loads software onto selected components and collects the messages reported while doing so.
 */
public final class SoftwareLoader extends LifecycleComponent implements EventMarker
{
    private final SessionPanel config;
    private final ComponentStateModel sensorModel;

    private final StateListener listener;
    private SoftwarePack target = null;
    ConfigurationModel loader;


    // set while a load is in progress
    boolean loading = false;

    /**
     * User messages are stored here until the Plug-in is ready to dump them.
     */
    private List<String> messages = new ArrayList<String>();

    private PhysicalComponent[] loadable;
    private FtpLoader session;

    public SoftwareLoader(SessionPanel settings, ConfigurationModel model, ComponentStateModel sensor, Descriptor desc)
    {
        super(desc);
        Preconditions.checkAll(settings, model, sensor);
        config = settings;
        loader = model;
        sensorModel = sensor;
        loader.setLoader(this);
        listener = new SoftwareLoaderWatchListener(this);
        // The casts require each collaborator to implement Dependant; otherwise construction fails
        // with ClassCastException.
        addDependant((Dependant) config);
        addDependant((Dependant) loader);
        addDependant((Dependant) sensorModel);
    }

    public synchronized boolean canLoad(PhysicalComponent[] components, ProfileLoadAction action)
    {
        // Refuses while a load is running, then asks the sensor model whether any component suits
        // the action; the filtered array is local and leaves the loadable field alone.
        if (isLoading())
            return false;

        PhysicalComponent[] loadable = sensorModel.filterApplicable(components, action);
        if (loadable.length > 0)
            return true;

        return false;
    }

    public void startLoading(PhysicalComponent[] components, ProfileLoadAction code)
    {
        // Sets the loadable field, which getComboBoxModel then returns in place of all sensor
        // components.
        filterLoadable(components);
        if (loadable.length == 0)
            return;
        
        // Old messages are dropped only when a load actually starts, that is, when at least one
        // component is contactable.
        messages.clear();
        loading = true;
        notifyUpdate();
        try
        {
            // ACTIVATE and CANCEL skip the FTP session and go straight to the model.
            if (code == ProfileLoadAction.LOAD_AND_ACTIVATE || code == ProfileLoadAction.LOAD)
            {
                // The previous session is stopped before being replaced.
                if (session != null)
                    session.stop();
                session = new FtpLoader("bdf", target);
                try
                {
                	// resolveAddress returns null when there is no gateway connection, and that
                	// null is passed to start unchanged.
                	session.start(resolveAddress());
                }
                catch (ResultException ex)
                {
                	// On failure the result is recorded as a message and loading is cleared; the
                	// UnexpectedException then skips loader.setState, so the model never receives
                	// the action.
                	addWarningsSync(new String[]{ex.getResult().toString()});
                	releaseDependants();
                	throw new UnexpectedException(ex.getMessage());
                }
            }
            
            loader.setState(code);
            
        }
        catch (UnexpectedException ex)
        {
            // the failure has already been added to the messages
        }
    }

    public synchronized void cancelLoad()
    {
        loading = true;
        notifyUpdate();

        loader.clearState();
    }

    public synchronized String[] getMessages()
    {
        return messages.toArray(new String[messages.size()]);
    }

    public synchronized boolean hasMessages()
    {
        return getMessages().length > 0 ? true : false;
    }

    public synchronized boolean isLoading()
    {
        return loading;
    }

    public synchronized boolean isReady()
    {
        if (!sensorModel.hasIncomplete() && !isLoading())
            return false;

        return true;
    }

    public synchronized boolean isSelectable(PhysicalComponent[] components)
    {
        return sensorModel.allCompleted(components);
    }

    public synchronized void setTarget(SoftwarePack target)
    {
        if (target == null)
            throw new NullPointerException();
        this.target = target;
        notifyUpdate();
    }

    /**
     * Before the first startLoading this is every component in the sensor model; afterwards it is
     * the last filtered set, even when that set was empty.
     */
    public synchronized PhysicalComponent[] getComboBoxModel()
    {
        if (loadable != null)
        {
            return loadable;
        } else
        {
            return sensorModel.getComponents();
        }
    }

    public synchronized String getFirstRange()
    {
        return target.getName();
    }

    /**
     * Needs a started session; session stays null until the first LOAD or LOAD_AND_ACTIVATE.
     */
    public synchronized InetSocketAddress getItems()
    {
        return new InetSocketAddress(session.getAddress(), session.getPort());
    }

    private static final String FIXED_HOST_ADDRESS = "192.168.255.226";
    private static final String FIXED_DEVICE_ADDRESS = "192.168.255.225";

    /**
     * Gives the local address the device should fetch from: the fixed host address when the
     * configured device address equals the fixed device address, otherwise the local address of
     * the current connection. Returns null when there is no connection or the name cannot be
     * resolved.
     */
    private InetAddress resolveAddress()
    {
        try
        {
            // the device at the fixed address is always served from the fixed host address
            if (config.getComboBoxModel().equals(FIXED_DEVICE_ADDRESS))
            {
                return InetAddress.getByName(FIXED_HOST_ADDRESS);
            } else
            {
                TerminalConnection gateway = ConnectionManager.getInstance().getConnection();
                if (null != gateway)
                {
                    return gateway.getLocalAddress();
                } else
                {
                    return null;
                }
            }
        }
        catch (UnknownHostException ex)
        {
            ex.printStackTrace(System.out);
            return null;
        }
    }

    /**
     * Keeps only the components whose state allows loading.
     */
    private synchronized void filterLoadable(PhysicalComponent[] names)
    {
        List list = new ArrayList();
        for (int i = 0; i < names.length; i++)
        {
            PhysicalComponent name = names[i];
            SoftwareStatus state = sensorModel.getState(name);
            // Keeps only components whose state reports them contactable, in their input order.
            if (state.isContactable())
            {
                list.add(name);
            }
        }

        loadable = (PhysicalComponent[])list.toArray(new PhysicalComponent[list.size()]);
    }

    /**
     * Adds the StateListener to the ConfigurationModel before the base start-up.
     */
    protected void onDependantsReady()
    {
        // The listener is attached before the base start-up and removed in onStopped, so the model
        // reaches it only between the two.
        loader.addListener(listener);

        super.onDependantsReady();
    }

    protected void onStopped()
    {
        loader.removeListener(listener);

        super.onStopped();
    }

    /**
     * Clears the loading flag and notifies observers.
     */
    void releaseDependants()
    {
        loading = false;
        notifyUpdate();
    }

    /**
     * Appends the new messages to the user message list.
     */
    private void addWarningsSync(final String[] additions)
    {
        for (int i = 0; i < additions.length; i++)
        {
            String item = additions[i];
            messages.add(item);
        }
    }

    /**
     * Reacts to the commit events reported by the loader.
     */
    static void handleEvent(SoftwareLoader owner, Attributes2 event)
    {
        if (event.get("CommitSending") != null)
        {
            // Loading stays true only while the model reports polling; the method returns here
            // without notifying observers.
            owner.loading = owner.loader.anyPolling();
            return;
        }
        if (event.get("CommitCompletion") != null)
        {
            // A committed completion counts as a failure for the three listed actions, each adding
            // a headline, an empty line and then the model's names; any other state, such as LOAD,
            // leaves the flag and messages unchanged.
            if (owner.loader.isCommitted())
            {
                if (owner.loader.getState() == ProfileLoadAction.LOAD_AND_ACTIVATE)
                {
                    owner.addWarningsSync(new String[]{"Software loading failed to start.", ""});
                    owner.addWarningsSync(owner.loader.getNames());
                    // After a failed start or activation the model is told to clear its state,
                    // whereas a failed cancel only releases the loading flag.
                    owner.cancelLoad();
                }
                else if (owner.loader.getState() == ProfileLoadAction.ACTIVATE)
                {
                    owner.addWarningsSync(new String[]{"Software loading failed to activate.", ""});
                    owner.addWarningsSync(owner.loader.getNames());
                    owner.cancelLoad();
                }
                else if (owner.loader.getState() == ProfileLoadAction.CANCEL)
                {
                    owner.addWarningsSync(new String[]{"Software loading failed to stop.", ""});
                    owner.addWarningsSync(owner.loader.getNames());
                    owner.releaseDependants();
                }
            }
            else
            {
                // An uncommitted completion ends the load without adding messages.
                owner.releaseDependants();
            }
        }
    }
}
