/*
 * Evaluates to a boxed true when at least one row of the alarm table holds a capability code whose
 * ModemCapacity has values, and to false otherwise. The arguments passed to evaluate play no part
 * in the result.
 */
package unnamed;

final class AlarmAvailability implements Evaluator {
	
	private CounterSequence alarms;
	
	AlarmAvailability(final RouteSelector is, final CounterSequence counterSequence) {
		this.alarms = counterSequence;
	}
	
	private Boolean computeAvailable() {
		// Rows where decoding throws IllegalArgumentException are skipped rather than ending the
		// scan, and an empty table yields false.
		for (int i = 0; i < this.alarms.getRowCount(); ++i) {
			try {
				final BigNumber bigNumber =
				    (BigNumber) this.alarms.getValueAt(i, MibObjectRegistry.unityRmConfigCapabilityCapacity);
				final int intValue = bigNumber.intValue();
				final ModemCapacity capacity = ModemCapacity.fromCode(intValue);
				if (!capacity.hasValues()) {
					continue;
				}
				return BooleanValues.box(true);
			}
			catch (final IllegalArgumentException ex) {
			}
		}
		return BooleanValues.box(false);
	}
	
	public final Object evaluate(final ArrayValue[] array) {
		return this.computeAvailable();
	}
}
