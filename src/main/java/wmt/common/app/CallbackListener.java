/*
 * Receives a chosen PortEntry, or a notice that the source has closed.
 */
package wmt.common.app;

public interface CallbackListener {
  void onPortSelected(PortEntry entry);

  void onClosed();
}
