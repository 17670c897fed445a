/*
 * Looks up CodedEnum constants of a stored class by integer code and reports unknown codes as
 * UnknownEncodingException carrying the binding's name. It also exposes the class, all constants
 * and an optional default, which is null when the two-argument constructor is used.
 */
package unnamed;

public class EnumBinding {
    private final String name;
    private final Class type;
    private final CodedEnum defaultValue;

    public EnumBinding(String name, Class type) {
        this(name, type, null);
    }

    public EnumBinding(String name, Class type, CodedEnum defaultValue) {
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public final CodedEnum resolve(IntegerValue code) throws UnknownEncodingException {
        try {
            return getConstant(code.getValue());
        } catch (UnknownEncodingException e) {
            // Rethrows with the IntegerValue itself instead of the plain int that getConstant
            // reported.
            throw new UnknownEncodingException(code, this.name);
        }
    }

    public CodedEnum getConstant(int value) throws UnknownEncodingException {
        try {
            return CodedEnum.fromCode(this.type, value);
        } catch (IllegalArgumentException e) {
            throw new UnknownEncodingException(value, this.name);
        }
    }

    public final CodedEnum[] getConstants() {
        return CodedEnum.valuesOf(this.type);
    }

    public final Class getType() {
        return this.type;
    }

    public final CodedEnum getDefault() {
        return this.defaultValue;
    }
}
