/*
 * A Condition whose isActive always reports true, with no state.
 */
package unnamed;

final class AlwaysTrueCondition implements Condition
{
    public final boolean isActive()
    {
        return true;
    }
}
