package unnamed;

final class DelegatingHandler implements SAHandler {
  private FieldPairBinder delegate;

  DelegatingHandler(FieldPairBinder delegate) {
    this.delegate = delegate;
  }

  /**
   * Every session is passed on unchanged to the delegate.
   */
  public final void handle(Interval2 session) {
    this.delegate.propagateValue(session);
  }
}
