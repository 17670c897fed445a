package unnamed;

/**
 * 转发改变的事件
 */
final class ChangeForwarder implements ValueListener4 {
	/** 生成对象的类实例  */
	private CircuitConnectionPanel owner;

	/**
	 * 构造函数
	 * @param panel 面板实例
	 *
	 */
	ChangeForwarder(CircuitConnectionPanel panel) {
		this.owner = panel;
	}

	/* 响应ConfigChangeEvent
	 * @see unnamed.ValueListener4#onChange(unnamed.ConfigChangeEvent)
	 */
	public final void onChange(ConfigChangeEvent evt) {
		// Every change event goes on to the panel unchanged.
		owner.circuitTypeChanged(evt);
	}
}
