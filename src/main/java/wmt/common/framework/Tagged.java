/*
 * Marker interface that extends CompoundListener and adds no methods.
 */
package wmt.common.framework;

public interface Tagged extends CompoundListener {
}
