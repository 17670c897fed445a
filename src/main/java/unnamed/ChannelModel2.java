/*
 * Controller over an array of EthernetPort items that views read and write by index, layered on an
 * AccessSettings backing and a ModeSelection selector. Each per-item setter compares the new value
 * with the current one and calls notifyWith(true) only on a real change. Several methods pass
 * straight through to the backing. onEvent reacts to selector events: it copies per-port VLAN id,
 * tag mode and description from the selected port type's hardware sets into the items, and first
 * resets them when moving away from a type that supported the feature. setItems must be called
 * before any indexed method, because items starts out null.
 */
package unnamed;

import wmt.common.components.VlanTagMode;
import wmt.common.framework.ActivityReporter;
import wmt.common.framework.Attributes2;
import wmt.common.framework.ConnectionHandler;
import wmt.common.framework.Descriptor;

/**
 * Model of the channel items
 */
public final class ChannelModel2
	extends wmt.common.framework.BaseController
	implements ChannelItems
{
    /**
     * Registered as both dependant and child in the constructor; onOk, the highlight methods,
     * isExpanded and the backing-value methods delegate to it.
     */
    private AccessSettings backing;
    /**
     * Null until setItems runs; the array is stored and handed out by getItems without copying, so
     * changes made through either path affect the same elements.
     */
    private EthernetPort[] items;
    private ModeSelection selector;
    private int maxLength = 96;
    /**
     * Selector value seen at the previous selector event, or null before the first one; onEvent
     * uses it to detect leaving a type that supports the feature.
     */
    private EthPortType lastSource = null;
    private boolean dirtyFlag = false;
    
    /**
     * Constructor for ChannelModel2.
     */
    public ChannelModel2( final Descriptor context, final AccessSettings model, final ModeSelection selector )
    { 
        super( context );
        // model must be non-null; the casts below also need both objects to implement
        // ConnectionHandler and ActivityReporter, or a ClassCastException is thrown.
        Checks.notNull(model);
        this.backing = model;
        this.selector = selector;
        
        
        addDependant( (ConnectionHandler)this.backing );
        
        addDependant( (ConnectionHandler)this.selector );
        
        addChild( (ActivityReporter)this.backing );
        addChild( (ActivityReporter)this.selector );
    }

    public final int getItems2()
    {
        return items.length;
    }
    
    public final String getItemName( final int key )
    {
        return  items[key].getName();
    }
    
    public final void setItemName( final int key, final String name )
    {
    	// Names longer than 60 characters are rejected before any comparison; a null name throws
    	// NullPointerException at length().
    	if (name.length() > 60)
        {
            throw new ArgumentFormatException();
        }

        // An unchanged name sends no notification.
        if (!( getItemName( key ).equals( name ) ))
        {
            items[key].setName( name );
            notifyWith( true );
        }
    }
    
    private void setItemObject( final int key, final PortMode valid )
    {
        // The explicit check keeps a null mode from being stored, since the equals comparison
        // below would treat null as different.
        if (valid == null)
            throw new NullPointerException();
            
        if (!( this.items[key].getPortMode().equals( valid ) ))
        {
            items[key].setPortMode( valid );
            notifyWith( true );
        }
    }

    public final boolean isItemValid( final int key )
    {
    	// Valid means a port mode code from 1 to 3; for example code 0 or 4 counts as invalid.
    	return  items[key].getPortMode().getCode() > 0 && items[key].getPortMode().getCode() < 4;
    }

    public final void setItemValid( final int key, final boolean valid )
    {
        // Returns early when the state already matches; otherwise true maps to PortMode.VALID and
        // false to PortMode.INVALID, and setItemObject notifies.
        if (isItemValid( key ) == valid)
            return;
        if (valid)
            setItemObject( key, PortMode.VALID );
        else
            setItemObject( key, PortMode.INVALID );
    }

    public final void setItemDuplex( final int key, final DuplexMode duplex )
    {
        if (duplex == null)
            throw new NullPointerException();
            
        // Duplex, speed and mode are compared by id rather than by equals, so two objects with the
        // same id count as no change.
        if (this.items[key].getConnector().getId()
            != duplex.getId())
        {
            items[key].setConnector( duplex );
            notifyWith( true );
        }
    }

    public final void setItemSpeed( final int key, final EthernetSpeed speed )
    {
        if (speed == null)
            throw new NullPointerException();
            
        if (this.items[key].getSpeed().getId()
            != speed.getId())
        {
            items[key].setSpeed( speed );
            notifyWith( true );
        }
    }

    public final void setItemMode( final int key, final MdiMode mode )
    {
        if (mode == null)
            throw new NullPointerException();
            
        // The MdiMode value is stored as the item's flow control.
        if (this.items[key].getFlowControl().getId()
            != mode.getId())
        {
            items[key].setFlowControl( mode );
            notifyWith( true );
        }
    }

    public final boolean isItemEnabled( final int key )
    {
        return items[key].isEnabled();
    }
    
    public final void setAllEnabled( final boolean enabled )
    {
        boolean valueChanged = false;
        
        final int itemCount = items.length;
        // Every item that differs is updated, and one notification is sent at the end no matter
        // how many changed.
        for (int i = 0; i < itemCount; i++)
        if (isItemEnabled( i ) != enabled)
        {
            items[i].setEnabled( enabled );
            valueChanged = true;
        }
        if (valueChanged)
            notifyWith( true );
    }

    public final boolean onOk()
    {
        // Returns whatever the backing's releaseDependants reports.
        return backing.releaseDependants();
    }
    
    public final void setHighlighted( final boolean highlighted )
    {
        backing.setHighlighted( highlighted );
    }

    public final boolean clearRegistrations()
    {
        // Only reads the backing's highlighted state; nothing is cleared here.
        return backing.getHighlighted();
    }

    public final String getItemDescription( int key )
    {
        return  items[key].getTag();
    }

    public final void setItemDescription( final int key, final String description )
    {
        if (description == null)
        {
            throw new NullPointerException();
        }
        // Null is rejected first, then an equal description sends no notification.
        if (!( getItemDescription( key ).equals( description ) ))
        {
            items[key].setTag( description );
            notifyWith( true );
        }
    }
	
    public final int getItemOrder( final int key )
    {
        return items[key].getOrder();
    }
	
    public final void setAllOrder( final int value )
    {
        boolean valueChanged = false;
        
        final int itemCount = items.length;
        // Same pattern as setAllEnabled: update each differing item, then notify once.
        for (int i = 0; i < itemCount; i++)
        if (getItemOrder( i ) != value)
        {
            items[i].setOrder( value );
            valueChanged = true;
        }
        if (valueChanged)
            notifyWith( true );
    }

    /**
     * Maximum length.
     * @return int
     */
    public final int getMaxLength()
    {
        return maxLength;
    }

    public final EthernetPort[] getItems()
    {
        return items;
    }

    public final void setItems( final EthernetPort[] items )
    {
        this.items = items;
    }
    
    public final boolean isExpanded()
    {
        return backing.isExpanded();
    }

    public final void setExpanded( final boolean onOk )
    {
        // The write goes to backing.setActive, while isExpanded reads backing.isExpanded.
        backing.setActive( onOk );
    }

    public final FailureDetectionMode getBackingValue()
    {
        return backing.getItems2();
    }

    public final void setBackingValue( final FailureDetectionMode value )
    {
        backing.setMode( value );
    }

    protected final void onEvent( final Attributes2 source )
    {
        // Only selector events run the copy below; every event, from any source, ends in
        // notifyWith(false).
        if (source.getSource() == selector)
        {
        	EthPortType newSource = selector.getItems2();
        	EthernetVlanPortSet[] newSources = newSource.getHardware();
        	// Remembers whether batching was already on, so this method neither starts nor ends a
        	// batch that an outer caller owns; the finally block undoes only its own change.
        	final boolean lock = isBatching();
            try
            {
                if (!lock)
                    setBatching( true );
                // Reset case: there was a previous type, it differs from the new one, and the old
                // type supported the feature while the new one does not.
                if ( lastSource != null && lastSource != newSource
                    && !newSource.supportsFeature() && lastSource.supportsFeature() )
                {
                    /** Reset the items when leaving a source that supported the feature */
                    for (int i = 0; i < items.length; i++)
                    {
                        // Item i gets VLAN id i + 1, so items 0 to 3 get 1 to 4, and tag mode
                        // DO_NOTHING; only the first four items get the description "1-4095".
                        items[i].setVlanId( i + 1 );
                        applyTagMode( i, VlanTagMode.DO_NOTHING ); 
                        if (i < 4)
                            setItemDescription( i, "1-4095" );
                    }
                }
                // Updated before the copy, so the next selector event compares against this type.
                lastSource = newSource;

                if (newSource.supportsFeature())
                {
                    // Each member index j of each hardware set writes into items[j], so a later
                    // set overwrites an earlier one at the same index; j must be below
                    // items.length. Null values leave the item unchanged, and descriptions are
                    // applied only for j below 4.
                    for (int i = 0; i < newSources.length; i++)
                    {
                    	EthernetVlanPortSet portSet = newSources[i];
                        for (int j = 0; j < portSet.size(); j++)
                        {
                            if (!portSet.isMember( j )) continue;
                            
                            Integer vlanId = portSet.getVlanId( j );
                            VlanTagMode tagMode = portSet.getTagMode( j );
                            String description = portSet.getDescription( j );
                            
                            if (vlanId != null) items[j].setVlanId( vlanId.intValue() );
                            if (tagMode != null) applyTagMode( j, tagMode );
                            if ( description != null && j < 4 ) 
                                setItemDescription( j, description );
                        }
                    }
                }
            }
            finally
            {
                if (!lock)
                    setBatching( false );
            }
        }
        notifyWith( false );
    }

    /**
     * Sets the maxLength.
     * @param maxLength The maxLength to set
     */
    public final void setMaxLength( final int maxLength )
    {
        this.maxLength = maxLength;
    }

    /**
     * Sets the dirtyFlag
     * @param dirtyFlag The dirtyFlag to set
     */
    public final void setDirtyFlag( final boolean dirtyFlag )
    {
        this.dirtyFlag = dirtyFlag;
    }

    /**
     * Gets the dirtyFlag
     * @return boolean
     */
    public final boolean getDirtyFlag()
    {
        return dirtyFlag;
    }
    
    public final int getItemLevel( final int key )
    {
        return items[key].getVlanId();
    }

    public final void setItemLevel( final int key, final int level )
    {
        // setVlanId reports whether the value changed, and that result decides whether a
        // notification is sent; setItemWidth follows the same pattern with priority.
        notifyIfChanged( items[key].setVlanId( level ) );
    }

    public final int getItemWidth( final int key )
    {
        return items[key].getPriority();
    }

    public final void setItemWidth( final int key, final int width )
    {
        notifyIfChanged( items[key].setPriority( width ) );
    }

    public final unnamed.VlanTagMode getItemTagMode( final int itemID ) {
    	// The tag type is kept in the item's duplex field, which is where applyTagMode writes it.
    	return items[itemID].getDuplex();
    }

    public final VlanEgressMode getItemTagType( final int itemID ) {
        // The egress mode is kept in the item's STP mode field, which is where applyTagMode writes
        // it.
        return items[itemID].getStpMode();
    }
    
    private void notifyIfChanged( final boolean changed ) {
        if (changed) notifyWith( true );
    }
    
    /**
     * Set VLAN tag mode of an item.
     */
    public final void setTagMode( final int itemID, final VlanTagMode value )
    {
        // Runs the two writes made by applyTagMode inside one batch.
        setBatching( true );
        applyTagMode(itemID, value);
        setBatching( false );
    }
    
    private void applyTagMode( final int itemID, final VlanTagMode value ) {
        // Splits the framework tag mode into this package's tag type, stored through setDuplex,
        // and an egress mode, stored through setStpMode; each part notifies on its own if it
        // changed.
        final unnamed.VlanTagMode type = value.getTagType();
        notifyIfChanged( items[itemID].setDuplex(type) );
        
        final VlanEgressMode mode = value.getTagMode();
        notifyIfChanged( items[itemID].setStpMode(mode) );
    }
}
