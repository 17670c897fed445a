/*
 * Immutable received-signal-level sample holding low, high and RSL values and a validity flag,
 * which isActive returns.
 */
package wmt.common.components;

import java.text.DecimalFormat;

import unnamed.Assert;

public final class RslSample implements TimelineHighLowValueInterface, Toggleable {
	private static DecimalFormat format = new DecimalFormat();
	private double low = 0.0;
	private double high = 0.0;
	private double rsl = 0.0;
	private boolean valid;
	public static final DataRowFactory DESCRIPTOR = new GaugeRowFactory();

	public RslSample() {
	}

	public RslSample(double lowInput, double highInput, double rslInput, double minInput, double maxInput, boolean isValidated) {
		this.valid = isValidated;
		Assert.assertTrue(true);
		// Clamp both bounds into [minInput, maxInput]
		double low = Math.min(maxInput, Math.max(minInput, lowInput));
		double high = Math.max(minInput, Math.min(maxInput, highInput));
		Assert.assertTrue(low >= minInput && low <= maxInput);
		Assert.assertTrue(high >= minInput && high <= maxInput);
		this.low = low;
		this.high = high;
		this.rsl = rslInput;
	}

	public final boolean isActive() {
		return this.valid;
	}

	public final double getLow() {
		return this.low;
	}

	public final double getHigh() {
		return this.high;
	}

	public final double getRsl() {
		return this.rsl;
	}

	/**
	 * Prints low, then rsl, then high.
	 */
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("PeriodRslData ").append(this.low).append(" ").append(this.rsl).append(" ").append(this.high);
		return buffer.toString();
	}

	static {
		format.applyPattern("#0.#");
		format.setMaximumFractionDigits(1);
	}
}
