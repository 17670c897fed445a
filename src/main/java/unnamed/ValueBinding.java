/*
 * Contract for a named binding that reads and writes BaseObject values, carries a description and
 * a silent flag, and can be refreshed.
 */
package unnamed;

import wmt.common.framework.ValidationError;

public interface ValueBinding extends NamedValue2 {
	
	void setValue(final BaseObject p0) throws ValidationError;
	
	BaseObject getValue(final SlotContext p0);
	
	String getDescription();
	
	void setSilent(final boolean p0);
	
	boolean isSilent();
	
	void refresh();
}
