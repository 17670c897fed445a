/*
 * Defines three coded alarm I/O mode constants with codes 0 to 2, and an EnumBinding descriptor
 * that ties this class to its key.
 */
package unnamed;

public final class AlarmIoMode extends CodedEnum
{

    private AlarmIoMode(String s, int i)
    {
        super(s, i);
    }

    public static final AlarmIoMode DISABLED;
    public static final AlarmIoMode DIGITAL_INPUT;
    public static final AlarmIoMode RELAY_OUTPUT;
    public static final EnumBinding descriptor;
    private static Class cachedClass;

    /**
     * Codes 0 to 2 are created first. descriptor then binds the class under the key "alarmIoType".
     */
    static 
    {
        DISABLED = new AlarmIoMode("Disabled", 0);
        DIGITAL_INPUT = new AlarmIoMode("Digital Input", 1);
        RELAY_OUTPUT = new AlarmIoMode("Relay Output", 2);
        // On first load, cachedClass holds the component type of an empty AlarmIoMode array, which
        // is AlarmIoMode itself.
        if (cachedClass == null)
            cachedClass = (new AlarmIoMode[0]).getClass().getComponentType();
        descriptor = new EnumBinding("alarmIoType", cachedClass);
    }
}
