/*
 * Defines three modulation settings with codes 0 to 2. The EnumBinding is created before the
 * constants, and only Low is kept in a public field.
 */
package unnamed;

/**
 * Values of the modem modulation setting.
 * 
 */
public final class ModulationSetting extends CodedEnum {

    public static final ModulationSetting LOW;

    static {
        new EnumBinding("Modem Modulation Setting", ModulationSetting.class);
        new ModulationSetting("High",0);
        new ModulationSetting("Medium",1);
        LOW = new ModulationSetting("Low",2);
    }

    private ModulationSetting(String name, int code) {
        super(name, code);
    }
    
}
