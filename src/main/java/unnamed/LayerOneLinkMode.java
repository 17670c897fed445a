/*
 * Defines five link modes as coded constants with codes 0 to 4, and only the three Slave entries
 * are flagged as slave. The static block follows the constant declarations, so it runs after they
 * exist, and it builds the EnumBinding from this class's type.
 */
package unnamed;

public final class LayerOneLinkMode extends CodedEnum {
    public static final LayerOneLinkMode NONE = new LayerOneLinkMode("None", 0, false);
    public static final LayerOneLinkMode MASTER = new LayerOneLinkMode("Master", 1, false);
    public static final LayerOneLinkMode SLAVE_1 = new LayerOneLinkMode("Slave 1", 2, true);
    public static final LayerOneLinkMode SLAVE_2 = new LayerOneLinkMode("Slave 2", 3, true);
    public static final LayerOneLinkMode SLAVE_3 = new LayerOneLinkMode("Slave 3", 4, true);

    public static final EnumBinding typeDescriptor;

    private final boolean slave;

    private static Class enumClass;

    static {
        Class cls = enumClass;
        if (cls == null) {
            cls = new LayerOneLinkMode[0].getClass().getComponentType();
            enumClass = cls;
        }
        typeDescriptor = new EnumBinding("Layer One Link switching Mode", cls);
    }

    private LayerOneLinkMode(String description, int numCode, boolean slave) {
        super(description, numCode);
        this.slave = slave;
    }

    public boolean isSlave() {
        return slave;
    }
}
