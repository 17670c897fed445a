/*
 * A node matcher that accepts every component it is given.
 */
package unnamed;

import wmt.common.framework.Component2;

final class AcceptAllFilter2 extends NodeMatcher {
	public final boolean matches(Component2 c) {
		return true;
	}
}
