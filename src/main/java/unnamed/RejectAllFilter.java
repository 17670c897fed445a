/*
 * NodeMatcher whose matches returns false for every target, null included.
 */
package unnamed;

import wmt.common.framework.Component2;

/**
 * Filter that rejects everything
 **/
final class RejectAllFilter extends NodeMatcher {
	
	public final boolean matches(Component2 target)  {
		return false;
    }
}
