/*
 * Coded enumeration of Ethernet port duplex modes with codes -1 Unknown, 0 Auto, 1 Half and 2
 * Full, looked up by code through forValue. The constructor passes only the name and code to
 * CodedEnum, dropping the one-letter string.
 */
package unnamed;

public final class DuplexMode extends CodedEnum
{

    private DuplexMode(String s, String s1, int i)
    {
        super(s, i);
    }

    public static DuplexMode forValue(int i)
    {
        if (cachedClass == null)
            cachedClass = (new DuplexMode[0]).getClass().getComponentType();
        return (DuplexMode)CodedEnum.fromCode(cachedClass, i);
    }

    public static final EnumBinding descriptor;
    public static final DuplexMode unknown;
    public static final DuplexMode auto;
    private static Class cachedClass;

    static 
    {
        Class class1;
        // cachedClass is filled here as well, so later forValue calls reuse it.
        if (cachedClass == null)
            class1 = cachedClass = (new DuplexMode[0]).getClass().getComponentType();
        else
            class1 = cachedClass;
        descriptor = new ForwardingLookup("ethernet port duplex", class1);
        unknown = new DuplexMode("Unknown", "U", -1);
        auto = new DuplexMode("Auto", "A", 0);
        // Only reachable through forValue
        new DuplexMode("Half", "H", 1);
        new DuplexMode("Full", "F", 2);
    }
}
