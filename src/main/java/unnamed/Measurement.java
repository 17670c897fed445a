/*
 * Exposes a measured value as an Object together with an int count.
 */
package unnamed;

public interface Measurement
{
    public abstract Object getValue();

    public abstract int getCount();
}
