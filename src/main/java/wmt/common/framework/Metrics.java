/*
 * Abstract base holding five independent long values, each starting at zero and exposed through a
 * plain getter and setter. Setters accept any long, including negatives. No synchronization guards
 * the fields, so callers on several threads must coordinate themselves.
 */
package wmt.common.framework;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class Metrics {
	private long valueA = 0;
	private long valueB = 0;
	private long valueC = 0;
	private long valueD = 0;
	private long valueE = 0;
	
	static {
		new BigDecimal(BigInteger.valueOf(1), 7);
	}
	
	public final long getValueA() {
		return this.valueA;
	}
	
	public final void setValueA(final long value) {
		this.valueA = value;
	}
	
	public final long getValueB() {
		return this.valueB;
	}
	
	public final void setValueB(final long value) {
		this.valueB = value;
	}
	
	public final long getValueC() {
		return this.valueC;
	}
	
	public final void setValueC(final long value) {
		this.valueC = value;
	}
	
	public final long getValueD() {
		return this.valueD;
	}
	
	public final void setValueD(final long value) {
		this.valueD = value;
	}
	
	public final long getValueE() {
		return this.valueE;
	}
	
	public final void setValueE(final long value) {
		this.valueE = value;
	}

}
