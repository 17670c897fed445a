package wmt.common.components;

import unnamed.ComponentFactory4;

import wmt.common.framework.CompoundListener;

/**
 * Marker type that joins the component factory and compound listener contracts.
 */
public interface EditableComponent extends ComponentFactory4,
		CompoundListener {
}
