/*
 * Records integer channels in three separate sorted sets and keeps a call counter. Each add method
 * fills one set, and the matching has method looks only in that set, so a channel added as primary
 * is not found by hasSecondary. Adding a channel that is already present changes nothing, and
 * getCount returns the number of increment calls.
 */
package unnamed;

import java.util.Set;
import java.util.TreeSet;

final class ChannelTracker {
	private final Set
	primaryValues = new TreeSet();
	private final Set
	secondaryValues = new TreeSet();
	private final Set
	tertiaryValues = new TreeSet();
	private int count;

	private ChannelTracker(StatusIcon statusIcon, byte marker) {
	}

	public final void addPrimary(int channel) {
		this.primaryValues.add(new Integer(channel));
	}

	public final void addSecondary(int channel) {
		this.secondaryValues.add(new Integer(channel));
	}

	public final void addTertiary(int channel) {
		this.tertiaryValues.add(new Integer(channel));
	}

	public final void increment() {
		this.count++;
	}

	/**
	 * A freshly boxed Integer still matches a stored one, because Integer compares by value.
	 */
	public final boolean hasPrimary(int channel) {
		return this.primaryValues.contains(new Integer(channel));
	}

	public final boolean hasSecondary(int channel) {
		return this.secondaryValues.contains(new Integer(channel));
	}

	public final boolean hasTertiary(int channel) {
		return this.tertiaryValues.contains(new Integer(channel));
	}

	public final int getCount() {
		return this.count;
	}

	ChannelTracker(StatusIcon statusIcon) {
		this(statusIcon, (byte) 0);
	}
}
