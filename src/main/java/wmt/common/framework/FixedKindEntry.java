package wmt.common.framework;

import unnamed.ChannelFactory;
import unnamed.InterfaceType;
import unnamed.ModelSource;

/**
 * FixedKindEntry is a link component of a fixed card type that has no interfaces.
 */
public final class FixedKindEntry extends LinkComponent {
	
	public FixedKindEntry(
		String name,
		ExecutionHook type,
		ChannelFactory channelFactory,
		ModelSource resources)
	{
		super(
			name,
			type,
			channelFactory,
			resources
		);
	}
	
	
	/**
	 * The report method is not expected to be called.
	 */
	public final void report(Named name, CombinedListener context) {
		// With assertions disabled the call still falls through to the superclass.
		assert false;
		
		super.report(name, context);
	}
	
	
	/**
	 * Returns the fixed card type.
	 */
	public final CardType getConfig() {
		// The card type is fixed, whatever name or kind was passed in.
		return CardType.ETHERNET_DATA_TRIB;
	}
	
	
	/**
	 * Returns the number of interfaces, which is always none.
	 */
	public final int getCount() {
		return 0;
	}
	
	
	/**
	 * Not expected to be called, as there are no interfaces.
	 */
	public final InterfaceType getItem(int id) {
		assert false;
		
		// With assertions off, callers receive null, because there is no interface for any id.
		return null;
	}
	
	
	/**
	 * Not expected to be called, as there are no interfaces.
	 */
	public final String getItemName(int id) {
		assert false;
		
		return null;
	}
}
