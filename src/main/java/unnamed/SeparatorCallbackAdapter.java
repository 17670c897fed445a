/*
 * Each time getItems2 runs, it calls loadSeparator on the panel given at construction.
 */
package unnamed;

/**
 * Reloads the separator panel when the stored preferences change.
 */
final class SeparatorCallbackAdapter implements Callback2 {
    private final CsvSeparatorPanel owner;

    SeparatorCallbackAdapter(CsvSeparatorPanel owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        owner.loadSeparator();
    }
}
