/*
 * Wraps one mutable int so a count stored in a map can change without storing a new entry.
 */
package unnamed;

/**
 * A count that a map holds for a key and that is changed in place.
 */
final class IntKey {
    int value;

    IntKey(int value) {
        this.value = value;
    }
}
