/*
 * Caches one model per ModelId and routes lookups by server type. LOCAL_ONLY lookups are answered
 * from the cache, building missing models through the builder, while other types go to a source
 * attached for that type. The parent source given at construction is attached for TERMINAL, and
 * reset restores that route. Every registered listener and the current owner are added to each
 * newly built model, and addListener and setOwner also update models already cached. Commands,
 * messages, filters, status and change observers are all handed to one RetryingNotifier.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.ActivityReporter;
import wmt.common.framework.CommitPhaseModel;
import wmt.common.framework.ComponentRegistry;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Lifecycle;
import wmt.common.framework.Refreshable;
import wmt.common.framework.Refreshable2;
import wmt.common.framework.Result;
import wmt.common.framework.StateListener;
import wmt.common.framework.ComponentStatus;
import wmt.common.framework.StatusListener;

public final class ResourceRegistry
    implements ModelSource, ComponentRegistry
{

    /**
     * Replaces any source attached for the same type, so attaching TERMINAL overrides the parent
     * until reset.
     */
    public void attach(ServerType serverType, ModelSource source)
    {
        overrides.put(serverType, source);
    }

    public void reset()
    {
        // Cached models are kept; only the routes are rebuilt, leaving just the parent's TERMINAL
        // route.
        overrides.clear();
        initOverrides();
    }

    public ResourceRegistry(ModelSource source)
    {
        builder = null;
        objects = new HashMap();
        domain = new HashSet();
        overrides = new HashMap();
        dispatcher = new RetryingNotifier(new FilterReloadTimeoutHandler(this));
        // A null parent leaves TERMINAL unrouted, so lookups for that type return null.
        parent = source;
        initOverrides();
    }

    private void initOverrides()
    {
        if(parent != null)
            attach(ServerType.TERMINAL, parent);
    }

    /**
     * Must be set before the first LOCAL_ONLY lookup of an id not yet cached, or create throws
     * IllegalStateException.
     */
    public void setBuilder(AbstractOperation abstractoperation)
    {
        builder = abstractoperation;
    }

    public ActivityReporter lookup(ModelId modelId, ServerType serverType, boolean flag)
    {
        Preconditions.checkNotNull(modelId, serverType);
        if(serverType == ServerType.LOCAL_ONLY)
            return create(modelId);
        // The attached source is asked with LOCAL_ONLY so it answers for its own models instead of
        // routing again. With no source for the type the result is null, and the flag goes unused.
        ModelSource source = (ModelSource)overrides.get(serverType);
        if(source == null)
            return null;
        else
            return source.lookup(modelId, ServerType.LOCAL_ONLY, flag);
    }

    /**
     * Puts a model straight into the cache, bypassing the builder; unlike create, it adds no
     * listeners or owner.
     */
    public void register(ModelId modelId, ActivityReporter model)
    {
        assert modelId == ModelId.terminal;
        objects.put(modelId, model);
    }

    private synchronized ActivityReporter create(ModelId modelId)
    {
        if(objects.containsKey(modelId))
            return (ActivityReporter)objects.get(modelId);
        if(builder == null)
            throw new IllegalStateException("Builder has not been set.");
        ActivityReporter model = builder.sendRequest(modelId);
        // A null result from the builder is not cached, so the next lookup of that id asks the
        // builder again.
        if(model != null)
        {
            objects.put(modelId, model);
            for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
                model.addListener((StateListener)iterator.next());
            if(context != null && model instanceof CommitPhaseModel)
                ((CommitPhaseModel)model).addMember(context);
        }
        return model;
    }

    public void enable()
    {
        dispatcher.setStarted(true);
    }

    public void disable()
    {
        dispatcher.reset();
    }

    public void addCommand(Lifecycle command)
    {
        dispatcher.addCommand(command);
    }

    public void addMessage(Result message)
    {
        dispatcher.addMessage(message);
    }

    public void addFilter(ConnectionHandler filter)
    {
        dispatcher.addFilter(filter);
    }

    public void removeFilter(ConnectionHandler filter)
    {
        dispatcher.removeFilter(filter);
    }

    public ComponentStatus getStatus()
    {
        return dispatcher.getStatus();
    }

    public synchronized void setOwner(StatusListener owner)
    {
        // With assertions on, an owner may only be set while none is set, or re-set to the same
        // one. Each cached CommitPhaseModel drops the old owner as a member and gains the new one.
        assert context == null || context == owner;
        for(Iterator iterator = objects.values().iterator(); iterator.hasNext();)
        {
            ActivityReporter model = (ActivityReporter)iterator.next();
            if(model instanceof CommitPhaseModel)
            {
                if(context != null)
                    ((CommitPhaseModel)model).removeMember(context);
                if(owner != null)
                    ((CommitPhaseModel)model).addMember(owner);
            }
        }

        context = owner;
    }

    // Kind 0 returns every model, 1 only context models, 2 only filters.
    public synchronized List getItems(int i)
    {
        // Any kind other than 0, 1 or 2 matches nothing and yields an empty list; a new list is
        // built on each call.
        List list = new ArrayList();
        for(Iterator iterator = objects.values().iterator(); iterator.hasNext();)
        {
            ActivityReporter model = (ActivityReporter)iterator.next();
            boolean flag = false;
            switch(i)
            {
            case 0:
                flag = true;
                break;

            case 1:
                if(model instanceof CommitPhaseModel)
                    flag = true;
                break;

            case 2:
                if(model instanceof Refreshable)
                    flag = true;
                break;
            }
            if(flag)
                list.add(model);
        }

        return list;
    }

    public String toString()
    {
        return super.toString() + " DOMAIN:" + domain;
    }

    public void addChangeHandler(Refreshable2 refreshable)
    {
        dispatcher.addObserver(refreshable);
    }

    static void reloadFilters(ResourceRegistry registry)
    {
        // A model that is both Refreshable and ConnectionHandler is only refreshed, never closed.
        for(Iterator iterator = registry.objects.values().iterator(); iterator.hasNext();)
        {
            Object model = iterator.next();
            if(model instanceof Refreshable)
                ((Refreshable)model).refresh();
            else if(model instanceof ConnectionHandler)
                ((ConnectionHandler)model).close();
        }
    }

    Map objects;
    private StatusListener context;
    private AbstractOperation builder;
    private final Set domain;
    private Map overrides;
    private final ModelSource parent;
    private final RetryingNotifier dispatcher;

    /**
     * The listener hears of changes in every model held here, those created later included.
     */
    public synchronized void addListener(StateListener listener)
    {
        // The list does not check for duplicates, so adding the same listener twice stores it
        // twice and passes it to each model twice.
        listeners.add(listener);
        for(Iterator iterator = objects.values().iterator(); iterator.hasNext();)
            ((ActivityReporter)iterator.next()).addListener(listener);
    }

    private final List listeners = new ArrayList();
}
