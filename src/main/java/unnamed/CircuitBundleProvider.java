/*
 * Single-method contract for getting the circuit bundles.
 */
package unnamed;

/**
 * Gives the circuits grouped into bundles, one bundle for each pair of end points.
 */
public interface CircuitBundleProvider {
    CircuitBundle[] getItems2();
}
