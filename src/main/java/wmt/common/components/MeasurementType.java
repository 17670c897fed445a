/*
 * Fixed set of measurement kinds. Each has a display label, returned by toString, and a
 * DataRowFactory that builds its indicators. The constructor is private, so these six constants
 * are the only instances.
 */
package wmt.common.components;

import unnamed.DataTable;
import unnamed.Preconditions;
import unnamed.ProfileKey;

public final class MeasurementType {
	public static final MeasurementType EVENTS = new MeasurementType(
			"Event Detected", ObservableList.class,
			ObservableList.DEFAULT_ORDER);
	public static final MeasurementType CONFIGURATION_CHANGES = new MeasurementType(
			"Configuration Changes", ListPairModel.class,
			ListPairModel.DEFAULT_ORDER);
	public static final MeasurementType G826_PERFORMANCE = new MeasurementType(
			"G826 Performance Data", TimingSettings.class,
			TimingSettings.DEFAULT);
	public static final MeasurementType RSL = new MeasurementType(
			"Received Signal Level (RSL)", RslSample.class,
			RslSample.DESCRIPTOR);
	public static final MeasurementType BER = new MeasurementType(
			"Bit Error Ratio (BER)", HighLowValue.class, HighLowValue.FACTORY);
	public static final MeasurementType ETHERNET = new MeasurementType(
			"Ethernet Performance Data", DataItemList.class, null);
	private final String label;
	private final DataRowFactory factory;

	private MeasurementType(String label, Class componentType,
			DataRowFactory factory) {
		// componentType is checked for null but not stored.
		Preconditions.checkNotNull(label, componentType);
		this.label = label;
		this.factory = factory;
	}

	public final String toString() {
		return this.label;
	}

	/**
	 * Passes the table, index and profile keys unchanged to this kind's factory.
	 */
	public final Toggleable createIndicator(DataTable table, int index,
			ProfileKey[] names) {
		return this.factory.create(table, index, names);
	}
}
