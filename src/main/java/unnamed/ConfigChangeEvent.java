/*
 * A plain event that carries only its source, as StopEditingListener receives it.
 */
package unnamed;

import java.util.EventObject;

public final class ConfigChangeEvent extends EventObject
{
    public ConfigChangeEvent(Object source)
    {
        super(source);
    }   
}
