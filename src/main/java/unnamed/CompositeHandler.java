/*
 * Adds no members; inherits its behaviour from EmptyIterator2 and implements two interfaces.
 */
package unnamed;

final class CompositeHandler extends EmptyIterator2 implements CompositeSource3, IteratorMarker {
}
