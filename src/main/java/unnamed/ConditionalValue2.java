/*
 * Derives a read-only Boolean for a port from the terminal module's location type and three rule
 * values; getValues lists those four sources, and setValue ignores writes.
 */
package unnamed;

import wmt.common.framework.ContextId;

public final class ConditionalValue2 implements ValueHolder {
    public ConditionalValue2(PortType port, TerminalModuleProvider moduleProvider, ArrayValue primary,
                             ArrayValue secondary, ArrayValue tertiary) {
        context = port;
        state = moduleProvider;
        primaryRule = primary;
        secondaryRule = secondary;
        tertiaryRule = tertiary;
    }

    public final ArrayValue[] getValues() {
        return (new ArrayValue[]{
            state, primaryRule, secondaryRule, tertiaryRule
        });
    }

    /**
     * Resolves the unit protection model table in the terminal context through the component
     * cache.
     */
    public static ArrayValue create(ComponentCache componentcache) {
        ModelIdentifier identifier = new ModelIdentifier(
            ModelId.unitProtectionModel, ServerType.TERMINAL);
        return componentcache.resolveTable(identifier, ContextId.TERMINAL,
            false, new PolicyValueProvider());
    }

    public final void setValue(Object obj) {
    }

    public final Object getValue() {
        // When the location is protected, the result is false only if the secondary rule is true,
        // the port is not a channel and its number is 1; port 2 under the same rule gives true.
        if (state.createTerminalModule().getLocationType() == ModelStates.PROTECTED) {
            boolean flag = ((Boolean) secondaryRule.getValues()).booleanValue();
            return BooleanValues.box(!flag || context.isChannel() || context.getPortNumber() != 1);
        }
        // Otherwise a LAG slave port gives false, a port with a filter gives the negated tertiary
        // rule, and any other port gives true.
        EthPortType portType = (EthPortType) primaryRule.getValues();
        if (portType.isLagSlave()) {
            return Boolean.FALSE;
        }
        if (portType.hasFilter()) {
            return BooleanValues.box(!((Boolean) tertiaryRule.getValues()).booleanValue());
        } else {
            return Boolean.TRUE;
        }
    }

    private final PortType context;
    private final TerminalModuleProvider state;
    private final ArrayValue primaryRule;
    private final ArrayValue secondaryRule;
    private final ArrayValue tertiaryRule;
}
