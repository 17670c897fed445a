/*
 * Combines the menu-component provider and compound listener roles without adding members.
 */
package wmt.common.components;

import unnamed.MenuComponentProvider;

import wmt.common.framework.CompoundListener;

public interface EditableComponent extends MenuComponentProvider,
		CompoundListener {
}
