/*
 * Declares no members of its own and only extends ActivityReporter under a package-local name.
 */
package unnamed;

public interface ComponentHook extends wmt.common.framework.ActivityReporter {
}
