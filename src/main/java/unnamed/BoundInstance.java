/*
 * Immutable key made of a context id, an owner ProfileKey, a DottedNumber slot, an int order, and
 * read-only and reversed flags. The static factories fill in fixed combinations of these fields.
 * Many of them pick slot 0 when the owner is enabled and slot 1 otherwise. equals and hashCode use
 * all six fields, so two keys that differ only in a flag are distinct. getSource and getTarget
 * each build a new SlotContext from the stored context id, and getPort merely forwards to
 * getTarget.
 */
package unnamed;

import wmt.common.framework.ContextId;

/**
* Port instance key type
*/
public final class BoundInstance implements VlanPort
{
    /**
     * Asserted non-null in the constructor; getDefinition, getKey and getVlanId all return this
     * same reference.
     */
    private final ProfileKey owner;
    /**
     * Not checked here, but equals, hashCode and toString call methods on it, so it must be
     * non-null for those to work.
     */
    private final DottedNumber slot;
    /**
     * Takes values such as 1000, 4000, 5000, 500, 0, or a caller's value, depending on the
     * factory; isSingle is true only for 0.
     */
    private final int order;
    
    public static BoundInstance ofPort( final ConfigNode port, final ProfileKey owner )
    {
        // An enabled owner gives slot 0 and a disabled one slot 1; going through ofSlot makes the
        // key read-only with order 1000.
        return ofSlot( port.getType(), owner, new DottedNumber( owner.isEnabled() ? 0 : 1 ) );
    }
    
    public static BoundInstance ofSlot( final ContextId port, final ProfileKey owner,
            final DottedNumber slot )
    {
        // ofSlot is the only factory that passes readOnly true; both ofPort overloads reach it, so
        // their keys are read-only as well.
        return new BoundInstance( port, owner, slot, 1000, true, false );
    }

    public static BoundInstance ofPortReversed( final ConfigNode port, final ProfileKey owner )
    {
        // Builds a key with order 4000, the enabled-based slot, and both flags false.
        return new BoundInstance( port.getType(), owner,
                owner.isEnabled() ? new DottedNumber( 0 ) : new DottedNumber( 1 ),
                4000, false, false );
    }

    public static BoundInstance ofOrder( final ContextId port, final ProfileKey owner,
                                         final int order )
    {
        // Same slot rule as ofPort, but the caller's order is kept and the key is writable and not
        // reversed.
        return new BoundInstance( port, owner,
                owner.isEnabled() ? new DottedNumber( 0 ) : new DottedNumber( 1 ),
                order, false, false );
    }

    public static BoundInstance ofSlotOrder( final ContextId port, final ProfileKey owner,
                                             final DottedNumber slot, final int order )
    {
        return new BoundInstance( port, owner, slot, order, false, false );
    }

    public static BoundInstance ofPortSlotOrder( final ConfigNode port, final ProfileKey owner,
                                                final DottedNumber slot, final int order )
    {
        return new BoundInstance( port.getType(), owner, slot,
                5000, false, true );
    }
    
    public static BoundInstance ofSlotOrderReversed( final ContextId port, final ProfileKey owner,
                                             final DottedNumber slot, final int order )
    {
        return new BoundInstance( port, owner, slot, order, false, true );
    }
    
    public static BoundInstance ofOrderReversed( final ContextId port, final ProfileKey owner,
                                                 final int order )
    {
        return ofSlotOrderReversed( port, owner, owner.isEnabled() ? new DottedNumber( 0 )
                : new DottedNumber( 1 ), 5000 );
    }

    public static BoundInstance ofPortSlot( final ConfigNode port, final ProfileKey owner,
                                                final DottedNumber slot )
    {
        // Order 0 with reversed set, so isSingle is true and getTarget passes true to SlotContext.
        return new BoundInstance( port.getType(), owner, slot, 0, false, true );
    }
    
    public static BoundInstance ofSlotReversed( final ContextId port, final ProfileKey owner,
                                             final DottedNumber slot )
    {
        return new BoundInstance( port, owner, slot, 0, false, true );
    }
    
    
    /** Port based instance key */
    public static BoundInstance ofPortDefault( final ConfigNode port, final ProfileKey owner )
    {
        return ofDefault( port.getType(), owner );
    }

    public static BoundInstance ofDefault( final ContextId port, final ProfileKey owner )
    {
        // Only the int chosen here varies: enabled gives 0, disabled gives 1, and ofOrderDefault
        // turns it into the slot.
        return ofOrderDefault( port, owner, owner.isEnabled() ? 0
                : 1 );
    }

    public static BoundInstance ofOrderDefault( final ContextId port, final ProfileKey owner,
                                                 final int order )
    {
        // The int parameter becomes the slot, not the order; for example ofOrderDefault(p, o, 3)
        // gives slot 3, getOffset 0 and isSingle true.
        return new BoundInstance( port, owner, new DottedNumber( order ),
                0, false, false );
    }

    public static BoundInstance ofSlotDefault( final ContextId port, final ProfileKey owner,
                                               final DottedNumber slot )
    {
        return new BoundInstance( port, owner, slot,
                0, false, false );
    }

    public static BoundInstance ofPortOrder( final ConfigNode port, final ProfileKey owner,
                                                        final int order1, final int order2 )
    {
        return new BoundInstance( port.getType(), owner, new DottedNumber( 1 ),
                order2, false, false );
    }

    public static BoundInstance ofFixedOrder( final ContextId port, final ProfileKey owner,
                                              final int order1, final int order2 )
    {
        return new BoundInstance( port, owner, new DottedNumber( 1 ),
                500, false, false );
    }

    public static BoundInstance ofReversedDefault( final ContextId port, final ProfileKey owner )
    {
        // Enabled-based slot with order 0, writable and reversed, so getSource and getTarget both
        // pass true.
        return new BoundInstance( port, owner,
                owner.isEnabled() ? new DottedNumber( 0 ) : new DottedNumber( 1 ),
                0, false, true );
    }

    /**
     * Constructor for BoundInstance
     * @param port
     * @param owner
     * @param slot
     */
    private BoundInstance( final ContextId port, final ProfileKey owner,
            final DottedNumber slot, final int order,
            final boolean readOnly, final boolean reversed )
    {
	    // Both asserts run only with assertions enabled; otherwise a null passes through and fails
	    // later in equals, hashCode or toString.
	    assert port != null;
	    assert owner != null;
	    
	    this.source = port;
	    this.owner = owner;
	    this.slot = slot;
	    this.order = order;
	    this.readOnly = readOnly;
	    this.reversed = reversed;
    }

    /**
     * Returns the slot.
     * @return DottedNumber
     */
    public final DottedNumber getInstance()
    {
        return slot;
    }

    /**
     * Returns the owner.
     * @return ProfileKey
     */
    public final ProfileKey getDefinition()
    {
        return owner;
    }
    
    /** @see java.lang.Object#equals(java.lang.Object) */
    public final boolean equals( final Object obj )
    {
        if (this == obj)
            return true;
        // The class is final, so this getClass test rejects exactly null and objects of other
        // types.
        if (obj == null || getClass() != obj.getClass())
            return false;
        final BoundInstance key = (BoundInstance)obj;
        // The primitive fields are compared before the three object equals calls.
        if (order != key.order)
            return false;
        if (readOnly != key.readOnly)
            return false;
        if (reversed != key.reversed)
            return false;
        if (!source.equals( key.source ))
            return false;
        if (!owner.equals( key.owner ))
            return false;
        if (!slot.equals( key.slot ))
            return false;
        return true;
    }
    
    /** @see java.lang.Object#hashCode() */
    public final int hashCode()
    {
        int result;
        // hashCode folds the same six fields that equals compares, with 31 as the multiplier and
        // each flag counted as 1 or 0, so equal keys hash alike.
        result = owner.hashCode();
        result = 31 * result + slot.hashCode();
        result = 31 * result + order;
        result = 31 * result + source.hashCode();
        result = 31 * result + (readOnly ? 1 : 0);
        result = 31 * result + (reversed ? 1 : 0);
        return result;
    }
    
    /** Returns true if the order is zero */
    public final boolean isSingle()
    {
        return order == 0;
    }
    
    /**
     * Returns the order of this instance.
     */
    public final int getOffset()
    {
        return order;
    }
    
    private ContextId source;
    private final boolean readOnly;
    private final boolean reversed;

    public final String toString()
    {
        // Prints the context id, a dot, the owner's name, then " instance " and the slot; the
        // flags and the order are left out.
        return source + "." + owner.getName() + " instance " + slot;
    }

    /**
     * Slot context of the source, always created with the flag set
     */
    public final SlotContext getSource()
    {
        // A new SlotContext is built on each call rather than cached.
        return SlotContext.fromDescriptor( source, true );
    }
    
    /**
     * Slot context of the source, created with the reversed flag
     */
    public final SlotContext getTarget()
    {
        // getSource and getTarget differ only when reversed is false.
        return SlotContext.fromDescriptor( source, reversed );
    }
    
    /**
     * Returns true if the instance is read only
     */
    public final boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * Returns true if the instance is read in reverse
     */
    public final boolean isReversed()
    {
        return reversed;
    }

    /**
     * Slot context a value is written to, the same as getTarget
     */
    public final SlotContext getPort()
    {
        return getTarget();
    }

    /**
     * Returns the owner, the definition a write names.
     */
    public final ProfileKey getKey()
    {
        return owner;
    }

    /**
     * Returns the owner, the key of the value within its table layer.
     */
    public final ProfileKey getVlanId()
    {
        return owner;
    }

    /**
     * The ofPort rule for a context given by its id.
     */
    public static BoundInstance ofPort( final ContextId port, final ProfileKey owner )
    {
        return ofSlot( port, owner, new DottedNumber( owner.isEnabled() ? 0 : 1 ) );
    }
}
