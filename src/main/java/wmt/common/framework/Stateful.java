/*
 * Adds a clear-registrations query to the compound listener contract.
 */
package wmt.common.framework;

public interface Stateful extends CompoundListener {
  boolean clearRegistrations();
}
