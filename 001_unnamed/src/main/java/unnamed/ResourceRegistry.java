package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.ChangeHandler;
import wmt.common.framework.ContextModel;
import wmt.common.framework.DispatchCommand;
import wmt.common.framework.DispatchMessage;
import wmt.common.framework.DispatchStatus;
import wmt.common.framework.ModelContext;
import wmt.common.framework.ModelDomain;
import wmt.common.framework.ModelFilter;
import wmt.common.framework.ModelObject;

/**
 * Holds local models, created on demand by the builder, and forwards lookups for other server
 * types to attached sources.
 */
public final class ResourceRegistry
    implements ModelSource, ModelDomain
{

    public void attach(ServerType serverType, ModelSource source)
    {
        // There is one source per server type, and a later attach replaces an earlier one.
        overrides.put(serverType, source);
    }

    public void reset()
    {
        overrides.clear();
        initOverrides();
    }

    public ResourceRegistry(ModelSource source)
    {
        builder = null;
        objects = new HashMap();
        domain = new HashSet();
        overrides = new HashMap();
        dispatcher = new RetryingNotifier(new TimeoutHandler2(this));
        parent = source;
        initOverrides();
    }

    private void initOverrides()
    {
        if(parent != null)
            attach(ServerType.TERMINAL, parent);
    }

    public void setBuilder(AbstractOperation abstractoperation)
    {
        builder = abstractoperation;
    }

    /**
     * LOCAL_ONLY is served here. Other types are delegated as LOCAL_ONLY, so the attached source
     * resolves them locally and is not forwarded again. An unattached type returns null.
     */
    public ModelObject lookup(ModelId modelId, ServerType serverType, boolean flag)
    {
        Preconditions.checkNotNull(modelId, serverType);
        if(serverType == ServerType.LOCAL_ONLY)
            return create(modelId);
        ModelSource source = (ModelSource)overrides.get(serverType);
        if(source == null)
            return null;
        else
            return source.lookup(modelId, ServerType.LOCAL_ONLY, flag);
    }

    public void register(ModelId modelId, ModelObject model)
    {
        // Only the terminal id is expected here.
        assert modelId == ModelId.terminal;
        objects.put(modelId, model);
    }

    /**
     * Each id is built at most once and then cached. A null from the builder is not cached, so the
     * next lookup asks again. It throws if no builder has been set and the id is not cached.
     */
    private synchronized ModelObject create(ModelId modelId)
    {
        if(objects.containsKey(modelId))
            return (ModelObject)objects.get(modelId);
        if(builder == null)
            throw new IllegalStateException("Builder has not been set.");
        ModelObject model = builder.sendRequest(modelId);
        if(model != null)
        {
            objects.put(modelId, model);
            // A model created while an owner is set joins that owner at once. setOwner handles
            // models that already exist.
            if(context != null)
                model.attachContext(context);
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

    public void addCommand(DispatchCommand command)
    {
        dispatcher.addCommand(command);
    }

    public void addMessage(DispatchMessage message)
    {
        dispatcher.addMessage(message);
    }

    public void addFilter(ModelFilter filter)
    {
        dispatcher.addFilter(filter);
    }

    public void removeFilter(ModelFilter filter)
    {
        dispatcher.removeFilter(filter);
    }

    public DispatchStatus getStatus()
    {
        return dispatcher.getStatus();
    }

    /**
     * Moves context models from the old owner to the new one. Passing null only detaches them. The
     * owner may only change from none, or be set to the same one again.
     */
    public synchronized void setOwner(ModelContext owner)
    {
        assert context == null || context == owner;
        for(Iterator iterator = objects.values().iterator(); iterator.hasNext();)
        {
            ModelObject model = (ModelObject)iterator.next();
            if(model instanceof ContextModel)
            {
                if(context != null)
                    model.detachContext(context);
                if(owner != null)
                    model.attachContext(owner);
            }
        }

        context = owner;
    }

    // Kind 0 returns every model, 1 only context models, 2 only filters.
    public synchronized List getItems(int i)
    {
        List list = new ArrayList();
        for(Iterator iterator = objects.values().iterator(); iterator.hasNext();)
        {
            ModelObject model = (ModelObject)iterator.next();
            boolean flag = false;
            switch(i)
            {
            case 0:
                flag = true;
                break;

            case 1:
                if(model instanceof ContextModel)
                    flag = true;
                break;

            case 2:
                if(model instanceof ModelFilter)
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

    public void addChangeHandler(ChangeHandler refreshable)
    {
        dispatcher.addObserver(refreshable);
    }

    /**
     * Reloads every cached model that is also a filter.
     */
    static void reloadFilters(ResourceRegistry registry)
    {
        for(Iterator iterator = registry.objects.values().iterator(); iterator.hasNext();)
        {
            Object model = iterator.next();
            if(model instanceof ModelFilter)
                ((ModelFilter)model).reload();
        }
    }

    Map objects;
    private ModelContext context;
    private AbstractOperation builder;
    private final Set domain;
    private Map overrides;
    private final ModelSource parent;
    private final RetryingNotifier dispatcher;
}
