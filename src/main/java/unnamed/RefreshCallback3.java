package unnamed;

final class RefreshCallback3 implements Callback2 {
    private ConditionalSource owner;

    RefreshCallback3 (ConditionalSource owner) {
        this.owner = owner;
    }

    /**
     * Delegates to the owner's accessor.
     */
    public final void getItems2() {
        ConditionalSource.refreshSelectedSource(owner);
    }

}
