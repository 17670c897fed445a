package unnamed;

import wmt.common.framework.ConnectionSource;
import wmt.common.framework.Descriptor;

/**
 * Bundles the data values of a view for monitoring.
 */
public final class ChannelDataBundle extends ServiceMonitor {

	private final ArrayValue baseData;
	private final ArrayValue firstData;
	private final ArrayValue combinedData;

	/**
	 * Constructs a new bundle.
	 * 
	 * @param delegate
	 *            The delegate.
	 * @param table
	 *            The component table.
	 * @param view
	 *            The view.
	 * @param radio
	 *            The connection source.
	 */
	public ChannelDataBundle(Descriptor delegate, ComponentCache table, ConfigNode view, ConnectionSource radio) {
		super(delegate, radio);

		// createBaseData is called twice, so baseData and otherBaseData come from two separate
		// RouteSelector instances.
		this.baseData = createBaseData(table, view);
		this.firstData = table.getOrCreateValue(BoundInstance.ofPortDefault(view, MibObjectRegistry.rfConfigATpcCapable));

		ArrayValue conditionData = table.getOrCreateValue(BoundInstance.ofPortDefault(view,
				MibObjectRegistry.rfConfigATpcEnabled));
		ArrayValue otherBaseData = createBaseData(table, view);

		// The combined value is built from the condition data and a second base-data instance.
		// Only the three fields are added as items, so conditionData and otherBaseData are not
		// added here.
		this.combinedData = new CompositeSource4(new ArrayValue[] { conditionData, otherBaseData },
				new BooleanOrFunction(conditionData, otherBaseData), new DataReader(conditionData));

		this.addItem(this.baseData);
		this.addItem(this.firstData);
		this.addItem(this.combinedData);
	}

	/**
	 * Creates the base object.
	 * 
	 * @param table The table.
	 * @param view The view node.
	 * @return The base data.
	 */
	private static ArrayValue createBaseData(ComponentCache table, ConfigNode view) {
		return new RouteSelector(table, view).getFallback();
	}
	
	/**
	 * Returns the combined data.
	 * 
	 * @return The combined data.
	 */
	public final ArrayValue getItems2() {
		return this.combinedData;
	}

	/**
	 * Returns the first data.
	 * 
	 * @return The first data.
	 */
	public final ArrayValue reset() {
		return this.firstData;
	}

	/**
	 * Returns the base data.
	 * 
	 * @return The base data.
	 */
	public final ArrayValue onOk() {
		return this.baseData;
	}
}
