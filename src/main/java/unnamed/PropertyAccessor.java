/*
 * Reads a value from a PropertyHolder, with reflective and encoding failures declared, and writes
 * one back, returning a boolean.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface PropertyAccessor
{

    public abstract Object read(PropertyHolder holder)
        throws IllegalAccessException, InstantiationException, InvocationTargetException, UnknownEncodingException;

    public abstract boolean write(PropertyHolder holder, Object value);
}
