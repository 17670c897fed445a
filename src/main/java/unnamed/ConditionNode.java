package unnamed;

/**
 * Derives a boolean from a port's type, its enabled flag, an override value,
 * the state of the terminal module and the port's operational state.
 */
public final class ConditionNode implements ValueHolder {

    /**
     * Supplies the port type.
     */
    private final ArrayValue portSource;

    /**
     * Supplies whether the port is enabled.
     */
    private final ArrayValue enabledSource;

    /**
     * Supplies the override value; for ports that have a filter the result
     * is its negation.
     */
    private final ArrayValue overrideSource;

    /**
     * Supplies the terminal module whose state is tested.
     */
    private final TerminalModuleProvider moduleSource;

    /**
     * Supplies the operational state of the port.
     */
    private final ArrayValue stateSource;

    /**
     * Consulted for ports that have a filter.
     */
    private final PortType portType;

    public ConditionNode(ArrayValue portSource,
                         ArrayValue enabledSource,
                         ArrayValue overrideSource,
                         TerminalModuleProvider moduleSource,
                         ArrayValue stateSource,
                         PortType portType) {
        this.portSource = portSource;
        this.enabledSource = enabledSource;
        this.overrideSource = overrideSource;
        this.moduleSource = moduleSource;
        this.stateSource = stateSource;
        this.portType = portType;
    }

    public final ArrayValue[] getValues() {

        return new ArrayValue[] { portSource, enabledSource, overrideSource, moduleSource, stateSource };
    }

    public final void setValue(Object value) {
        // Do nothing - this node cannot be set directly
    }

    /**
     * Returns false when disabled. In pre-discovery with a transparent operational state, it
     * returns whether the port type is transparent. Otherwise bridged and LAG-slave ports give
     * false, filtered ports give the negated override, and all other ports give true.
     */
    public final Object getValue() {

        ConditionNode self = this;
        
        // These casts throw ClassCastException if a source holds another type, and a null enabled
        // value throws NullPointerException.
        EthPortType port = (EthPortType) self.portSource.getValues();
        Boolean enabled = (Boolean) self.enabledSource.getValues();
        if (! enabled.booleanValue()) { return Boolean.FALSE; }

        // Compares with ==, so only identical instances match.
        if ((self.moduleSource.createTerminalModule().getLocationType() == ModelStates.UNSET) &&
            self.stateSource.getValues() ==
            EthernetPortType.UNKNOWN) {

            return BooleanValues.box(port == EthPortType.transparent);
        }

        if ((port == EthPortType.bridgedMixed) ||
            (port == EthPortType.bridgedVlan)) {

            return Boolean.FALSE;
        }
        if (port.isLagSlave()) { return Boolean.FALSE; }

        if (port.hasFilter()) {

            // Both branches yield the same value.
            if (self.portType.isChannel()) {
                return BooleanValues.box(
                    ! ((Boolean) self.overrideSource.getValues()).booleanValue());
            } else {
                return BooleanValues.box(
                    ! ((Boolean) self.overrideSource.getValues()).booleanValue());
            }
        } else {
            return Boolean.TRUE;
        }
    }
}
