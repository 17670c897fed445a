package unnamed;

/**
 * A callback with no arguments.
 */
public interface Callback3 {
	public void run();
}
