/*
 * Reports a read-only yes/no condition for a port, based on two values that create builds from the
 * same cache and node. create wraps the holder in a ValueHolderAdapter. getValue gives FALSE when
 * the primary capability is unsupported, and also when the port is channel 1 and the secondary
 * value has a filter; otherwise it gives TRUE.
 */
package unnamed;

public final class BoundedCondition implements ValueHolder {
	private final PortType context;
	private ArrayValue primary;
	private final ArrayValue secondary;

	public static ArrayValue create(ComponentCache cache, ConfigNode node, PortType port) {
        ArrayValue first = FeatureValues.create(cache, node, port);
        ArrayValue second = ValueFactory.createModeValue(cache, node);
		
        return new ValueHolderAdapter(new BoundedCondition(port, first, second));
	}

	private BoundedCondition(PortType context, ArrayValue primary, ArrayValue secondary) {
		this.context = context;
		this.primary = primary;
		this.secondary = secondary;
	}

	public final ArrayValue[] getValues() {
		return new ArrayValue[] { primary, secondary };
	}

	public final Object getValue() {
		if (!((FeatureCapability) primary.getValues()).isSupported()) {
			return Boolean.FALSE;
		}

		// This filter check applies only to channel 1 of a channel port; other channels and
		// non-channel ports fall through to TRUE.
		if (context.isChannel() && context.getChannelNumber() == 1 && ((EthPortType) secondary.getValues()).hasFilter()) {
			return Boolean.FALSE;
		}

		return Boolean.TRUE;
	}

	public final void setValue(Object value) {
	}
}
