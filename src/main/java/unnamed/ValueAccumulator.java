/*
 * Buffers state events while the dispatcher is suspended and dispatches each one immediately
 * otherwise.
 */
package unnamed;

/**
 * 暂停时合并状态事件，否则交给分发者处理
 */
final class ValueAccumulator implements StateChangeListener{
	/** 生成该内部类对象的类实例 */
	private Dispatcher owner;

	/**
	 * 构造函数
	 * @param impl 分发的类对象
	 */
	ValueAccumulator(Dispatcher impl) {
		this.owner = impl;
	}

	//////////////////////// Listener 相关的方法  ////////////////////////
	/* 
	 * @see unnamed.StateChangeListener#onStateChanged(unnamed.FlaggedEvent)
	 */
	public final void onStateChanged(FlaggedEvent event) {
		if (owner.suspended) {
			// The first event that arrives while suspended is stored as is, and later ones are
			// merged into it, so three events become one pending event.
			if (owner.pendingEvent == null) {
				owner.pendingEvent = event;
			} else {
				owner.pendingEvent = owner.pendingEvent.merge(event);
			}
		} else {
			owner.dispatch(event);
		}
	}
}
