/*
 * Hides the search field's popup when focus moves to a component outside both the field and its
 * popup panel.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * 查询的焦点处理  
 */
final class FocusOutWatcher extends FocusAdapter {
	/** 生成对象的类实例 */
	private SearchPopupField panel;
	
	/**
	 * 构造函数
	 * @param gui 面板实例
	 */
	FocusOutWatcher(SearchPopupField gui) {
		this.panel = gui;
	}
	
	/* 
	 * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
	 */
	public final void focusLost(FocusEvent focusEvent) {
		final Component focusTo = focusEvent.getOppositeComponent();
		// getOppositeComponent can be null, for example when focus leaves the window; isAncestorOf
		// then returns false and the popup is hidden.
		final boolean shouldClear =
			panel.isAncestorOf(focusTo) ||
			panel.popupPanel.isAncestorOf(focusTo);
		// 焦点移到面板和弹出面板之外时，隐藏弹出的内容
		if (!shouldClear) {
			panel.hidePopup();
		}
	}
}
