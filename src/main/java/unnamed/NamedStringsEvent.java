/*
 * Event that carries a required name and an optional string array; the short constructor leaves
 * values null.
 */
package unnamed;

import java.util.EventObject;

public final class NamedStringsEvent extends EventObject
{

    public NamedStringsEvent(Object source, String name)
    {
        this(source, name, null);
    }

    public NamedStringsEvent(Object source, String name, String values[])
    {
        super(source);
        if(name == null)
            throw new NullPointerException();
        this.name = name;
        this.values = values;
    }

    public final String getName()
    {
        return name;
    }

    /**
     * Returns the same array the constructor received, not a copy, and returns null when none was
     * given.
     */
    public final String[] getValues()
    {
        return values;
    }

    private final String name;
    private final String values[];
}
