/*
 * Reads and writes the Ethernet capacity time-slot type through one integer MIB object and mirrors
 * it in an OptionSelector. onCommit queues a read request, onSubmit queues a write carrying the
 * selected item's code, and onNotice maps the returned code back onto a selection.
 */
package unnamed;

import wmt.common.framework.CapacityType;

/**
 * 以太网容量配置的选择下拉框 
 */
public final class EthernetCapacityItem extends TerminalTransaction {
	/** 选择封装  */
	private OptionSelector field = null;

	/**
	 * 构造函数
	 * @param panelView 生成该对象的界面视图
	 * @param address 设备地址来源
	 * @param cache 连接管理器缓存信息
	 * @param capacity 容量类型的选择
	 */
	public EthernetCapacityItem(String panelView, wmt.common.framework.ExecutionHook address,
		wmt.common.framework.HasRenderer cache, OptionSelector capacity) {
		super(panelView, address, cache);
		this.field = capacity;
	}

	/* 
	 * @see unnamed.TerminalTransaction#onCommit()
	 */
	protected final void onCommit(ConfigStatus contact) {
		final IntegerValue type =
			new IntegerValue(
				getReadContext(),
				MibObjectRegistry.inuEsConfigTimeSlotType,
				0);
		contact.add(type);
	}

	/* 
	 * @see unnamed.TerminalTransaction#onSubmit()
	 */
	protected final void onSubmit(ConfigStatus contact) {
		final IntegerValue params =
			new IntegerValue(getWriteContext(), MibObjectRegistry.inuEsConfigTimeSlotType, 0);
		params.setValue(field.getItems2().getCode());
		contact.add(params);
	}

	/* 
	 * @see unnamed.TerminalTransaction#onNotice(java.lang.Object[])
	 */
	protected final void onNotice(Object[] newValue) {
		final IntegerValue value = (IntegerValue) newValue[0];
		final int code = value.getValue();
		try {
			// An unrecognised code makes fromSetting throw IllegalArgumentException; the handler
			// then selects the first entry from getText, records a message such as "Unknown (9)"
			// alongside that fallback, and still calls finish.
			field.setSelected(CapacityType.fromSetting(code));
		} catch (IllegalArgumentException ex) {
			final CapacityType selection = field.getText()[0];
			field.setSelected(selection);
			this.addMessage("Ethernet Capacity Type",
				new StringBuffer().append("Unknown (")
					.append(code).append(")").toString(), 
					selection.toString());
		}
		finish();
	}
}
