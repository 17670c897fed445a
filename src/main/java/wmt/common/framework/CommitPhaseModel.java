/*
 * Joins the phase and compound listener contracts into one type with no members of its own.
 */
package wmt.common.framework;

public interface CommitPhaseModel extends PhaseListener, CompoundListener {
}
