/*
 * One setter per form of the value; a caller uses the setter that matches the value it holds.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Receives a value in one of four forms: a pair of ids, an item, a decimal range or text.
 */
public interface ProtectionContextSink {
	void setPair(wmt.common.framework.ContextId first, wmt.common.framework.ContextId second);
	void setItem(wmt.common.framework.ProtectionType item);
	void setDecimalRange(BigDecimal first, BigDecimal second);
	void setText(String text);
}
