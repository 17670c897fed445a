/*
 * Single-method contract for polling whether something is ready.
 */
package unnamed;

/**
 * A condition that can be tested at any time.
 */
public interface Checkable {
    boolean isReady();
}
