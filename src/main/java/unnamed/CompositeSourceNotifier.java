/*
 * Callback that, when fired, calls CombinedDataTable.notifyListeners with the table given at
 * construction.
 */
package unnamed;

/**
 * Forwards the callback to the composite's static trigger.
 */
final class CompositeSourceNotifier implements Callback2 {

    CompositeSourceNotifier( CombinedDataTable target ) {
        this.target = target;
    }

    public final void getItems2() {
        CombinedDataTable.notifyListeners( target );
    }

    private CombinedDataTable target;
}
