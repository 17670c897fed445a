/*
 * Immutable holder for one TaskRegistry reference; the package constructor passes a byte that the
 * private constructor ignores.
 */
package unnamed;

/**
 * Holds a registry element reference.
 */
final class ElementHolder {

    final TaskRegistry element;

    private ElementHolder(TaskRegistry element, byte dummy) {
        this.element = element;
    }

    ElementHolder(TaskRegistry element) {
        this(element, (byte) 0);
    }
}
