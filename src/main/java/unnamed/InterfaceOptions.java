/*
 * Pairs an enabled flag with two parallel arrays: index i of the types goes with index i of the
 * names. Both arrays are stored by reference as passed.
 */
package unnamed;

/**
 * Holds a group of interface types and their names.
 *
 */
public final class InterfaceOptions
{
    private final boolean enabled;
    private final InterfaceType[] interfaces;
    private final String[] interfaceNames;

    public InterfaceOptions(
            boolean isEnabled,
            InterfaceType[] infaceTypes,
            String[] infaceNames)
    {        
        // With assertions on, arrays of different lengths are rejected. With them off, nameAt can
        // run past the end while size still reports the types length.
        if (!(assertionsDisabled || infaceTypes.length == infaceNames.length))
        {
            throw new AssertionError();
        }
        this.enabled = isEnabled;
        this.interfaces = infaceTypes;
        this.interfaceNames = infaceNames;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final int size()
    {
        // Valid indexes for both accessors run from 0 to size() - 1.
        return interfaces.length;
    }

    public final InterfaceType interfaceAt(final int index)
    {
        return interfaces[index];
    }

    public final String nameAt(int index)
    {
        return interfaceNames[index];
    }

    /** Assertions disabled flag. */
    private static boolean assertionsDisabled;

    static
    {
        assertionsDisabled = !InterfaceOptions.class.desiredAssertionStatus();
    }
}
