/*
 * Callback that, when the port type value changes, sets the editor's check box mode from the
 * type's supportsMixed flag.
 */
package unnamed;

/**
 * Sets how a port's link to a channel is chosen as the port type changes: in the mixed and VLAN
 * types a port may join several channels, so each link is a check box; in the others a port joins
 * one, so the links are radio buttons.
 */
final class ChoiceValueHandler implements Callback2 {

    private final ContextFactory owner;
    private final BooleanChoiceEditor editor;
    private final ArrayValue portType;

    ChoiceValueHandler(ContextFactory owner, BooleanChoiceEditor editor, ArrayValue portType) {
        this.owner = owner;
        this.editor = editor;
        this.portType = portType;
    }

    public final void getItems2() {
        // Does nothing while the value is inactive; when active, the value must be an EthPortType
        // or the cast throws.
        if (portType.isActive4()) {
            editor.setCheckBoxMode(!((EthPortType) portType.getValues()).supportsMixed());
        }
    }
}
