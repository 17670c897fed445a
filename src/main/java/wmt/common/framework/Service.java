/*
 * Base for a service that starts when its first holder registers and stops when its last holder
 * leaves, starting the services it depends on first. The first addListener builds a ListenerQueue
 * of dependant targets, listens to it and registers itself with each target. The queue's progress
 * arrives in onEvent, and once all targets have answered and the dependants are available, onInit
 * and onDependantsReady run. markAvailable and markFailed set the started and available flags,
 * then notifyManager sends listeners the event together with any collected warnings.
 * removeListener drops a holder and, when none remain, resets the flags, releases the dependants
 * and calls onStopped.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JTree;

import unnamed.Preconditions;
import unnamed.StringUtils;

public abstract class Service implements Dependant, TrackerEventListener {
    /**
     * Failure text used when the dependants have answered but not all are available; it ends with
     * an empty string, as addWarnings requires when assertions are on.
     */
    private static String[] messages = {"Software failure:", "- Some services are unavailable.", ""};
    private String name;
    /**
     * Holds this service's listeners; notifyManager fires its events, and setServiceName renames
     * it.
     */
    private final ListenerSupport dependantTracker = new ListenerSupport(this, null);
    /**
     * Objects currently holding the service; once this set is empty, removeListener stops the
     * service.
     */
    private final Set registered = new HashSet();
    /**
     * Maps each holder to the listener it registered, so that listener can be taken out of
     * dependantTracker together with its holder.
     */
    private final Map handlers = new HashMap();
    /**
     * PortBinding entries added by addDependant; whether this list is empty decides whether
     * startup waits on dependants.
     */
    private final ArrayList dependants = new ArrayList();
    /**
     * Queue of dependant targets for the current startup; each startup clears the old queue and
     * builds a new one.
     */
    ListenerQueue dependantBag = new ListenerQueue();
    /**
     * The listener this service registers with each dependant.
     */
    private final ServiceStatusListener eventHandler = new ServiceStatusListener(this);
    private boolean started = false;
    private boolean available = false;
    /**
     * Set by the first addListener and cleared by removeListener, so only the first holder since
     * the last stop triggers a startup.
     */
    private boolean pending = false;
    /**
     * Warnings collected from dependants or setDetailLines, sent with the next notification and
     * cleared at the next startup.
     */
    private final ArrayList pendingMessages = new ArrayList();
    /**
     * When set, isAllowedToStart always passes and a failure still leaves the service available.
     */
    private boolean sticky = false;
    private ComponentRegistry manager;
    /**
     * Descriptor used by the no-argument constructor.
     */
    private static final NamedConfig unknownStatus = new NamedConfig("Unknown", new NullListener());
    private static boolean assertionsDisabled = !Service.class.desiredAssertionStatus();

    static {
        new JTree();
        new StartupComponent();
    }

    public Service() {
        this(unknownStatus);
    }

    /**
     * Takes the service name and the ComponentRegistry from the descriptor; each is checked by
     * Preconditions.requireNonNull before use.
     */
    public Service(Descriptor descriptor) {
        Preconditions.requireNonNull(descriptor);
        setServiceName(descriptor.getName());
        ComponentRegistry registry = descriptor.getSchema();
        Preconditions.requireNonNull(registry);
        if (this.manager == null) {
            this.manager = registry;
        } else if (!assertionsDisabled && this.manager != registry) {
            throw new AssertionError("Warning: trying to alter existing service manager");
        }
    }

    /**
     * Hands a lifecycle command to the manager that was set in the constructor.
     */
    protected final void emit(Lifecycle lifecycle) {
        this.manager.addCommand(lifecycle);
    }

    public final synchronized void setServiceName(String str) {
        Preconditions.requireNonNull(str);
        this.name = str;
        this.dependantTracker.setName(str);
    }

    /**
     * The registration and the first-holder test run under one lock, so two concurrent callers
     * cannot both start the service.
     */
    public final void addListener(Object obj, ModelListener modelEventListener) {
        boolean active;
        boolean notify = false;
        synchronized (this) {
            System.currentTimeMillis();
            registerLocked(obj, modelEventListener);
            if (!this.pending) {
                this.pending = true;
                notify = true;
            }
            active = isServiceStarted();
        }
        if (notify) {
            boolean clearFilter;
            synchronized (this) {
                this.pendingMessages.clear();
                clearFilter = reset();
            }
            // A refused start marks the service failed without contacting any dependant.
            if (!isAllowedToStart()) {
                markFailed();
            } else if (clearFilter) {
                Set text = getText();
                if (this.dependantBag != null) {
                    this.dependantBag.clear();
                }
                this.dependantBag = new ListenerQueue();
                for (Object add : text) {
                    this.dependantBag.add(add);
                }
                // The queue holds every dependant and tells this service when all have answered;
                // each dependant then gets this service as a listener, which starts them in turn.
                this.dependantBag.addListener(this);
                this.dependantBag.commit();
                for (ConnectionHandler addListener : (Set<ConnectionHandler>) text) {
                    addListener.addListener(this, this.eventHandler);
                }
            } else {
                // With no dependants, the service is ready immediately.
                onDependantsReady();
            }
        } else if (active) {
            notifyManager();
        }
    }

    /**
     * When no holders remain, the flags are reset so the next addListener starts the service
     * again; only a service with dependants releases them before onStopped runs.
     */
    public final void removeListener(Object obj) {
        boolean dirty;
        synchronized (this) {
            convert(obj);
            dirty = onOk();
        }
        if (!dirty) {
            boolean cleared;
            synchronized (this) {
                cleared = reset();
                clearRegistrations();
                this.started = false;
                this.pending = false;
                this.available = false;
            }
            if (cleared) {
                releaseDependants();
            }
            onStopped();
        }
    }

    /**
     * Closes dependants before this service's own shutdown hook runs; a null target is skipped
     * unless assertions are on. A service in use, or one whose edits wait for Send, is left as it
     * is (it reads the terminal again when next started): a ring's refresh on each event of its
     * links closed the shown screen's models (or those of a screen shown again), whose edits Send
     * then left out.
     */
    public final void close() {
        if (isServiceStarted() || this instanceof PhaseListener && ((PhaseListener) this).hasPendingEdits()) {
            return;
        }
        // True only when dependants were added.
        if (reset()) {
            Iterator dependants2;
            synchronized (this) {
                dependants2 = this.dependants.iterator();
            }
            // Each iterator step runs under the lock, but each dependant's close runs outside it,
            // so this monitor is not held while another service shuts down.
            while (true) {
                PortBinding next;
                synchronized (this) {
                    if (!dependants2.hasNext()) {
                        break;
                    }
                    next = (PortBinding) dependants2.next();
                }
                ConnectionHandler target = next.getTarget();
                if (target != null) {
                    next.getTarget().close();
                } else if (!assertionsDisabled) {
                    throw new AssertionError();
                }
            }
        }
        onShutdown();
    }

    public final synchronized boolean isServiceStarted() {
        return this.started;
    }

    /**
     * True when this service is marked available and hasAllDependantsAvailable also holds at the
     * moment of the call.
     */
    public final boolean isConnected() {
        boolean active;
        synchronized (this) {
            active = this.available;
        }
        return active && hasAllDependantsAvailable();
    }

    public final synchronized String getServiceName() {
        return this.name;
    }

    protected void onInit() {
    }

    /**
     * The default marks the service available; an override that calls neither markAvailable nor
     * markFailed leaves holders without the start event.
     */
    protected void onDependantsReady() {
        markAvailable();
    }

    protected void onStopped() {
    }

    protected void onShutdown() {
    }

    protected final void addDependant(ConnectionHandler x) {
        addDependant(x, false, false);
    }

    protected final void addDependant(ConnectionHandler x, boolean optional) {
        addDependant(x, optional, false);
    }

    /**
     * A null dependant is skipped silently when probe is true, and raises AssertionError otherwise
     * while assertions are on. Startup reads the list once, so a dependant added after the first
     * addListener is not started with that run.
     */
    protected final void addDependant(ConnectionHandler x, boolean optional, boolean probe) {
        if (x != null) {
            synchronized (this) {
                this.dependants.add(new PortBinding(this, x, optional));
            }
        } else if (!assertionsDisabled && !probe) {
            throw new AssertionError("Not expecting dependant to be NULL!");
        }
    }

    protected final void markAvailable() {
        synchronized (this) {
            this.started = true;
            this.available = true;
        }
        notifyManager();
    }

    /**
     * After a failure, started is true and available takes the sticky value, so isServiceStarted
     * reports true either way.
     */
    protected void markFailed() {
        synchronized (this) {
            this.available = this.sticky;
            this.started = true;
        }
        notifyManager();
    }

    /**
     * The details are queued through addWarnings, so with assertions on they must end with an
     * empty string. The message reaches the manager before markFailed sends the warnings to
     * listeners.
     */
    public final void setDetailLines(String[] details) {
        Result message = Result.fromStrings(details);
        System.out.println(new StringBuffer().append("Service failed: ").append(describe()).append(getItems2()).toString());
        System.out.println(StringUtils.joinLines(message));
        synchronized (this) {
        }
        if (getItems() != null) {
            getItems().addMessage(message);
        }
        addWarnings(details);
        markFailed();
    }

    /**
     * notifyManager removes this filter again at the next notification.
     */
    protected final void registerWithManager() {
        getItems().addFilter(this);
    }

    /**
     * Lists the dependants whose targets are not connected; e.g. dependants A (connected) and B
     * (not connected) give "Dependents not available: B ".
     */
    private String getItems2() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Dependents not available: ");
        Iterator it = this.dependants.iterator();
        while (it.hasNext()) {
            PortBinding port = (PortBinding) it.next();
            if (!port.getTarget().isConnected()) {
                buffer.append(port.getTarget().getServiceName()).append(" ");
            }
        }
        return buffer.toString();
    }

    /**
     * convert runs first, so registering the same holder again replaces its old listener instead
     * of adding a second one.
     */
    private synchronized void registerLocked(Object obj, ModelListener modelEventListener) {
        if (obj == null) {
            throw new NullPointerException();
        }
        convert(obj);
        this.registered.add(obj);
        if (modelEventListener != null) {
            this.dependantTracker.addListener(modelEventListener);
            this.handlers.put(obj, modelEventListener);
        }
    }

    /**
     * Returns whether obj was a holder; a null obj raises NullPointerException.
     */
    private synchronized boolean convert(Object obj) {
        Object handler;
        if (obj == null) {
            throw new NullPointerException();
        }
        handler = this.handlers.get(obj);
        if (handler instanceof ModelListener) {
            this.dependantTracker.removeListener((ModelListener) handler);
        }
        this.handlers.remove(obj);
        return this.registered.remove(obj);
    }

    private synchronized void clearRegistrations() {
        this.registered.clear();
        this.handlers.clear();
        this.dependantTracker.clearListeners();
    }

    /**
     * Collecting into a set means a target added as a dependant twice is registered with only
     * once.
     */
    private Set getText() {
        Set set = new HashSet();
        Iterator it;
        synchronized (this) {
            it = this.dependants.iterator();
        }
        while (true) {
            PortBinding next;
            synchronized (this) {
                if (it.hasNext()) {
                    next = (PortBinding) it.next();
                } else {
                    return set;
                }
            }
            ConnectionHandler target = next.getTarget();
            if (target != null) {
                set.add(target);
            } else if (!assertionsDisabled) {
                throw new AssertionError();
            }
        }
    }

    private void releaseDependants() {
        Iterator dependants2;
        synchronized (this) {
            dependants2 = this.dependants.iterator();
        }
        while (true) {
            PortBinding next;
            synchronized (this) {
                if (!dependants2.hasNext()) {
                    return;
                }
                next = (PortBinding) dependants2.next();
            }
            ConnectionHandler target = next.getTarget();
            if (target != null) {
                target.removeListener(this);
            } else if (!assertionsDisabled) {
                throw new AssertionError();
            }
        }
    }

    private synchronized boolean getComboBoxModel() {
        return this.pendingMessages.size() > 0;
    }

    private synchronized String[] getFirstRange() {
        String[] data;
        data = new String[this.pendingMessages.size()];
        data = (String[]) ((String[]) this.pendingMessages.toArray(data));
        return data;
    }

    /**
     * True when any dependant was added.
     */
    private synchronized boolean reset() {
        return this.dependants.size() > 0;
    }

    /**
     * True while any holder remains.
     */
    private synchronized boolean onOk() {
        return this.registered.size() > 0;
    }

    /**
     * Passes when sticky or when the manager's status is ok; with no manager set, getItems raises
     * IllegalStateException.
     */
    protected final boolean isAllowedToStart() {
        if (this.sticky || getItems() == null || getItems().getStatus().isOk()) {
            return true;
        }
        return false;
    }

    /**
     * The pending warnings are sent but not cleared here; only the next startup clears them.
     */
    private void notifyManager() {
        boolean warnings;
        synchronized (this) {
            warnings = getComboBoxModel();
        }
        this.manager.removeFilter(this);
        if (warnings) {
            this.dependantTracker.fireEventWithData(getFirstRange());
        } else {
            this.dependantTracker.fireEvent();
        }
    }

    private synchronized void addWarningsSync(String[] warnings) {
        addWarnings(warnings);
    }

    /**
     * Returns false at the first binding whose isEnabled is false and whose target is not
     * connected; an empty list gives true.
     */
    private boolean hasAllDependantsAvailable() {
        Iterator dependants2;
        synchronized (this) {
            dependants2 = this.dependants.iterator();
        }
        while (true) {
            PortBinding dependentPort;
            synchronized (this) {
                if (!dependants2.hasNext()) {
                    return true;
                }
                dependentPort = (PortBinding) dependants2.next();
            }
            if (!dependentPort.isEnabled() && !dependentPort.getTarget().isConnected()) {
                return false;
            }
        }
    }

    private String describe() {
        return new StringBuffer().append(" service '").append(getServiceName()).append("' ").toString();
    }

    /**
     * Type 1 queues the event's tags as warnings, type 2 means all dependants have answered, and
     * type 5 is a failure carrying its own text. Other types raise AssertionError while assertions
     * are on.
     */
    public final void onEvent(ProgressEvent event) {
        switch (event.getType()) {
            case 0:
                return;
            case 1:
                addWarningsSync(event.getTags());
                return;
            case 2:
                if (hasAllDependantsAvailable()) {
                    onInit();
                    onDependantsReady();
                    return;
                }
                setDetailLines(messages);
                return;
            case 5:
                setDetailLines(event.getTags());
                return;
            default:
                if (!assertionsDisabled) {
                    throw new AssertionError(new StringBuffer().append(this).append(describe()).append(" received unexpected dependant tracker event ").append(event.getType()).toString());
                }
                return;
        }
    }

    /**
     * With assertions on, the last entry must be an empty string, and an empty array raises
     * ArrayIndexOutOfBoundsException; with assertions off, any array is added as it is.
     */
    public final synchronized void addWarnings(String[] warnings) {
        if (assertionsDisabled || warnings[warnings.length - 1].equals("")) {
            this.pendingMessages.addAll(Arrays.asList(warnings));
        } else {
            throw new AssertionError(new StringBuffer().append("Warning Messages need to end with a blank string\n").append(Arrays.asList(warnings)).toString());
        }
    }

    /**
     * Once set, the flag stays set for the life of the service.
     */
    protected final void setSticky() {
        this.sticky = true;
    }

    private ComponentRegistry getItems() {
        if (this.manager == null) {
            throw new IllegalStateException(new StringBuffer().append("Manager not set for service '").append(getServiceName()).append("'").toString());
        }
        return this.manager;
    }

    /**
     * Package-level accessors that expose describe, the dependant target set and the
     * has-dependants test to other classes.
     */
    static String describeOf(Service service) {
        return service.describe();
    }

    static Set dependantTargetsOf(Service service) {
        return service.getText();
    }

    static boolean hasDependantsOf(Service service) {
        return service.reset();
    }

    /**
     * True once the service is stopped (or before it is first started): no listener holds it.
     */
    protected final synchronized boolean isStopped() {
        return !this.pending;
    }
}
