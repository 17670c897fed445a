package unnamed;

import wmt.common.framework.ProtectionType;
import wmt.common.framework.CompoundListener;

/**
 * A listener that also supplies a single action: the protection type it stands for.
 */
public abstract interface ActionProvider extends CompoundListener {
	public abstract ProtectionType getAction();
}
