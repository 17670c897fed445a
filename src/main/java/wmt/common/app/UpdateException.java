/*
 * Checked exception whose message explains why an update cannot proceed.
 */
package wmt.common.app;

public final class UpdateException extends Exception {
  public UpdateException(String message) {
    super(message);
  }
}
