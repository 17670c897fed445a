/*
 * Defines three fixed launch modes that print as their labels and compare by creation order. The
 * constants are initialised before nextOrdinal's own initialiser runs, so they receive ordinals 0,
 * 1 and 2. Any object that is not a LaunchMode compares as smaller.
 */
package unnamed;

public final class LaunchMode implements Comparable {
	public static final LaunchMode LAUNCH_NEW = new LaunchMode("launchNew");
	public static final LaunchMode LAUNCH_IDU = new LaunchMode("launchIdu");
	public static final LaunchMode LAUNCH_RECENT = new LaunchMode(
			"launchRecent");

	private static int nextOrdinal = 1;
	private final int ordinal;
	private final String label;

	private LaunchMode(String label) {
		this.label = label;
		ordinal = nextOrdinal++;
	}

	public final String toString() {
		return label;
	}

	public final int compareTo(Object o) {
		if (!(o instanceof LaunchMode)) {
			return 1;
		}
		LaunchMode rhs = (LaunchMode) o;

		return ordinal - rhs.ordinal;
	}
}
