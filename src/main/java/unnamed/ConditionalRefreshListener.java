/*
 * Callback that refreshes the history record source only while its aggregator reports itself
 * active.
 */
package unnamed;

final class ConditionalRefreshListener implements Callback2 {
  private HistoryRecordSource query;

  ConditionalRefreshListener(HistoryRecordSource query) {
    this.query = query;
  }

  public final void getItems2() {
    if (this.query.aggregator.isActive()) {HistoryRecordSource.refresh(this.query);}
  }
}
