/*
 * Declares a marker type that adds nothing to the framework's compound listener.
 */
package unnamed;

public interface Marker4 extends wmt.common.framework.CompoundListener {
}
