package unnamed;

/**
 * 让面板释放项目的回调函数
 */
final class LabelledItemCallback implements Callback2 {
	/** 生成对象的类实例  */
	private LabelledPanel panel;
	/** 项目 */
	private NamedItem item;
	
	/**
	 * 构造函数
	 * @param panel 面板实例
	 * @param item 项目对象
	 */
	LabelledItemCallback(LabelledPanel panel, NamedItem item) {
		this.panel = panel;
		this.item = item;
	}
	
	/* 
	 * @see unnamed.Callback2#getItems2()
	 */
	public final void getItems2() {
		// The panel releases the item this callback was created for.
		LabelledPanel.showItemName(panel, item);
	}
}
