/*
 * Holds a class, a name and an int index given at construction; no method changes them afterwards.
 */
package unnamed;

public final class TypeDescriptor
{
    private Class type;

    private String name;

    private int index;

    public TypeDescriptor( Class type, String name, int index )
    {
        this.type = type;
        this.name = name;
        this.index = index;
    }

    public final Class getType()
    {
        return type;
    }

    public final String getName()
    {
        return name;
    }

    public final int getIndex()
    {
        return index;
    }
}
