/*
 * Each time getItems2 runs, it calls ConditionalSource's static refreshSelectedSource with the
 * source given at construction.
 */
package unnamed;

final class SelectedSourceRefreshCallback implements Callback2 {
    private ConditionalSource owner;

    SelectedSourceRefreshCallback (ConditionalSource owner) {
        this.owner = owner;
    }

    /**
     * Delegates to the owner's accessor.
     */
    public final void getItems2() {
        ConditionalSource.refreshSelectedSource(owner);
    }

}
