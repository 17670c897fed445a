/*
 * Two coded constants: Inactive with code 0 and Active with code 1. The class binding links them
 * to the terminal's codes under the name "rstp port state".
 */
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

    /** The codes the terminal gives a port's spanning tree state in. */
    static final EnumBinding binding = new EnumBinding("rstp port state", Tristate.class);
}
