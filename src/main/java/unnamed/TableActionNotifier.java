/*
 * Each getItems2 call passes the stored table to the static FilteredPublishedTable.refreshIndexes.
 */
package unnamed;

final class TableActionNotifier implements Callback2 {

    TableActionNotifier( FilteredPublishedTable target ) {
        this.target = target;
    }

    public final void getItems2() {
        FilteredPublishedTable.refreshIndexes( target );
    }

    private FilteredPublishedTable target;
}
