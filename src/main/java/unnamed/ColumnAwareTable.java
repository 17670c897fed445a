/*
 * A JTable that asks its owning panel to resize columns each time columns are rebuilt from the
 * model, and once more right after construction.
 */
package unnamed;

import javax.swing.JTable;

/**
 * 建立列之后通知面板调整列的表格
 */
final class ColumnAwareTable extends JTable {

	/** 表格面板  */
	private RestartAwarePanel owner;

	/**
	 * 构造函数
	 * @param owner 表格面板
	 */
	ColumnAwareTable(RestartAwarePanel owner) {
		super();
		this.owner = owner;
		// 父类构造时已建立过列，此时面板尚未被记录，在这里补上调整
		owner.resizeColumns();
	}

	/* (non-Javadoc)
	 * @see javax.swing.JTable#createDefaultColumnsFromModel()
	 */
	public final void createDefaultColumnsFromModel() {
		super .createDefaultColumnsFromModel();
		if (owner != null) {
			owner.resizeColumns();
		}
	}
}
