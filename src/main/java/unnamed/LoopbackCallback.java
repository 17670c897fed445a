/*
 * Declares no methods of its own beyond those of the framework's CompoundListener.
 */
package unnamed;

public interface LoopbackCallback extends wmt.common.framework.CompoundListener {
}
