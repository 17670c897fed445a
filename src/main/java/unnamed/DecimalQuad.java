/*
 * Immutable holder of four BigDecimal values, read back as low, mid, high and step. The
 * constructor passes all four to Preconditions.checkNotNull before storing them, and no setters
 * exist.
 */
package unnamed;

import java.math.BigDecimal;

public final class DecimalQuad implements DecimalValues {
	private final BigDecimal firstValue;
	private final BigDecimal secondValue;
	private final BigDecimal thirdValue;
	private final BigDecimal fourthValue;

	public DecimalQuad(BigDecimal firstValue, BigDecimal secondValue,
			BigDecimal thirdValue, BigDecimal fourthValue) {
		Preconditions.checkNotNull(firstValue, secondValue, thirdValue,
				fourthValue);
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.fourthValue = fourthValue;
	}

	public final BigDecimal getLow() {
		return this.firstValue;
	}

	public final BigDecimal getMid() {
		return this.secondValue;
	}

	public final BigDecimal getHigh() {
		return this.thirdValue;
	}

	/**
	 * The getters follow argument order: first is low, second is mid, third is high and fourth is
	 * step.
	 */
	public final BigDecimal getStep() {
		return this.fourthValue;
	}
}
