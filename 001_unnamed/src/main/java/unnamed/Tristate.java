package unnamed;

/**
 * Whether a port takes part in the spanning tree, as the bridge diagnostics show it.
 */
final class Tristate extends CodedEnum {

    static final Tristate INACTIVE = new Tristate("Inactive", 0);
    static final Tristate ACTIVE = new Tristate("Active", 1);

    private Tristate(String name, int code) {
        super(name, code);
    }
}
