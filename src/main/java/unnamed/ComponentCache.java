/*
 * Keeps one shared object per request key in objectsByKey, building it on the first request and
 * returning the same instance afterwards. A second map, tablesByKey, indexes the lists and tables
 * already built by a TableKey made from a column definition and its two signals. Table and view
 * requests check that index before building anything, so a new request can reuse or merge stores
 * that already cover its columns. Most new objects are also passed to the RadioLinkRegistry, and
 * resolveTable simply forwards to the ComponentFactory9 delegate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.ContextId;

public final
class ComponentCache implements SharedMarker
{
    /**
     * Keyed by the request object itself (BoundInstance, VlanPortConfig, TableRadioObjectKey or
     * PairKey); each getter casts what it finds, so one key must always be used through the same
     * getter.
     */
    private final Map
    objectsByKey = new HashMap();
    /**
     * Keyed by TableKey; one store can sit under several keys here, one for each column that
     * registerOpTable recorded for it.
     */
    private final Map
    tablesByKey = new HashMap();
    private final ListenerRegistry factory;
    private final RadioLinkRegistry 		registry;
    private final ComponentFactory9 delegate;


    public ComponentCache(ListenerRegistry factory,
                          RadioLinkRegistry				registry,
                          ComponentFactory9 delegate)
    {
        this.delegate = delegate;
        this.registry = registry;
        this.factory = factory;
    }


    public final ArrayValue getOrCreateValue(BoundInstance scalarId)
    {
        BoundValueHolder	cp;

        // On a miss, a BoundValueHolder is built from the listener registry's model and passed to
        // register, which fills both maps and the registry.
        if ((cp = (BoundValueHolder) objectsByKey.get(scalarId)) == null)
        {
            cp = new BoundValueHolder(scalarId,
                                   this.factory.getModel(),
                                   this.factory);

            register(scalarId, cp);
        }
        return cp;
    }


    public final IndexedStore getOrCreateView(VlanPortConfig key)
    {
        ReadOnlyList 	list;
        Object 		marker;

        // A list already cached for this key is returned at once; otherwise the TableKey lookup
        // decides whether the list wraps an existing table or stands alone.
        if ((list = (ReadOnlyList) objectsByKey.get(key)) == null)
        {
            // The final false matches the TableKey that registerOpTable stores, so this finds a
            // table built by an earlier getOrCreateTableFor call for the same definition and
            // signals.
            if (((marker = tablesByKey.get(new TableKey(key.getDefinition(),
                                                         key.getSource(),
                                                         key.getTarget(),
                                                         false)))
                 instanceof SharedPropertyStore))
            {
                // A list over an existing table goes only into objectsByKey; it is neither indexed
                // nor registered, because the table it wraps already is.
                list = new ReadOnlyList(key,
                                        (SharedPropertyStore) marker);
                this.objectsByKey.put(key, list);
            }
            else
            {
                list = new ReadOnlyList(key,
                                        this.factory.getFactory(),
                                        this.factory.getModel());

                register(key, list);
            }
        }
        return list;
    }

    public final SharedPropertyStore
    getOrCreateTableFor(TableRadioObjectKey table)
    {
        SharedPropertyStore sp;

        if ((sp = (SharedPropertyStore) objectsByKey.get(table)) == null)
        {
            // Collects the distinct stores that already cover any requested column, using a list's
            // backing model where a ReadOnlyList was found; for example, columns A and B both held
            // by store S give ml = [S].
            List ml = new ArrayList();

            for (int i = 0 ; i < table.values().length ; i ++)
            {
                Object marker = null;
                
                if ((marker = this.tablesByKey.get(new TableKey(table.values()[i],
                                                                 table.createSignal(),
                                                                 table.createSyncSignal(),
                                                                 false)))
                    != null)
                {
                    SharedPropertyStore mq1 = null;
                    if (marker instanceof ReadOnlyList)
                    {
                        mq1 = ((ReadOnlyList)marker).getBackingModel();
                    }
                    else if (marker instanceof SharedPropertyStore)
                    {
                        mq1 = (SharedPropertyStore)marker;
                    }
                    else
                    {
                        assert(false):"Must be a list or a table";
                    }
                    // contains() prevents one store from being added twice when it covers several
                    // requested columns.
                    if ((mq1 != null) && 
                        !ml.contains(mq1))
                    {
                        ml.add(mq1);
                    }
                }
            }

            SharedPropertyStore [] list;

            // Existing tables are merged only for an immediate, non-notify request, and only while
            // they have not read or one of them holds every column asked for (a table that has
            // read would drop its columns on reading new ones); otherwise a new table is made and
            // indexed under every column.
            if (((list = ((SharedPropertyStore [])ml.toArray(new SharedPropertyStore[0])))
                 .length != 0) &&
                table.hasNoDelay() && 
                ! table.isNotify() &&
                (! list[0].isActive4() || list.length == 1
                        && Arrays.asList(list[0].getChildren()).containsAll(Arrays.asList(table.values()))))
            {
                // mergeTables folds every other store into list[0], which then becomes the single
                // store indexed under each requested column.
                sp = mergeTables(list);
                // The merged table takes the request's columns, assertions on or off.
                boolean updated = sp.updateModel(table);
                registerOpTable(table, sp);
                
                // These checks run only with assertions enabled; the first flags a single existing
                // store that could not take the new columns, and the second flags any merge of
                // more than one store.
                assert(list.length != 1 || updated) :
                    list[0] + " already retrieved cannot get " + table;
                
                assert(list.length <= 1) : 
                    "already retrieved cannot get " + table;
            }
            else
            {
                // A fresh store is indexed under every requested column and, unlike the merged
                // case, is registered with the registry.
                sp = new SharedPropertyStore(table, 
                                                 this.factory.getFactory(),
                                                 this.factory.getModel());
                registerOpTable(table, sp);
                this.registry.register(sp);
            }
        }
        return sp;
    }

    /**
     * Expects at least one table, since tables[0] is read unconditionally; it returns that first
     * table after merging the rest into it.
     */
    private static SharedPropertyStore mergeTables(SharedPropertyStore [] tables)
    {
        SharedPropertyStore sp0 = tables[0];
        
        for (int i = 1 ; i < tables.length ; i ++)
        {
            sp0.merge(tables[i]);
        }
        return sp0;
    }

    public final ArrayValue 
    getOrCreateSummary(BoundInstance interval)
    {
        ArrayValue 	hp;

        if ((hp = (ArrayValue) this.objectsByKey.get(interval)) == null)
        {
            // Summaries are kept only in objectsByKey; they are neither indexed in tablesByKey nor
            // registered.
            hp = new NullSource(interval, this.factory);
            this.objectsByKey.put(interval, hp);
        }
        return hp;
    }

    public final ArrayValue 
    getOrCreateRecord(PairKey index)
    {
        ValueHolder3	rp;

        if ((rp = (ValueHolder3) this.objectsByKey.get(index)) == null)
        {
            // Records are registered with the registry but not indexed by TableKey, so table
            // requests never find them.
            rp = new ValueHolder3(index, this.factory);

            this.objectsByKey.put(index, rp);
            this.registry.register(rp);
        }
        return rp;
    }

    /**
     * Wraps a single column in a table key, so single-column lookups go through the same reuse and
     * merge logic as full table requests.
     */
    public final DataTable lookup(ContextId 	partition,
                                         ProfileKey 		column)
    {
        return getOrCreateTableFor(TableRadioObjectKey.forKey(partition, 
                                                                     new ProfileKey[]{column}));
    }

    /**
     * Indexes the object under the TableKey built from its key, caches it under the key itself and
     * registers it.
     */
    private void register(VlanPort key, RadioLink table)
    {
        this.tablesByKey.put(new TableKey(key), table);
        this.objectsByKey.put(key, table);
        this.registry.register(table);
    }

    /**
     * Each column gets its own TableKey pointing to the same store, which is what lets later
     * requests find and merge it; registering with the registry is left to the caller.
     */
    private void registerOpTable(TableRadioObjectKey table, RadioLink sp)
    {
        ProfileKey[] objects = table.values();
        
        for (int i = 0 ; i < objects.length ; i ++)
        {
            this.tablesByKey.put(new TableKey(objects[i],
                                              table.createSignal(),
                                              table.createSyncSignal(),
                                              false), sp);
        }
        this.objectsByKey.put(table, sp);
    }
    public final ArrayValue resolveTable(ModelIdentifier modelIdentifier, ContextId context, boolean modifiable, ValueProducer register)
    {
        return this.delegate.resolveTable(modelIdentifier,
                                           context, modifiable, register);
    }
}
