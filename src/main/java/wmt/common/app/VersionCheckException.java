/*
 * Checked exception that carries only a message, with no cause.
 */
package wmt.common.app;

public final class VersionCheckException extends Exception {
  public VersionCheckException(String message) {
    super(message);
  }
}
