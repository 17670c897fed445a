/*
 * Marks a commit-phase model and adds no members of its own.
 */
package wmt.common.framework;

public interface Marker extends CommitPhaseModel {
}
