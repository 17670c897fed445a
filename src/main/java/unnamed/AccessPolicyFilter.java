package unnamed;

import wmt.common.framework.Component2;

/**
 * Matcher that matches a node only if one of the two node checks of
 * {@link NodeMatcher} holds for it.
 */
final class AccessPolicyFilter extends NodeMatcher {
	/**
	 * {@inheritDoc}
	 *
	 */
	public final boolean matches(final Component2 node) {

		// Neither check holds: no match.
		if (!NodeMatcher.access$1100(node)
				&& !NodeMatcher.access$900(node)) {
			// Matches when at least one of the two checks holds.
			return false;
		}

		return true;
	}
}
