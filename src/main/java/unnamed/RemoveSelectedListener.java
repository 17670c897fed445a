/*
 * Removes the filter selected in the dialog's combo model, first from the dialog's filter store
 * under its context and then from the model, and then refreshes the button states.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 移除已经存在的过滤器
 */
final class RemoveSelectedListener implements ActionListener {
	/** 生成该监听器对象的类实例  */
	private FilterDialog owner;

	/**
	 * 构造函数
	 */
	RemoveSelectedListener(FilterDialog owner) {
		this.owner = owner;
	}

	/* 删除选中的过滤器
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent changeEvent) {
		final String name = (String) owner.filterModel.getSelectedItem();
		owner.filterStore.removeNode(owner.context, name);
		owner.filterModel.removeElement(name);

		owner.updateButtonStates();
	}
}
