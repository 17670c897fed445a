/*
 * Rejects components whose parent is RING_PROTECTION; any other component passes if access$700,
 * access$800 or access$900 accepts it.
 */
package unnamed;

import wmt.common.framework.Component2;
import wmt.common.framework.ProtectionType;

final class VisibleItemFilter extends NodeMatcher {
	public final boolean matches(Component2 component) {
		if (component.getParent2() == ProtectionType.RING_PROTECTION)
			return false;
		else if (!NodeMatcher.access$700(component) && !NodeMatcher.access$800(component)
				&& !NodeMatcher.access$900(component))
			return false;
		else
			return true;
	}
}
