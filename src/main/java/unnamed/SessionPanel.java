/*
 * Runs one terminal session: it builds a root model registry, looks up the terminal's logical,
 * physical, address, circuit and commit models, and wires them as handlers and listeners. Callers
 * fetch models with collectModels, which first swaps a stale component for its current
 * replacement, and tie them to an owner with bind, unbind and register. Dirty state is worked out
 * lazily from the commit-phase items of the root and of each logical component, and stays cached
 * until an item changes. startCommit sends those items through a CommitSequencer, and
 * notifyManager stops them. Address, availability and dirty changes go out to closeables, subtitle
 * frames and service event listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Binding;
import wmt.common.framework.CardType;
import wmt.common.framework.ServiceEventListener;
import wmt.common.framework.CommitPhaseModel;
import wmt.common.framework.CommitSequencer;
import wmt.common.framework.CompoundListener;
import wmt.common.framework.CompositeElement;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.ContextId;
import wmt.common.framework.Descriptor;
import wmt.common.framework.Element2;
import wmt.common.framework.Executable;
import wmt.common.framework.ExecutionHook;
import wmt.common.framework.HasRenderer;
import wmt.common.framework.ItemCollection;
import wmt.common.framework.ItemEventMulticaster;
import wmt.common.framework.LifecycleComponent;
import wmt.common.framework.Named;
import wmt.common.framework.ServiceEventType;
import wmt.common.framework.SoftwareUnit;
import wmt.common.framework.ServiceEvent;
import wmt.common.framework.TerminalModule;
import wmt.common.framework.TrackerEventListener;
import wmt.common.framework.ValueHolder;
import wmt.common.framework.Workspace;

public final class SessionPanel extends LifecycleComponent implements SensorEventSource, ComponentFactory9, HasRenderer, SoftwareUnit, ExecutionHook, SessionInfo {
    private final ChannelFactory channelFactory;
    private ResourceRegistry contextRoot;
    /**
     * Maps each owner to its Binding; bind creates an entry on first use and unbind removes it.
     */
    private final Map dataBySource;
    final SelectionPanel modelSet;
    /**
     * ItemSource objects added by addValidator; reset gathers their message lines.
     */
    private final Collection validators;
    private final ItemEventMulticaster eventMulticaster;
    /**
     * Sequencer of the latest startCommit, kept for cancelRequest; null until the first commit.
     */
    private CommitSequencer pendingRequest;
    private boolean dirty;
    /**
     * Cache flag for dirty: isDirty recomputes only while it is false, and clearComputed and
     * onItemChanged reset it.
     */
    boolean computed;
    private final InterfaceAddressModel viewModelHolder;
    /**
     * Interface kind of the current connection, set in onDependantsReady and read by startCommit
     * to choose the address to commit.
     */
    private InterfaceType currentMode;
    private Named componentType;
    /**
     * Last reported availability, true at the start; setActive fires an event only when it
     * changes.
     */
    private boolean active;
    private final Set subtitleListeners;
    /**
     * Executables added by accept; setAddress runs each one after the connection switches.
     */
    private final Set closeables;
    private final Workspace workspace;
    private final ComponentCache componentCache;
    private RadioLinkRegistry binder;
    private WeakListenerRegistry store;
    private UpdateQueue styleSheet;

    public SessionPanel(Named type, ChannelFactory factory, Descriptor ctx) {
        super(ctx);
        dataBySource = new HashMap();
        validators = new ArrayList();
        eventMulticaster = new ItemEventMulticaster();
        pendingRequest = null;
        dirty = false;
        computed = false;
        active = true;
        subtitleListeners = new HashSet();
        closeables = new HashSet();
        store = new WeakListenerRegistry();
        styleSheet = new UpdateQueue();
        ListenerRegistry registry;
        // One ListenerRegistry over the shared ConnectionManager and the update queue backs both
        // the link registry and the component cache.
        registry = new ListenerRegistry(ConnectionManager.getInstance(), styleSheet);
        binder = new RadioLinkRegistry(registry);
        componentCache = new ComponentCache(registry, binder, this);
        binder.addListener(new ReconnectCallback(this));

        Preconditions.checkNotNull(type, factory);
        componentType = type;
        channelFactory = factory;

        SessionRegistryChangeForwarder forwarder;
        forwarder = new SessionRegistryChangeForwarder(this);
        contextRoot = new ResourceRegistry(null);
        // The root registers this session as the terminal model and serves as its own source for
        // the terminal, primary and secondary server types. The channel factory builds the root's
        // request builder from the root and this session.
        contextRoot.register(ModelId.terminal, this);
        contextRoot.attach(ServerType.TERMINAL, contextRoot);
        contextRoot.attach(ServerType.PRIMARY, contextRoot);
        contextRoot.attach(ServerType.SECONDARY, contextRoot);
        contextRoot.addListener(forwarder);
        contextRoot.setBuilder(channelFactory.createRequest(contextRoot, this, this, contextRoot));

        // These lookups run only after the root has its sources and builder in place.
        viewModelHolder = (InterfaceAddressModel) contextRoot.lookup(ModelId.terminalIpAddressModel, ServerType.TERMINAL, true);

        TransferCallback circuitModel;
        circuitModel = (TransferCallback) contextRoot.lookup(ModelId.circuitModel, ServerType.TERMINAL, true);

        TransferCallback namingModel;
        namingModel = (TransferCallback) contextRoot.lookup(ModelId.namingModel, ServerType.TERMINAL, true);

        modelSet = (SelectionPanel) contextRoot.lookup(ModelId.logicalComponentsModel, ServerType.TERMINAL, true);
        // The circuit and naming models listen for composite changes on the logical components
        // model.
        modelSet.addCompositeListener(circuitModel);
        modelSet.addCompositeListener(namingModel);

        styleSheet.attach(modelSet);

        ItemCollection itemCollection;
        itemCollection = (ItemCollection) contextRoot.lookup(ModelId.physicalComponentsModel, ServerType.TERMINAL, true);
        // The physical components model doubles as the workspace that seeds each commit sequencer.
        workspace = (Workspace) itemCollection;

        CompoundListener compoundListener;
        // Two of the models come from ServerType.LOCAL_ONLY rather than from the terminal.
        compoundListener = (CompoundListener) contextRoot.lookup(ModelId.conversionDependentsModel, ServerType.LOCAL_ONLY, true);

        CompoundListener result;
        result = (CompoundListener) contextRoot.lookup(ModelId.synhronizedCircuitModel, ServerType.LOCAL_ONLY, true);

        // These five models become connection handlers of this lifecycle component.
        addHandler((ConnectionHandler) compoundListener);
        addHandler((ConnectionHandler) modelSet);
        addHandler((ConnectionHandler) viewModelHolder);
        addHandler((ConnectionHandler) workspace);
        addHandler((ConnectionHandler) result);

        modelSet.addListener(new LogicalModelListener(this));

        itemCollection.addListener(new RefreshTask3(this, registry));
    }

    /**
     * Looks up each requested model and revision in the current version of element, or in the root
     * when element is null. Every non-null result is registered under that element; models that
     * are not found are skipped.
     */
    public final BindingRegistry collectModels(ModelIdentifier[] list, Element2 element) {
        Preconditions.checkArray(list, false);

        // A stale element is first swapped for its replacement; resolveCurrent throws
        // IllegalStateException when there is none.
        element = resolveCurrent(element);

        ModelSource service;
        if (element == null) {
            service = contextRoot;
        } else  {
            service = (ModelSource) element;
        }

        BindingRegistry modelRegistry;
        modelRegistry = new BindingRegistry();
        for (int i = 0; i < list.length; i++) {
            ModelIdentifier request;
            request = list[i];

            ActivityReporter activityReporter;
            activityReporter = service.lookup(request.getModel(), request.getRevision(), true);
            if (activityReporter != null) {
                modelRegistry.register(request, element, activityReporter);
            }
        }

        return modelRegistry;
    }

    /**
     * Returns the element itself when it is still current, otherwise its replacement, and throws
     * IllegalStateException when no replacement is found. An IllegalArgumentException during the
     * search counts as no replacement.
     */
    private Element2 resolveCurrent(Element2 modelSet) {
        if (modelSet == null) {
            return null;
        }

        Element2 actual;
        actual = null;

        try {
            actual = resolveReplacement(modelSet);
        } catch (IllegalArgumentException ignored) {
        }

        if (modelSet != actual) {
            new StringBuffer().append(this).append(" WARNING: someone is trying to get models from an out of date component.").toString();
            new StringBuffer().append(this).append(" Expected: ").append(actual).append(" was: ").append(modelSet).toString();
            if (actual != null) {
                return actual;
            }
            throw new IllegalStateException(new StringBuffer().append("Can not find a legit replacement component for ").append(modelSet).toString());
        }

        return modelSet;
    }

    /**
     * Joins every line from every validator with newlines and returns true only when the resulting
     * text is empty, so no validators or no lines give true.
     */
    public final boolean reset() {
        StringBuffer messages;
        messages = new StringBuffer();
        Iterator iterator;
        iterator = validators.iterator();
        while (iterator.hasNext()) {
            ItemSource provider;
            provider = (ItemSource) iterator.next();

            Iterator lines;
            String string;
            lines = provider.getItems().iterator();
            while (lines.hasNext()) {
                string = (String) lines.next();

                if (messages.length() != 0) {
                    messages.append("\n");
                }

                messages.append(string);
            }
        }

        String result;
        result = messages.length() == 0 ? null : messages.toString();

        if (result == null) {
            return true;
        } else  {
            return false;
        }
    }

    public final void addValidator(ItemSource source) {
        validators.add(source);
    }

    public final void clearRegistrations() {
        store.notifyAttached();
    }

    public final void releaseDependants() {
        store.notifyDetached();
    }

    public final UpdateQueue getText() {
        return styleSheet;
    }

    /**
     * Finds the current component that matches a possibly stale one. Attached components are
     * matched by name and card type among the logical components and their variants. Otherwise, or
     * if that search fails, the match is by name through setMessage. The candidate is returned
     * only if it equals the given component; otherwise the result is null.
     */
    private Element2 resolveReplacement(Element2 modelSet) {
        if (modelSet == null) {
            return null;
        }

        Element2 actual;
        actual = null;

        String label;
        label = modelSet.getComponentName();

        boolean isAttached;
        isAttached = modelSet.getParent() != null;

        // Look for a current component with the same name and card type, directly or as a variant.
        if (isAttached) {
            CardType type;
            type = modelSet.getCardType();
            Element2[] models;
            models = this.modelSet.getItems2();
            outer:
            for (int i = 0; i < models.length; i++) {
                Element2 currentModel;
                currentModel = models[i];

                if (currentModel.getComponentName().equals(label) && currentModel.getCardType() == type) {
                    actual = currentModel;
                    break outer;
                }

                // A link's module (a card of a link component) is found through its link.
                Element2 variant;
                if (currentModel instanceof TerminalModule) {
                    variant = ((TerminalModule) currentModel).getInfoFor(label, type);
                } else if (currentModel instanceof CompositeElement) {
                    variant = ((CompositeElement) currentModel).findChild(label, type);
                } else {
                    // Components that are neither modules nor composites have no variants to
                    // search.
                    continue outer;
                }
                if (variant != null) {
                    actual = variant;
                    break outer;
                }
            }
        }

        if (actual == null) {
            try {
                // An IllegalArgumentException here means there is no component by that name, and
                // actual stays null.
                actual = this.modelSet.setMessage(label);
            } catch (IllegalArgumentException ignored) {
            }
        }

        if (actual != null && modelSet.equals(actual)) {
            return actual;
        } else  {
            return null;
        }
    }

    /**
     * Attaches the registry's bindings and the contexts to the owner's Binding, which is created
     * on the first bind and reused by later binds for the same owner.
     */
    public final void bind(Object owner, BindingRegistry bindings, TrackerEventListener[] contexts) {
        Preconditions.checkNotNull(owner, bindings);
        Preconditions.checkArray(contexts, false);

        Binding binding;
        binding = (Binding) dataBySource.get(owner);
        if (binding == null) {
            binding = new Binding(owner);
            dataBySource.put(owner, binding);
        }

        binding.attach(bindings.toArray(), contexts);
    }

    public final void unbind(Object owner) {
        Preconditions.checkNotNull(owner);

        Binding binding;
        binding = (Binding) dataBySource.get(owner);
        // Only a Binding with something attached is detached; an unknown owner is simply removed,
        // which changes nothing.
        if (binding != null && binding.attachedCount() > 0) {
            binding.detach();
        }

        dataBySource.remove(owner);

        // Every unbind reports the session as active; setActive fires only if it was inactive.
        setActive(true);
    }

    /**
     * Recomputes only when computed is false. The session is dirty if any commit-phase item of the
     * root or of a logical component has pending edits, or if the link registry has active items.
     * The result stays cached until clearComputed or onItemChanged resets computed.
     */
    public final boolean isDirty() {
        if (!(computed)) {
            List dirtyProviders;
            dirtyProviders = new ArrayList();
            dirtyProviders.addAll(contextRoot.getItems(1));
            dirtyProviders.addAll(gatherItems(1));

            dirty = false;
            Iterator iterator;
            iterator = dirtyProviders.iterator();
            while (iterator.hasNext()) {
                CommitPhaseModel provider;
                provider = (CommitPhaseModel) iterator.next();

                if (provider.hasPendingEdits()) {
                    dirty = true;
                    // One pending edit settles the result, so the scan stops there.
                    break;
                }
            }

            if (binder.hasActiveItems()) {
                dirty = true;
            }

            computed = true;
        }

        return dirty;
    }

    /**
     * Builds a new list of the items of type 1 from every logical component, so callers can add to
     * it freely.
     */
    private List gatherItems(int type) {
        List providers;
        providers = new ArrayList();

        Element2[] models;
        models = modelSet.getItems2();
        for (int i = 0; i < models.length; i++) {
            Element2 model;
            model = models[i];
            providers.addAll(model.getItems(1));
        }

        return providers;
    }

    /**
     * Drops the edits that wait for Send (a controller holding them is not closed), disables the
     * root, refreshes bindings and every logical component, then marks the session active.
     */
    public final void notifyManager() {
        List edits = gatherItems(1);
        // The list from gatherItems is new, so the root's items can be appended to it.
        edits.addAll(contextRoot.getItems(1));
        for (Iterator iterator = edits.iterator(); iterator.hasNext();) {
            ((CommitPhaseModel) iterator.next()).onStop();
        }
        contextRoot.disable();

        binder.refreshAll();

        Element2[] componentController;
        componentController = modelSet.getItems2();
        for (int i = 0; i < componentController.length; i++) {
            Element2 controller;
            controller = componentController[i];

            controller.refresh();
        }

        setActive(true);
    }

    /**
     * Queues the root's commit-phase items before those of the logical components, then sets the
     * pre- and final-commit models and the listener. It adds a dispatcher over the link registry
     * and commits; the sequencer is kept for cancelRequest.
     */
    public final void startCommit(TrackerEventListener listener) {
        pendingRequest = new CommitSequencer(workspace);
        pendingRequest.dispatchAll(contextRoot.getItems(1));
        pendingRequest.dispatchAll(gatherItems(1));

        ValueHolder preCommitModel;
        preCommitModel = (ValueHolder) contextRoot.lookup(ModelId.preCommitModel, ServerType.TERMINAL, true);

        ValueHolder finalCommitModel;
        finalCommitModel = (ValueHolder) contextRoot.lookup(ModelId.finalCommitModel, ServerType.TERMINAL, true);

        SortableItem currentInterface;
        // currentMode, set in onDependantsReady, picks the interface whose address is committed.
        currentInterface = viewModelHolder.getInterface(currentMode);

        Ipv4Address address;
        address = viewModelHolder.resolveAddress(currentInterface);
        // When that address differs from the current connection, the sequencer receives it with
        // this session as the callback target.
        if (!address.equals(ConnectionManager.getInstance().getCurrentConnection())) {
            pendingRequest.setCallbacks(address, this);
        }

        // The final commit model gets the address whether or not it changed.
        finalCommitModel.setValue(address);

        pendingRequest.setChanges(finalCommitModel, preCommitModel);
        pendingRequest.addListener(listener);
        pendingRequest.dispatch(new EventDispatcher(binder));

        pendingRequest.commit();
    }

    /**
     * Switches the shared connection first, so notifyUpdate, each closeable and each subtitle
     * frame see the new address; the frames get its asString text.
     */
    public final void setAddress(Ipv4Address address) {
        ConnectionManager.getInstance().setConnection(address);
        notifyUpdate();

        Iterator closeableIterator;
        Executable closeable;
        closeableIterator = closeables.iterator();
        while (closeableIterator.hasNext()) {
            closeable = (Executable) closeableIterator.next();

            Ipv4Address current;
            current = ConnectionManager.getInstance().getCurrentConnection();
            closeable.execute();
        }

        String text;
        text = ConnectionManager.getInstance().getCurrentConnection().asString();
        Iterator listenerIterator;
        MainFrame component;
        listenerIterator = subtitleListeners.iterator();
        while (listenerIterator.hasNext()) {
            component = (MainFrame) listenerIterator.next();

            component.setSubtitle(text);
        }
    }

    /**
     * Aborts only the latest commit; before any commit it does nothing.
     */
    public final void cancelRequest() {
        if (pendingRequest != null) {
            pendingRequest.abort();
        }
    }

    public final boolean isActive6() {
        return isServiceStarted();
    }

    public final void addListener(ServiceEventListener listeners) {
        eventMulticaster.addListener(listeners);
    }

    public final void removeListener(ServiceEventListener listeners) {
        eventMulticaster.removeListener(listeners);
    }

    /**
     * Uses the connection's toString, whereas describe uses asString.
     */
    public final String getComboBoxModel() {
        return ConnectionManager.getInstance().getCurrentConnection().toString();
    }

    public final String describe() {
        return ConnectionManager.getInstance().getCurrentConnection().asString();
    }

    public final Ipv4Address getCallback() {
        return ConnectionManager.getInstance().getCurrentConnection();
    }

    /**
     * The terminal's web host: its address with the web port that --httpport sets.
     */
    public final String getHostName() {
        return describe() + ":" + wmt.common.framework.ObjectDefinitions.getInstance().getPort();
    }

    public final void accept(Executable ex) {
        closeables.add(ex);
    }

    public final Named getRenderer() {
        return componentType;
    }

    public final ChannelFactory getChannelFactory() {
        return channelFactory;
    }

    /**
     * Sets currentMode from the interface that has the current connection's address, or to UNKNOWN
     * if none has it, before the superclass continues.
     */
    protected final void onDependantsReady() {
        SortableItem item;
        item = viewModelHolder.findByAddress(ConnectionManager.getInstance().getCurrentConnection());
        if (item == null) {
            currentMode = InterfaceType.UNKNOWN;
        } else  {
            currentMode = item.getKind();
        }

        super.onDependantsReady();
    }

    protected final void onShutdown() {
        // The registered owners' models are released with the session.
        Object[] registered = owners.toArray();
        // Each registered owner goes through unbind, which drops its Binding and may fire an
        // availability event, before the set is emptied and the superclass shuts down.
        for (int i = 0; i < registered.length; i++) {
            unbind(registered[i]);
        }
        owners.clear();
        super.onShutdown();
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Fires SERVICE_AVAILABILITY with the boxed value only on a real change, so setting the same
     * value again is silent.
     */
    private void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            dispatchState(ServiceEventType.SERVICE_AVAILABILITY, BooleanValues.box(active));
        }
    }

    /**
     * Every event names this session as its source.
     */
    private void dispatchState(ServiceEventType type, Object object) {
        eventMulticaster.fire(new ServiceEvent(this, type, object));
    }

    public final ComponentCache getComponentCache() {
        return componentCache;
    }

    public final ComponentCache getPanelLayout() {
        return componentCache;
    }

    public final ArrayValue resolveTable(ModelIdentifier model, ContextId indexType, boolean useRevision, ValueProducer valueProducer) {
        return store.createView(this, modelSet, model, indexType, useRevision, valueProducer);
    }

    /**
     * Makes the next isDirty call recompute; this method always returns false.
     */
    static boolean clearComputed(SessionPanel panel, boolean value) {
        panel.computed = false;
        return false;
    }

    static void fireState(SessionPanel panel, ServiceEventType type, Object value) {
        panel.dispatchState(type, value);
    }

    // A change to a dirty-tracking item forces the dirty state to be recomputed.
    static void onItemChanged(SessionPanel panel, wmt.common.framework.ListenerRegistry item) {
        if (item instanceof CommitPhaseModel) {
            panel.computed = false;
            // The event carries no value; listeners get the new state from isDirty, which now
            // recomputes.
            panel.dispatchState(ServiceEventType.DIRTY_STATE, (Object) null);
        }
    }

    /**
     * Unboxes the flag, so a null Boolean throws NullPointerException.
     */
    static void applyActive(SessionPanel panel, Boolean active) {
        panel.setActive(active.booleanValue());
    }

    /** The owners whose models stay bound until the session shuts down. */
    private final Set owners = new HashSet();

    /**
     * Keeps the owner's bound models for as long as the session runs; they are released when it
     * shuts down. An owner registered again is kept once.
     */
    public final void register(Object owner) {
        Preconditions.checkNotNull(owner);
        owners.add(owner);
    }
}
