/*
 * Defines four port roles, each with a full name returned by toString and a short name; for
 * example, protection shows as "Protection" or "Prot.". The private constructor means only the
 * constants declared here exist.
 */
package wmt.common.components;

public final class PortRole
{
    private String name;

    private String shortName;

    private PortRole(String name, String shortName)
    {
        super();

        this.shortName = shortName;
        this.name = name;
    }

    public final String getName()
    {
        return name;
    }

    public final String toString()
    {
        return name;
    }

    public final String getShortName()
    {
        return shortName;
    }

    public static final PortRole none = new PortRole("None", "None");

    public static final PortRole primary = new PortRole("Primary", "Pri.");

    public static final PortRole secondary = new PortRole("Secondary", "Sec.");

    public static final PortRole protection = new PortRole("Protection", "Prot.");

}
