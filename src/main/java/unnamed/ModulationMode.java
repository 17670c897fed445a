/*
 * Coded enumeration for the adaptive modulation operation mode, bound through ADAPTIVE_MODE. The
 * static initializer creates two values: Asymmetric as 1 and Symmetric as 2.
 */
package unnamed;

public final class ModulationMode extends CodedEnum {

    public static final EnumBinding ADAPTIVE_MODE = 
            new EnumBinding("Adaptive Modulation Operation Mode", ModulationMode.class);

    // the instances are not kept in fields
    static {
        new ModulationMode("Asymmetric", 1);
        new ModulationMode("Symmetric", 2);
    }

    private ModulationMode(String label, int value) {
        super(label, value);
    }
}
