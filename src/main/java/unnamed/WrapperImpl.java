/*
 * An iterator type whose behaviour comes entirely from BaseIterator, marked with two interfaces.
 */
package unnamed;

final class WrapperImpl extends BaseIterator
    implements Cursor2, IteratorMarker
{
}
