/*
 * Binds the tributary mux operation mode MIB integer to an OidSelection. onCommit queues a read,
 * onSubmit queues a write carrying the selected item's code, and onNotice selects the MuxMode that
 * matches the returned value.
 */
package unnamed;


/**
 * 模式配置项
 */
public final class MuxModeItem extends TerminalTransaction {
	/** 被选择的项目  */
	private final OidSelection field;

	/**
	 * 构造函数
	 * @param panelView 生成该对象的界面视图
	 * @param address 设备地址来源
	 * @param cache 连接管理器缓存信息
	 * @param options 模式配置项
	 */
	public MuxModeItem(String panelView,  wmt.common.framework.ExecutionHook address,
			wmt.common.framework.HasRenderer cache, OidSelection options) {
		super(panelView, address, cache);
		this.field = options;
	}
	
	/* 
	 * @see unnamed.TerminalTransaction#onSubmit()
	 */
	protected final void onSubmit(ConfigStatus response) {
		final IntegerValue value =
			new IntegerValue(getWriteContext(),
				MibObjectRegistry.tribConfigMuxOperationMode, 0);
		value.setValue(field.getItems2().getCode());
		response.add(value);
	}

	/* 
	 * @see unnamed.TerminalTransaction#onCommit()
	 */
	protected final void onCommit(ConfigStatus contact) {
		contact.add(new IntegerValue(getReadContext(),
					MibObjectRegistry.tribConfigMuxOperationMode, 0));
	}

	/* 
	 * @see unnamed.TerminalTransaction#onNotice(java.lang.Object[])
	 */
	protected final void onNotice(Object[] values) {
		final int code = ((IntegerValue) values[0]).getValue();
		try {
			// A value outside MuxMode makes fromIndex throw; the item then records a message with
			// the raw code and NONE's name, selects NONE, and still calls finish.
			field.setSelection(MuxMode.fromIndex(code));
		} catch (IllegalArgumentException e) {
			addMessage("mux operation mode",  Integer.toString(code), MuxMode.NONE.getName());
			field.setSelection(MuxMode.NONE);
		}
		finish();
	}
}
