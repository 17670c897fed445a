/*
 * A marker object whose only behaviour is a fixed readable text.
 */
package unnamed;

final class EmptyValueMarker
{
    public final String toString()
    {
        return "EMPTY_VALUE"; //$NON-NLS-1$
    }
}
