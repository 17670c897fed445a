/*
 * Defines exactly two polarity constants, High coded 1 and Low coded 2, plus a binding that ties
 * the name alarmIoCondition to this class.
 */
package unnamed;

public final class AlarmIoPolarity extends CodedEnum {

    //////////////////////////////////////////////////////////////////////////
    // STATIC/INSTANCE VARIABLES
    //////////////////////////////////////////////////////////////////////////

    public static final AlarmIoPolarity high = new AlarmIoPolarity("High", 1);
    public static final AlarmIoPolarity low = new AlarmIoPolarity("Low", 2);

    /**
     * The empty array's component type is just AlarmIoPolarity.class.
     */
    public static final EnumBinding alarmIoCondition = new EnumBinding("alarmIoCondition",
            new AlarmIoPolarity[0].getClass().getComponentType());

    private AlarmIoPolarity(String description, int value) {
        super(description, value);
    }
}
