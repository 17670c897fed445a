/*
 * Binds two channel-related MIB objects from a property holder and exposes the channel model
 * binding. CHANNEL_KEYS lists the same two keys, so callers can request a table with matching
 * columns.
 */
package portal.diagnostics.ethernet;

import unnamed.ArrayValue;
import unnamed.BoundProperty;
import unnamed.MibObjectRegistry;
import unnamed.ProfileKey;
import unnamed.PropertyHolder;

public final class ChannelModelHolder {

	public static final ProfileKey[] CHANNEL_KEYS = { MibObjectRegistry.channelModel, MibObjectRegistry.inuEsFaultStatusL1laDevicePort };

	private final ArrayValue channelModel;

	public ChannelModelHolder(PropertyHolder properties) {
		channelModel = new BoundProperty(properties, MibObjectRegistry.channelModel);
		new BoundProperty(properties, MibObjectRegistry.inuEsFaultStatusL1laDevicePort);
	}

	public final ArrayValue getChannelModel() {
		return channelModel;
	}

}
