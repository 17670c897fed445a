package unnamed;

/**
 * Forwards the callback to the composite's static trigger.
 */
final class CompositeSourceNotifier implements Callback2 {

    CompositeSourceNotifier( CompositeSource2 target ) {
        this.target = target;
    }

    public final void getItems2() {
        CompositeSource2.notifyListeners( target );
    }

    private CompositeSource2 target;
}
