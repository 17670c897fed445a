/*
 * Looks up three related models for a server type from the validator's settings. Each one is
 * registered with the validator both as a dependant and as a child, and the getters expose them.
 */
package wmt.common.framework;

import unnamed.ModelId;
import unnamed.ServerType;

/**
 * <p>
 * Wrapper for performing actions on a related group of components.
 * </p>
 */
final class ModelBundle {
  private NameResolver first;
  private NameResolver second;
  private NameResolver third;

  public ModelBundle(PathValidator router, ServerType host) {
    // The results are cast to ConnectionHandler and ActivityReporter below, so lookup must return
    // objects of those types or construction throws ClassCastException.
    this.first = (NameResolver)router.settings.lookup(ModelId.tributaryModel, host, true);
    this.second = (NameResolver)router.settings.lookup(ModelId.busTributaryModel, host, true);
    this.third = (NameResolver)router.settings.lookup(ModelId.stmMuxModel, host, true);
    router.addDependant((ConnectionHandler)this.first, true);
    router.addDependant((ConnectionHandler)this.second, true);
    router.addDependant((ConnectionHandler)this.third, true);
    router.addChild((ActivityReporter)this.first);
    router.addChild((ActivityReporter)this.second);
    router.addChild((ActivityReporter)this.third);
  }

  public final NameResolver getFirst() {
    return this.first;
  }

  public final NameResolver getSecond() {
    return this.second;
  }

  public final NameResolver getThird() {
    return this.third;
  }
}
