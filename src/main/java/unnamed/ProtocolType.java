/*
 * Fixed set of protocol types, registered by key in a shared registry. lookup returns the type for
 * a key, or SNMP for any unknown key.
 */
package unnamed;

public final class ProtocolType
{
    /**
     * Declared before the constants, so it is initialized before their constructors register into
     * it.
     */
    private final static PQRegistry register = new PQRegistry();

    public final static ProtocolType SNMP = new ProtocolType("SNMP", "SNMP");

    static
    {
        new ProtocolType("Engineering", "ENGR");
    }

    public static ProtocolType lookup(final String key)
    {
        final ProtocolType qType = (ProtocolType)register.lookup(key);
        if(qType == null)
        {
            return SNMP;
        }
        else
        {
            return qType;
        }
    }

    private final String label;

    private ProtocolType(final String label, final String key)
    {
        this.label = label;

        register.register(key, this);
    }

    public final String toString()
    {
        return label;
    }
}
