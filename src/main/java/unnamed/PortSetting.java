/*
 * Coded enumeration of two port settings, INTERNAL with code 1 and EXTERNAL with code 2, looked up
 * by code through forValue, which caches the class object on first use. DEFAULT is the INTERNAL
 * instance itself, not a third constant.
 */
package unnamed;

public final class PortSetting extends CodedEnum
{

    private PortSetting(String s, int i)
    {
        super(s, i);
    }

    public static PortSetting forValue(int i)
    {
        return (PortSetting)CodedEnum.fromCode(cachedClass != null ? cachedClass : (cachedClass = (new PortSetting[0]).getClass().getComponentType()), i);
    }

    public static final PortSetting INTERNAL = new PortSetting("INTERNAL", 1);
    public static final PortSetting EXTERNAL = new PortSetting("EXTERNAL", 2);
    /** The setting a new view starts with. */
    public static final PortSetting DEFAULT = INTERNAL;
    private static Class cachedClass;
}
