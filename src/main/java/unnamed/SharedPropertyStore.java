/*
 * A table whose rows are layers in a LayerStore, where count says how many layers are exposed as
 * rows and is capped by the store's layer count. It is tied to a TableRadioObjectKey that carries
 * its keys, delay, and notify and sync flags. updateModel widens that key with another one, and
 * merge folds another store's state and layers into this one. loadRows rebuilds the layers from
 * row maps and puts layers holding only default values after the others.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.ConnectionManager;

public final class SharedPropertyStore implements RadioLink, DataTable, PropertyNotifier
{
    /**
     * Number of layers exposed as rows, starting at 0. getValueAt and setValueAt reject indexes at
     * or beyond it, clear raises it by one, and removeRow lowers it by one.
     */
    int count = 0;

    TableRadioObjectKey model;

    /**
     * Created before the store because the LayerStore constructor receives it.
     */
    final DeferredRunner deferred = new DeferredRunner( this );

    final LayerStore store;

    final CallbackList callbacks;

    private final UpdateQueue updateQueue;

    /**
     * Cleared by start and updateModel; merge keeps it set only when both stores are dirty.
     */
    boolean dirty;

    ValidationErrors state = ValidationErrors.EMPTY;

    private OpPanel opPanel;

    public SharedPropertyStore( TableRadioObjectKey model, UpdateQueue queue,
            ConnectionManager mfFactory )
    {
        store = new LayerStore( this, deferred );
        this.updateQueue = queue;
        this.model = model;
        final ConnectionManager panelFactory = mfFactory;
        this.opPanel = new OpPanel( this.model, new ListResultHandler( this ),
                panelFactory );
        this.callbacks = new CallbackList( opPanel );
    }

    public final Object getValueAt( int row, Source at )
    {
        // Only the upper bound is checked here; a negative row is passed straight on to the store.
        if( row >= count )
        {
            throw new ArrayIndexOutOfBoundsException( row );
        }
        return store.get( row, at );
    }

    public final boolean setValueAt( int layerIndex, Source source, Object value )
    {
        if( layerIndex >= count )
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        return store.put( layerIndex, source, value );
    }

    /**
     * Exposes one more layer as a row. With 3 layers, count 2 becomes 3, while count 3 throws
     * MaxListSizeException carrying the layer count.
     */
    public final void clear()
    {
        int layerCount;
        if( ( layerCount = store.layerCount() ) <= count )
        {
            throw new MaxListSizeException( getColumnCount() );
        }
        count++;
    }

    /**
     * Resolves the layers at the row, then lowers count and clears the callback list; count is not
     * checked against 0.
     */
    public final void removeRow( int row )
    {
        store.resolveLayers( row );
        count--;
        callbacks.clear();
    }

    public final int getRowCount()
    {
        return count;
    }

    public final int getColumnCount()
    {
        return store.layerCount();
    }

    public final String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( StringUtils.getSimpleClassName( this ) );
        sb.append( ": " ); //$NON-NLS-1$
        sb.append( model.getKey() );
        sb.append( " [" ); //$NON-NLS-1$
        ProfileKey[] keys;
        int i;
        // Each key is followed by a comma, so two keys print as [a,b,].
        final int length = ( keys = model.values() ).length;
        for( i = 0; i < length; i++ )
        {
            sb.append( keys[ i ] );
            sb.append( "," ); //$NON-NLS-1$
        }
        sb.append( "]" ); //$NON-NLS-1$
        return sb.toString();
    }

    /**
     * Returns false whenever the model has a delay or the notify flag. Otherwise it returns true
     * when every entry is either keyed by DEFAULT_SOURCE or holds Constants.DEFAULT, so an empty
     * map also gives true.
     */
    private boolean isDefaultOnly( Map map )
    {
        Object key, val;
        if( !model.hasNoDelay() || model.isNotify() )
        {
            return false;
        }
        final Iterator iterator = map.keySet().iterator();
        while( iterator.hasNext() )
        {
            // Both tests compare by identity, not equals.
            if( ( key = iterator.next() ) == DataTable.DEFAULT_SOURCE || ( val = map.get( key ) ) == Constants.DEFAULT )
            {
                continue;
            }
            return false;
        }
        return true;
    }

    public final Togglable getModel()
    {
        return callbacks.getOwner();
    }

    public final boolean isReady()
    {
        return store.hasAny();
    }

    public final ValidationErrors getSnapshot()
    {
        return state;
    }

    public final void setHandler( EventScheduler handler )
    {
        store.registerAll( handler, model );
    }

    public final void start()
    {
        // The store reset runs between hold and release on the DeferredRunner.
        deferred.hold();
        dirty = false;
        state = ValidationErrors.EMPTY;
        store.reset();
        deferred.release();
    }

    public final void onAdded( Callback2 change )
    {
        callbacks.add( change );
    }

    public final void onRemoved( Callback2 change )
    {
        callbacks.addLast( change );
    }

    public final void onChanged( Callback2 change )
    {
        callbacks.remove( change );
    }

    public final void addListener( Callback2 listener )
    {
        callbacks.setClearHandler( listener );
    }

    /**
     * Returns false only for a sync model.
     */
    public final boolean isActive5()
    {
        if( model.isSync() )
        {
            return false;
        }
        return true;
    }

    public final boolean isActive()
    {
        return callbacks.isNonEmpty();
    }

    public final boolean isActive4()
    {
        return dirty;
    }

    /**
     * Merges another key into this model. Both keys must share the same key and sync flag, which
     * is checked only by assertions.
     */
    public final boolean updateModel( TableRadioObjectKey other )
    {
        TableRadioObjectKey op;
        TableRadioObjectKey mdl;
        Object[] keys;
        boolean containedAllKeys;
        int delay;
        op = other;
        final Set opKeysSet = new HashSet( Arrays.asList( op.values() ) );
        final Set modelKeysSet = new HashSet( Arrays.asList( this.model
                .values() ) );
        assert op.isSync() == this.model.isSync();
        assert op.getKey().equals( this.model.getKey() );
        // True when the other key holds at least one key this model lacks.
        containedAllKeys = !modelKeysSet.containsAll( opKeysSet );
        final boolean newNotify = this.model.isNotify() || op.isNotify();
        mdl = this.model;
        delay = mdl.getDelay();
        // The delay is this model's own, unless this model has none and the other has one. When
        // both have a delay, the smaller one wins: 500 and 200 give 200. Notify is on if either
        // key has it.
        if( mdl.hasNoDelay() && !( op = other ).hasNoDelay() )
        {
            delay = op.getDelay();
        }
        if( !op.hasNoDelay() && !mdl.hasNoDelay() )
        {
            delay = Math.min( op.getDelay(), mdl.getDelay() );
        }
        final int newDelay = delay;
        // Only a change in keys, delay or notify rebuilds the model with the union of keys, clears
        // dirty and state, and returns true.
        if( containedAllKeys || newDelay != this.model.getDelay()
                || newNotify != this.model.isNotify() )
        {
            modelKeysSet.addAll( opKeysSet );
            keys = modelKeysSet.toArray( new ProfileKey[ 0 ] );
            this.model = TableRadioObjectKey.forKeyFlags( this.model.getKey(), (ProfileKey[])keys, newDelay, newNotify,
                this.model.isSync() );
            this.dirty = false;
            this.state = ValidationErrors.EMPTY;
            // The panel receives only the other key's keys, not the union.
            this.opPanel.setItems((ProfileKey[]) opKeysSet.toArray(new ProfileKey[opKeysSet.size()]));
            return true;
        }
        return false;
    }

    public final void handle( String text )
    {
        updateQueue.enqueue( model.getKey(), model.values(), text );
    }

    /**
     * Produces "notify 500" for a notify model with delay 500, "500" without notify, and an empty
     * string when there is neither.
     */
    public final String getLabel()
    {
        StringBuffer sb = new StringBuffer();
        if( model.isNotify() )
        {
            sb.append( "notify " ); //$NON-NLS-1$
        }
        if( !model.hasNoDelay() )
        {
            sb.append( model.getDelay() );
        }
        return sb.toString();
    }

    public final Object[] getChildren()
    {
        return model.values();
    }

    /**
     * Copies each layer of the other store into the layer at the same index here; for a key
     * present in both, the other store's value wins.
     */
    public final void merge( SharedPropertyStore other )
    {
        dirty = dirty && other.dirty;
        state = state.merge( other.state );
        for( int layerIndex = 0; layerIndex < this.store.layerCount(); layerIndex++ )
        {
            Map sourceLayer = (Map) this.store.layers.get( layerIndex );
            Map targetLayer = (Map) other.store.layers.get( layerIndex );
            sourceLayer.putAll( targetLayer );
        }
    }

    // Rebuilds the layers from the given rows; layers holding only defaults are placed last.
    static void loadRows( SharedPropertyStore target, List rows )
    {
        // Row maps must carry their DottedNumber row key under DEFAULT_SOURCE, and that entry is
        // stored along with the others.
        target.count = 0;
        List defaultOnlyLayers = new ArrayList();
        List otherLayers = new ArrayList();
        target.store.reset();
        for( int i = 0; i < rows.size(); i++ )
        {
            Map row = (Map) rows.get( i );
            DottedNumber rowKey = (DottedNumber) row.get( DataTable.DEFAULT_SOURCE );
            for( Iterator iterator = row.keySet().iterator(); iterator.hasNext(); )
            {
                Object key = iterator.next();
                target.store.putKeyed( rowKey, key, row.get( key ) );
            }
        }
        target.store.pruneEmpty();
        for( int i = 0; i < target.store.layerCount(); i++ )
        {
            Map layer = target.store.snapshot( i );
            if( target.isDefaultOnly( layer ) )
            {
                defaultOnlyLayers.add( layer );
            }
            else
            {
                otherLayers.add( layer );
            }
        }
        // Non-default layers are rewritten from index 0 up, and each raises count. Default-only
        // layers then go after them without raising count, so they are stored but not exposed as
        // rows. With 3 layers of which one is default-only, count ends at 2 and getValueAt(2)
        // throws until clear raises count.
        for( int i = 0; i < otherLayers.size(); i++ )
        {
            int layerIndex = target.count++;
            Map layer = (Map) otherLayers.get( i );
            for( Iterator iterator = layer.keySet().iterator(); iterator.hasNext(); )
            {
                Object key = iterator.next();
                target.store.put( layerIndex, key, layer.get( key ) );
            }
        }
        int layerIndex = target.count;
        for( int i = 0; i < defaultOnlyLayers.size(); i++ )
        {
            Map layer = (Map) defaultOnlyLayers.get( i );
            for( Iterator iterator = layer.keySet().iterator(); iterator.hasNext(); )
            {
                Object key = iterator.next();
                target.store.put( layerIndex, key, layer.get( key ) );
            }
            layerIndex++;
        }
    }

    /**
     * DEFAULT_SOURCE is always included; any other key must be one of keys by identity, so an
     * empty array includes only DEFAULT_SOURCE.
     */
    static boolean isKeyIncluded( Object key, ProfileKey[] keys )
    {
        if( key != DataTable.DEFAULT_SOURCE )
        {
            for( int i = 0; i < keys.length; i++ )
            {
                if( keys[ i ] == key )
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
