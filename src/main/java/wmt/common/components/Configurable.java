/*
 * Marker interface for configurable components; it adds nothing to CompoundListener.
 */
package wmt.common.components;

import wmt.common.framework.CompoundListener;

public interface Configurable extends CompoundListener {
}
