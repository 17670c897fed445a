/*
 * Forwards each getItems2 callback to its table, which refreshes the selected branch.
 */
package unnamed;

final class OwnerCallback implements Callback2 {
    private ConditionalDataTable owner;

    OwnerCallback(ConditionalDataTable owner) {
        this.owner = owner;
    }

    @Override
    public final void getItems2() {
        ConditionalDataTable.refreshSelectedBranch(this.owner);
    }
}
