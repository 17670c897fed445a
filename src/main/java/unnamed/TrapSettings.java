/*
 * Holds one set of trap options: address, port, retries, timeout, enabled flag, acknowledgement
 * flag and security mode. Address and mode are checked against null by the full constructor and by
 * their setters. equals and hashCode use all seven fields, and the no-argument constructor copies
 * the defaults from PROTOTYPE.
 */
package unnamed;

/**
 * Simple data object containing trap settings.
 */
public final class TrapSettings implements Cloneable
{
    /**
     * Simple constructor.
     */
    public TrapSettings(final Ipv4Address address,
                        final int port,
                        final int retries,
                        final int timeout,
                        final boolean enabled,
                        final boolean acknowledge,
                        final TrapMode security)
    {
        // Both checks run before any field is assigned.
        Preconditions.checkNotNull(address, security);

        m_address = address;
        m_port = port;
        m_retries = retries;
        m_timeout = timeout;
        m_enabled = enabled;
        m_acknowledge = acknowledge;
        m_security = security;
    }

    /**
     * Constructor that initialises the fields
     * to the values stored in the PROTOTYPE variable.
     */
    public TrapSettings()
    {
        // The address is rebuilt from its string form, so each default instance gets its own
        // Ipv4Address rather than sharing the prototype's.
        m_address = new Ipv4Address(PROTOTYPE.m_address.asString());
        m_port = PROTOTYPE.m_port;
        m_retries = PROTOTYPE.m_retries;
        m_timeout = PROTOTYPE.m_timeout;
        m_enabled = PROTOTYPE.m_enabled;
        m_acknowledge = PROTOTYPE.m_acknowledge;
        m_security = TrapMode.PROVISION_MODE;
    }

    public Ipv4Address getAddress()
    {
        return m_address;
    }

    public void setAddress(final Ipv4Address address)
    {
        Preconditions.checkNotNull(address);
        m_address = address;
    }

    public int getPort()
    {
        return m_port;
    }

    /**
     * No range check; any int is stored, as with the timeout.
     */
    public void setPort(final int port)
    {
        m_port = port;
    }

    /**
     * Retries and the acknowledgement flag have no setters, so they are fixed at construction.
     */
    public int getRetries()
    {
        return m_retries;
    }

    public int getTimeout()
    {
        return m_timeout;
    }

    public void setTimeout(final int timeout)
    {
        m_timeout = timeout;
    }

    public boolean isEnabled()
    {
        return m_enabled;
    }

    public void setEnabled(final boolean enabled)
    {
        m_enabled = enabled;
    }

    public boolean isAckRequired()
    {
        return m_acknowledge;
    }

    public TrapMode getSecurity()
    {
        return m_security;
    }

    public void setSecurity(final TrapMode security)
    {
        Preconditions.checkNotNull(security);
        m_security = security;
    }

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(final Object object)
    {
        boolean isEqual = false;

        if (this == object)
        {
            isEqual = true;
        }
        else if (object instanceof TrapSettings)
        {
            TrapSettings cast = (TrapSettings)object;

            // Primitive fields are compared before the address and mode. A null or
            // non-TrapSettings argument fails the instanceof test and yields false.
            if (m_acknowledge != cast.m_acknowledge)
            {
                isEqual = false;
            }
            else if (m_retries != cast.m_retries)
            {
                isEqual = false;
            }
            else if (m_enabled != cast.m_enabled)
            {
                isEqual = false;
            }
            else if (m_timeout != cast.m_timeout)
            {
                isEqual = false;
            }
            else if (m_port != cast.m_port)
            {
                isEqual = false;
            }
            else if (!m_address.equals(cast.m_address))
            {
                isEqual = false;
            }
            else if (!m_security.equals(cast.m_security))
            {
                isEqual = false;
            }
            else
            {
                isEqual = true;
            }

        }

        return isEqual;
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode()
    {
        // Folds the fields in with multiplier 29, starting from the address hash h. With port 162,
        // retries and timeout 0 and both flags false, the result is h·29^6 + 162·29^5 + the mode's
        // hash; overflow wraps as int arithmetic does.
        int result = m_address.hashCode();
        result = (result * 29) + m_port;
        result = (result * 29) + m_retries;
        result = (result * 29) + m_timeout;
        result = (result * 29) + (m_enabled ? 1 : 0);
        result = (result * 29) + (m_acknowledge ? 1 : 0);
        result = (result * 29) + (m_security.hashCode());
        return result;
    }

    /**
     * @see Object#clone()
     */
    protected Object clone() throws CloneNotSupportedException
    {
        // super.clone already copies every field. The clone still refers to the same Ipv4Address
        // and TrapMode objects as the original, because setAddress and setSecurity store the
        // references they are given.
        TrapSettings theClone = (TrapSettings)super.clone();
        theClone.setAddress(m_address);
        theClone.m_enabled = m_enabled;
        theClone.m_port = m_port;
        theClone.m_timeout = m_timeout;
        theClone.m_retries = m_retries;
        theClone.m_acknowledge = m_acknowledge;
        theClone.setSecurity(m_security);
        return theClone;
    }

    private Ipv4Address m_address;
    private int m_port;
    private int m_retries;
    private int m_timeout;
    private boolean m_enabled;
    private boolean m_acknowledge;
    private TrapMode m_security;

    // Default values used by the no-argument constructor
    private static final TrapSettings PROTOTYPE =
        new TrapSettings(new Ipv4Address("127.0.0.1"),
                         162,
                         0,
                         10,
                         true,
                         true,
                         TrapMode.PROVISION_MODE);
}
