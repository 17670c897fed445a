/*
 * A callback whose getItems2 passes the stored table and ConfigNode to
 * FilteredTableData.loadVisibleEvents.
 */
package unnamed;

final class ProfileSaveAction implements Callback2 {
    private ConfigNode node;
    private FilteredTableData table;

    ProfileSaveAction(FilteredTableData owner, ConfigNode item) {
        this.table = owner;
        this.node = item;
    }

    public final void getItems2() {
        FilteredTableData.loadVisibleEvents(this.table, this.node);
    }
}
