/*
 * Mutable holder for two public int values, first and second.
 */
package unnamed;

final class IntPair2
{
    public int first = 0;
    public int second = 0;
    
    public IntPair2(final int _first, final int _second)
    {
        first = _first;
        second = _second;
    }
}
