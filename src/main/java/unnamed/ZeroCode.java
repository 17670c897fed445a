/*
 * Supplies one shared CodedEnum constant, NONE, with code 0; the private constructor keeps it the
 * only instance.
 */
package unnamed;

/**
 * The constant that code 0 stands for where a binding's own enum has no constant for it: no value
 * set.
 */
public final class ZeroCode extends CodedEnum {
    public static final ZeroCode NONE = new ZeroCode("None", 0);

    private ZeroCode(String name, int code) {
        super(name, code);
    }
}
