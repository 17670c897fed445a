/*
 * Declares no members of its own and only extends CompoundListener under a package-local name.
 */
package unnamed;

public interface ViewHook extends wmt.common.framework.CompoundListener {
}
