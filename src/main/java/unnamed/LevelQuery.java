/*
 * Extends CompoundListener with three boolean queries, each answered by the implementor with no
 * argument.
 */
package unnamed;

/**
 * The version-level checks beside those of StatusReporter: each answers whether the terminal's
 * level reaches the one the feature needs.
 */
public interface LevelQuery extends wmt.common.framework.CompoundListener
{
    boolean releaseDependants();

    boolean hasLevel18();

    boolean hasLevel19();
}
