/*
 * Interface for anything that returns one value through getValue.
 */
package unnamed;

public interface ValueSource5
{

    public abstract Object getValue();
}
