package unnamed;

/**
 * Callback that receives a key.
 */
public interface ValueListener3 
{
    public void accept(Object key);
}
