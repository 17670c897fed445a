package unnamed;

/**
 * Filters the table again whenever its source rows or its filter change.
 */
final class FilterRefresher implements Callback2 {
    private FilteredPublishedTable owner;

    FilterRefresher(FilteredPublishedTable owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        FilteredPublishedTable.refreshIndexes(this.owner);
    }
}
