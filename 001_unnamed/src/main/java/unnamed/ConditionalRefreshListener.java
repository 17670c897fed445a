package unnamed;

final class ConditionalRefreshListener implements Callback2 {
  private Query query;

  ConditionalRefreshListener(Query query) {
    this.query = query;
  }

  /**
   * Refreshes only while the query tracker is active.
   */
  public final void getItems2() {
    if (this.query.tracker.isActive()) {this.query.refresh();}
  }
}
