/*
 * Forwards each result, cast to Configurable, to the marker given at construction, cast to
 * UpdateListener2; a wrong type throws ClassCastException. The host argument is not kept.
 */
package wmt.common.framework;

final class ItemHandler implements ResultListener {

  private FrameworkMarker target;

  ItemHandler(final Host host, final FrameworkMarker marker) {
    target = marker;
  }

  public final void onResult(final Marker2 marker2) {
    final Configurable configurable = (Configurable) marker2;
    final UpdateListener2 listener = (UpdateListener2) target;
    listener.onUpdate(configurable);
  }
}
