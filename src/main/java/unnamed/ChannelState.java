/*
 * Coded enumeration of the channel states, built on CodedEnum with a private constructor, so the
 * seven instances made in this class are the only ones.
 */
package unnamed;

/**
 * The spanning tree state the terminal reports for a port or channel, coded as the standard bridge
 * port states (1 disabled to 6 broken). INITIAL stands until the state is first read; the others
 * are reached through fromCode.
 */
public final class ChannelState extends CodedEnum {
	public static final ChannelState INITIAL = new ChannelState("Unknown", 0);

	static {
		new ChannelState("Disabled", 1);
		new ChannelState("Blocking", 2);
		new ChannelState("Listening", 3);
		new ChannelState("Learning", 4);
		new ChannelState("Forwarding", 5);
		new ChannelState("Broken", 6);
	}

	private ChannelState(String name, int code) {
		super(name, code);
	}

	/**
	 * Throws IllegalArgumentException for a code that names no state.
	 */
	public static ChannelState fromCode(int code) {
		// Looks the code up through CodedEnum's lookup for this class and casts the result back to
		// ChannelState.
		return (ChannelState) fromCode(ChannelState.class, code);
	}
}
