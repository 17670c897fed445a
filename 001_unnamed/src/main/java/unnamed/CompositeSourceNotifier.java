package unnamed;

/**
 * Tells the composite's listeners whenever one of its tables changes.
 */
final class CompositeSourceNotifier implements Callback2 {
    private CompositeSource2 owner;

    CompositeSourceNotifier(CompositeSource2 owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        CompositeSource2.notifyListeners(this.owner);
    }
}
