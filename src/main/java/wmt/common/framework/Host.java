/*
 * A ViewFactory that returns an ItemHandler for markers that implement UpdateListener2 and null
 * for all others, so CompositeViewFactory passes over it for those.
 */
package wmt.common.framework;

/**
 * Views each marker that takes updates through an ItemHandler, which hands every result on to the
 * marker.
 */
public final class Host implements ViewFactory {

  public final ResultListener create(final FrameworkMarker marker) {
    // Markers that take no updates yield null, as HandlerCreator does for markers it can't read.
    if (!(marker instanceof UpdateListener2)) return null;
    return new ItemHandler(this, marker);
  }
}
