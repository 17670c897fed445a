package unnamed;

import wmt.common.framework.ActionItem;
import wmt.common.framework.CompoundListener;

/**
 * A listener that also supplies a single ActionItem.
 */
public abstract interface ActionProvider extends CompoundListener {
	public abstract ActionItem getAction();
}
