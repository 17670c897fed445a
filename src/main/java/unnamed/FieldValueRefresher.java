/*
 * Callback2 adapter: each getItems2 notification calls refresh on the IntegerFieldValue captured
 * at construction.
 */
package unnamed;

/**
 * Reads the field of an integer field value again whenever its source changes.
 */
final class FieldValueRefresher implements Callback2 {
    private IntegerFieldValue owner;

    FieldValueRefresher(IntegerFieldValue owner) {
        this.owner = owner;
    }

    public final void getItems2() {
        this.owner.refresh();
    }
}
