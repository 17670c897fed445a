/*
 * Adapts a FieldPairBinder to SAHandler, so each handled IntInterval is passed to its
 * propagateValue.
 */
package unnamed;

final class DelegatingHandler implements SAHandler {
  private FieldPairBinder delegate;

  DelegatingHandler(FieldPairBinder delegate) {
    this.delegate = delegate;
  }

  public final void handle(IntInterval session) {
    this.delegate.propagateValue(session);
  }
}
