/*
 * Plain EventObject subclass that carries only a source object.
 */
package unnamed;

import java.util.EventObject;

public final class ObjectEvent extends EventObject
{
    public ObjectEvent(Object source)
    {
        super(source);
    }
}
