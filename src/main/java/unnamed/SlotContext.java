/*
 * Immutable value describing a hardware slot by four parts: resource type, CTU zone, slot number
 * and power state. Instances come from the two preset terminal constants, from a packed int
 * decoded by each part's own decoder, or from a case-insensitive text id such as "slot3", "odu2"
 * or "ring0" through fromId, which fromDescriptor feeds with a ContextId's string form. bits()
 * packs the four codes back into one int, equals and hashCode cover all four parts, and
 * withDisabled returns a copy whose power state is inactive.
 */
package unnamed;

import wmt.common.framework.ContextId;

public final class SlotContext {
	/**
	 * Terminal context in zone CTU_A, slot 0, powered; fromId("terminal", true) builds an equal
	 * object, and TERMINAL_DISABLED below is the same with the inactive state.
	 */
	public static final SlotContext TERMINAL_ENABLED = new SlotContext(ResourceType.TERMINAL, CtuType.CTU_A, SlotNumber.SLOT_0, PowerState.ACTIVE);
	
	public static final SlotContext TERMINAL_DISABLED = new SlotContext(ResourceType.TERMINAL, CtuType.CTU_A, SlotNumber.SLOT_0, PowerState.INACTIVE);
	
	/**
	 * Hands the same int to all four decoders, each of which takes its own part from it; bits()
	 * goes the other way by OR-ing the four codes.
	 */
	public SlotContext( int bits ) {
		this(
			ResourceType.fromCode( bits ),
			CtuType.fromMask( bits ),
			SlotNumber.fromMask( bits ),
			PowerState.fromValue( bits ));
	}
	
	public static SlotContext fromDescriptor(
		final ContextId cd,
		final boolean isEnabled) {
		// The descriptor's toString() is used as the id, so it must produce one of the names
		// fromId knows, or an IllegalArgumentException follows.
		final String id = cd.toString();		
		return fromId( id, isEnabled );
	}
	
	public static SlotContext fromId( final String id, final boolean isOn ) {
		SlotContext result = null;
		// isOn chooses the power state, and every id below uses zone CTU_A.
		final PowerState state = isOn ? PowerState.ACTIVE : PowerState.INACTIVE;
		
		// Ids are matched ignoring case, so "SLOT3" and "slot3" both give type SLOT, slot 3; a
		// null id throws NullPointerException from this first equalsIgnoreCase call.
		if( id.equalsIgnoreCase( "slot1" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "slot1a" ) ) {
			result = new SlotContext( ResourceType.ODUA, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "slot1b" ) ) {
			result = new SlotContext( ResourceType.ODUB, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "slot2" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_2, state );
		} else if( id.equalsIgnoreCase( "slot3" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_3, state );
		} else if( id.equalsIgnoreCase( "slot4" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_4, state );
		} else if( id.equalsIgnoreCase( "slot5" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_5, state );
		} else if( id.equalsIgnoreCase( "slot6" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_6, state );
		} else if( id.equalsIgnoreCase( "slot7" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_7, state );
		} else if( id.equalsIgnoreCase( "slot8" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_8, state );
		} else if( id.equalsIgnoreCase( "slot9" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_9, state );
		} else if( id.equalsIgnoreCase( "slot10" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_10, state );
		} else if( id.equalsIgnoreCase( "slot11" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_11, state );
		} else if( id.equalsIgnoreCase( "slot12" ) ) {
			result = new SlotContext( ResourceType.SLOT, CtuType.CTU_A, SlotNumber.SLOT_12, state );
		} else if( id.equalsIgnoreCase( "odu1" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "odu1a" ) ) {
			result = new SlotContext( ResourceType.ODUA, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "odu1b" ) ) {
			result = new SlotContext( ResourceType.ODUB, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "odu2" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_2, state );
		} else if( id.equalsIgnoreCase( "odu3" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_3, state );
		} else if( id.equalsIgnoreCase( "odu4" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_4, state );
		} else if( id.equalsIgnoreCase( "odu5" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_5, state );
		} else if( id.equalsIgnoreCase( "odu6" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_6, state );
		} else if( id.equalsIgnoreCase( "odu7" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_7, state );
		} else if( id.equalsIgnoreCase( "odu8" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_8, state );
		} else if( id.equalsIgnoreCase( "odu9" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_9, state );
		} else if( id.equalsIgnoreCase( "odu10" ) ) {
			result = new SlotContext( ResourceType.ODU, CtuType.CTU_A, SlotNumber.SLOT_10, state );
		} else if( id.equalsIgnoreCase( "idu" ) ) {
			result = new SlotContext( ResourceType.CTU, CtuType.CTU_A, SlotNumber.SLOT_0, state );
		} else if( id.equalsIgnoreCase( "terminal" ) ) {
			result = new SlotContext( ResourceType.TERMINAL, CtuType.CTU_A, SlotNumber.SLOT_0, state );
		} else if( id.equalsIgnoreCase( "prot0" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_0, state );
		} else if( id.equalsIgnoreCase( "prot1" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "prot2" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_2, state );
		} else if( id.equalsIgnoreCase( "prot3" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_3, state );
		} else if( id.equalsIgnoreCase( "prot4" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_4, state );
		} else if( id.equalsIgnoreCase( "prot5" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_5, state );
		} else if( id.equalsIgnoreCase( "prot6" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_6, state );
		} else if( id.equalsIgnoreCase( "prot7" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_7, state );
		} else if( id.equalsIgnoreCase( "prot8" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_8, state );
		} else if( id.equalsIgnoreCase( "prot9" ) ) {
			result = new SlotContext( ResourceType.PROT, CtuType.CTU_A, SlotNumber.SLOT_9, state );
		} else if( id.equalsIgnoreCase( "ring0" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_0, state );
		} else if( id.equalsIgnoreCase( "ring1" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_1, state );
		} else if( id.equalsIgnoreCase( "ring2" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_2, state );
		} else if( id.equalsIgnoreCase( "ring3" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_3, state );
		} else if( id.equalsIgnoreCase( "ring4" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_4, state );
		} else if( id.equalsIgnoreCase( "ring5" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_5, state );
		} else if( id.equalsIgnoreCase( "ring6" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_6, state );
		} else if( id.equalsIgnoreCase( "ring7" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_7, state );
		} else if( id.equalsIgnoreCase( "ring8" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_8, state );
		} else if( id.equalsIgnoreCase( "ring9" ) ) {
			result = new SlotContext( ResourceType.RING, CtuType.CTU_A, SlotNumber.SLOT_9, state );
		} else {
			// Any text not in the list is rejected here, so fromId never returns null.
			throw new IllegalArgumentException(
					"Unknown context id '" + id + "'");
		}
		
		return result;
	}

	private SlotContext(	
			final ResourceType rt, 
			final CtuType zone, 
			final SlotNumber sn,
			final PowerState state ) {
		// All four parts are final and set only here, so a context never changes; withDisabled
		// makes a new object instead.
		Preconditions.requireNonNull( rt, zone, sn, state );
		this.slotType = rt;
		this.zone = zone;
		this.index =  sn;
		this.enabledFlag = state;
	}
	
	public final int bits() {
		// Packs the context into one int by OR-ing each part's getCode() value.
		return 
			slotType.getCode() | 
			zone.getCode() |
			index.getCode() |
			enabledFlag.getCode();
	}
	
	public final boolean equals( final Object obj ) {
		// Starts true for the identical-object case, whose branch is empty; null or an object of
		// another type gives false.
		boolean result = true;
		
		if( this == obj ) {
		} else if( ! ( obj instanceof SlotContext ) ) {
			result = false;
		} else {			
			final SlotContext that = (SlotContext)obj;
			result = false;
			
			// Each empty branch stops at the first part that differs and leaves result false; only
			// when all four parts match is it set to true.
			if( ! this.slotType.equals( that.slotType ) ) {
			} else if( ! this.zone.equals( that.zone ) ) {
			} else if( ! this.index.equals( that.index ) ) {
			} else if( ! this.enabledFlag.equals( that.enabledFlag ) ) {
			} else {
				result = true;
			}
		}
		
		return result;
	}
	
	public final int hashCode() {
		// Combines the same four parts as equals, using multiplier 29, so equal contexts hash
		// alike.
		int result = slotType.hashCode();
		result = result * 29 + zone.hashCode();
		result = result * 29 + index.hashCode();
		result = result * 29 + enabledFlag.hashCode();
		return result;
	}
		
	public final String toString() {
		return 
			"[ " + slotType + 
			", " + zone + 
			", " + index +
			", " + enabledFlag + " ]";
	}

	// ---------------------
	// - Property Accessor -
	// ---------------------

	public final boolean isEnabled() {
		// Compared by identity with PowerState.ACTIVE, so only that state counts as enabled.
		return 
			this.enabledFlag == PowerState.ACTIVE;
	}
	public final SlotContext withDisabled() {
		// Keeps type, zone and slot and builds a new context, leaving this one unchanged; an
		// already disabled context gets an equal copy.
		return new SlotContext(
			slotType,
			zone,
			index,
			PowerState.INACTIVE );
	}	
	/**
	 * The code of the slot number, which orders contexts by their slot.
	 */
	public final int getIndex() {
		return index.getCode();
	}

	public final boolean isOdu() {
		// True only for type ODU; ODUA and ODUB contexts, such as those from "odu1a", give false.
		return (slotType == ResourceType.ODU);
	}

	// --------------------
	// - Member Variables -
	// --------------------

	private final ResourceType slotType;
	/**
	 * Always CTU_A for contexts from fromId and the constants; another zone can only come from the
	 * int constructor.
	 */
	private final CtuType zone;
	/**
	 * SLOT_0 for the ids idu, terminal, prot0 and ring0.
	 */
	private final SlotNumber index;
	/**
	 * ACTIVE or INACTIVE for every context built by fromId, withDisabled or the constants.
	 */
	private final PowerState enabledFlag;
}
