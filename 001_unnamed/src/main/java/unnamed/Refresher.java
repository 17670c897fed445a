package unnamed;

/**
 * Shows the records of a history query in the history panel's chart once the query has them.
 */
final class Refresher implements Callback2 {

    private final HistoryPanel2 owner;
    private final HistoryRecordSource query;

    Refresher(HistoryPanel2 owner, HistoryRecordSource query) {
        this.owner = owner;
        this.query = query;
    }

    public final void getItems2() {
        if (query.isActive4()) {
            owner.dataSet.setItems(query.getResults());
            owner.chart.refresh();
        }
    }
}
