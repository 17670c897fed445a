/*
 * Immutable name holder that also acts as a Descriptor. Its schema is one NullListener created per
 * item and returned by every getSchema call.
 */
package wmt.common.framework;

public final class NamedItem implements Descriptor, Named {
    private final String name;
    private final ComponentRegistry store = new NullListener();

    public NamedItem(String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return name;
    }

    public final ComponentRegistry getSchema()
    {
        return store;
    }

}
