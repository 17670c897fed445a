/*
 * A callback that refreshes a data table panel: it fires a full table-changed event, resizes the
 * columns, then fires the same full event again after the resize.
 */
package unnamed;

import javax.swing.event.TableModelEvent;

final class TableRefreshListener implements Callback2 {
	/** 面板模型  */
	private DataTablePanel model;

	/**
	 * 构造函数
	 * @param panel 面板模型
	 */
	TableRefreshListener(DataTablePanel panel) {
		this.model = panel;
	}

	/**
	 * 刷新全部数据  
	 */
	public final void getItems2() {
		model.tableModel.fireTableChanged(
					new TableModelEvent(model.tableModel));
		DataTablePanel.resizeColumns(model);
		model.tableModel.fireTableChanged(
			new TableModelEvent(model.tableModel));
	}
}
