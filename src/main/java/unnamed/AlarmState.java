package unnamed;

/**
 * Alarm IO condition values.
 */
public final class AlarmState extends CodedEnum {

    public static final AlarmState ENERGIZED = new AlarmState("Energized", 1);
    public static final AlarmState DE_ENERGIZED = new AlarmState("De-energized", 2);

    /**
     * Binding for the alarm IO condition.
     */
    public static final EnumBinding ALARM_IO_CONDITION =
            new EnumBinding("alarmIoCondition", AlarmState.class);

    private AlarmState(String text, int code) {
        super(text, code);
    }
}
