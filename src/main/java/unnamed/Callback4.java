/*
 * Declares a callback with a single no-argument, no-result method, execute.
 */
package unnamed;

public interface Callback4 {
	void execute();
}
