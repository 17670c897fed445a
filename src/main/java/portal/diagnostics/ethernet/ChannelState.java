/*
 * Defines the coded states of a virtual channel, each with an icon: Down (0), Up (1) and Unused
 * (-1). VIRTUAL_CHANNEL is an EnumBinding over this class that ChannelStatusPanel hands to its
 * icon-and-text status column.
 */
package portal.diagnostics.ethernet;

import javax.swing.Icon;

import unnamed.CodedEnum;
import unnamed.EnumBinding;
import unnamed.Icons;

public final class ChannelState extends CodedEnum {

	public static final EnumBinding VIRTUAL_CHANNEL;
	public static final ChannelState UNUSED;
	private static Class cachedClass;

	static {
		Class type = cachedClass;
		if (type == null) {
			type = new ChannelState[0].getClass().getComponentType();
			cachedClass = type;
		}
		VIRTUAL_CHANNEL = new EnumBinding("virtual channel", type);
		new ChannelState("Down", 0, Icons.cross32Icon.getIcon());
		new ChannelState("Up", 1, Icons.tick32Icon.getIcon());
		// Unused is the only state kept in a field, so NotUnusedFilter can compare against it by
		// identity.
		UNUSED = new ChannelState("Unused", -1, Icons.unknown32Icon.getIcon());
	}

	private ChannelState(String name, int code, Icon icon) {
		super(name, code, icon);
	}
}
