/*
 * A single action with no arguments and no result, declared under its own name.
 */
package unnamed;

/**
 * A callback with no arguments.
 */
public interface SpinnerCommitCallback {
	public void run();
}
