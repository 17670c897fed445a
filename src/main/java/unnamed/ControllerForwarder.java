/*
 * Forwards every configuration change to its owning field's restoreToolTip and ignores the event's
 * contents.
 */
package unnamed;

final class ControllerForwarder implements ValueListener4 {
  private ValidatedField owner;

  ControllerForwarder(ValidatedField owner2) {
    owner = owner2;
  }

  public final void onChange(ConfigChangeEvent evt) {
    owner.restoreToolTip();
  }
}
