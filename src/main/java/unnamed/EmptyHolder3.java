/*
 * A class with no state and no behaviour beyond its no-argument constructor.
 */
package unnamed;

public final class EmptyHolder3
{

    public EmptyHolder3()
    {
    }

}
