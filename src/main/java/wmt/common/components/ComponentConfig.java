/*
 * Declares no members of its own and adds nothing to ProblemSource.
 */
package wmt.common.components;

import unnamed.ProblemSource;

public interface ComponentConfig extends ProblemSource {

}
