/*
 * Implements Source. The label passed in is ignored and nothing is stored.
 */
package unnamed;

public final class EmptyText implements Source {

    public EmptyText() {
        this("");
    }

    public EmptyText(String label) {
    }
}
