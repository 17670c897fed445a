/*
 * Turns a marker into a ResultListener by looking up the stored identifier's model and revision in
 * the marker when the marker is a ModelSource. Any other marker gives null.
 */
package wmt.common.framework;

import unnamed.ModelIdentifier;
import unnamed.ModelSource;

public final class HandlerCreator implements ViewFactory {

  private final ModelIdentifier source;

  public HandlerCreator(final ModelIdentifier id) {
    source = id;
  }

  public final ResultListener create(final FrameworkMarker marker) {
    if (!(marker instanceof ModelSource)) return null;
    final ModelSource modelSource = (ModelSource) marker;
    return (ResultListener) modelSource.lookup(source.getModel(), source.getRevision(), false);
  }
}
