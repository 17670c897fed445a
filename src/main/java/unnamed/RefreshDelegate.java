/*
 * A callback whose getItems2 call runs ToggleGroup.refreshState for the owning group.
 */
package unnamed;

final class RefreshDelegate implements Callback2 {
    private ToggleGroup owner;

    RefreshDelegate(ToggleGroup owner) {
        this.owner = owner;
    }

    public void getItems2() {
        ToggleGroup.refreshState(owner);
    }
}
