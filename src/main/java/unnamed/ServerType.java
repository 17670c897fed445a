/*
 * A fixed set of six server kinds held as constants. The private constructor allows no other
 * instances, so the inherited identity equals is enough to compare them, and toString returns the
 * label each was built with.
 */
package unnamed;

/**
 * The type of server providing data.
 */
public final class ServerType
{
    public static final ServerType TERMINAL = new ServerType("Terminal");
    public static final ServerType PRIMARY = new ServerType("Primary");
    public static final ServerType SECONDARY = new ServerType("Secondary");
    public static final ServerType PROTECTION =
        new ServerType("Protection");
    public static final ServerType SUPER_PROTECTION =
        new ServerType("SuperProtection");
    public static final ServerType LOCAL_ONLY = new ServerType("Local only");

    private ServerType(final String label)
    {
        m_label = label;
    }

    public String toString()
    {
        return m_label;
    }

    private final String m_label;
}
