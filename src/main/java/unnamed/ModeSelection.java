/*
 * Monitors a mode value built from a ComponentCache and a ConfigNode, reporting the stored mode
 * when it is active and a default taken from the terminal binding otherwise.
 */
package unnamed;

import wmt.common.framework.ConnectionSource;
import wmt.common.framework.Descriptor;

public final class ModeSelection extends ServiceMonitor implements
        Configurable {

    private TerminalBinding terminalBinding;
    private ArrayValue modeValue;

    public ModeSelection(
    	Descriptor desc,
        TerminalBinding binding,
        ComponentCache cache,
        ConfigNode node,
        ConnectionSource conn) {
        super(desc, conn);
        this.modeValue = ValueFactory.createModeValue(cache, node);
        this.terminalBinding = binding;

        addItem(this.modeValue);
    }

    public final EthPortType getItems2() {

        if(modeValue.isActive4()) {
            return (EthPortType)modeValue.getValues();
        }

        // The fallback depends on the location type: SPECIAL gives transparentAlt, and any other
        // type gives transparent.
        return terminalBinding.getLocationType() == ModelStates.SPECIAL ? EthPortType.transparentAlt : EthPortType.transparent;
    }

    public final void setMode(EthPortType mode) {

        // Null is rejected before it can reach the stored value.
        if (mode == null)
            throw new NullPointerException();

        modeValue.setValues(mode);
    }

}
