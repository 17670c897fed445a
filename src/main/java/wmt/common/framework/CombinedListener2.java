package wmt.common.framework;

/**
 * Combines PhaseListener and CompoundListener in a single type.
 */
public interface CombinedListener2 extends PhaseListener, CompoundListener {
}
