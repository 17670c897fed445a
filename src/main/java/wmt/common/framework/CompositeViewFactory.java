/*
 * Fans one marker out to several factories. create asks each registered factory once and keeps the
 * views that are not null. It returns one listener that passes each result to those views in
 * registration order.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Views a marker through every registered factory: the result reaches each view that a factory
 * made for it, in the order the factories were added.
 */
public final class CompositeViewFactory implements ViewFactory {

  private final List factories = new ArrayList();

  public final void addListener(final ViewFactory factory) {
    factories.add(factory);
  }

  public final ResultListener create(final FrameworkMarker marker) {
    final List views = new ArrayList();
    for (Iterator iter = factories.iterator(); iter.hasNext();) {
      final ResultListener view = ((ViewFactory) iter.next()).create(marker);
      // A factory that has no view for this marker is passed over.
      if (view != null) views.add(view);
    }
    // The views are fixed when create runs, so factories added later never reach a listener that
    // was already returned.
    return result -> {
      for (Iterator iter = views.iterator(); iter.hasNext();) {
        ((ResultListener) iter.next()).onResult(result);
      }
    };
  }
}
