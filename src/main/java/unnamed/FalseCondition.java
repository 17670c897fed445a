/*
 * Condition that always reports itself as inactive.
 */
package unnamed;

final class FalseCondition implements Condition {
  public final boolean isActive() {
    return false;
  }
}
