/*
 * Evaluator that ignores its model arguments and computes a Boolean from the panel's mode source
 * and the group's two inputs, then boxes it for return.
 */
package unnamed;

/**
 * Tells whether the Ethernet mode controls can be shown: the protection component that holds the
 * modes must be active, and both the configured and the live port type must have a value.
 */
final class ConnectionStateFunction implements Evaluator {
    private final EthModePanel panel;
    private final ChannelGroup items;

    ConnectionStateFunction(final EthModePanel panel, final ChannelGroup items) {
        this.panel = panel;
        this.items = items;
    }

    public final Object evaluate(final ArrayValue[] models) {
        // All three must be active. Because of the && order, the inputs are not checked when the
        // mode source is inactive.
        final boolean connected = panel.modeSource.isActive6()
                && items.getConfigInput().isActive4() && items.getInput().isActive4();
        return BooleanValues.box(connected);
    }
}
