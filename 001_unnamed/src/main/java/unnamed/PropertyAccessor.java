package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Reads and writes properties through handles; set reports success as a boolean.
 */
public interface PropertyAccessor
{

    public abstract Object get(PropertyHandle handle)
        throws IllegalAccessException, InstantiationException, InvocationTargetException, PropertyException;

    public abstract boolean set(PropertyHandle handle, Object value);
}
