/*
 * Base class for jobs that commit to a terminal. Subclasses get a connection through currentHandle
 * or baselineHandle, can keep one message with setPending, and end with finish, fail or release.
 * Each of those first removes this job as a listener from the held connection and then releases
 * the pending message. Resume, stop and any alarm other than connected all become applyCode calls
 * with negative codes, and the code value set by subclasses is guarded by this object's lock.
 */
package unnamed;

/**
 * 用来配置一组属性的虚拟类  
 */
public abstract class TerminalCommitJob extends AbstractJob
					implements AlarmChangeListener {
	/** 待释放的消息，没有时为空  */
	private Packet pending = null;
    /** 配置的基线 */
	private wmt.common.framework.ValueHolder baseline;    
	/** 设备地址来源 */
	private wmt.common.framework.ExecutionHook source;
	/** 当前项目的值  */
	private int value = 0;
	/** 终端的连接对象 */
	private TerminalConnection handle;

	/**
	 * 构造函数
	 * @param label 标签内容
	 * @param node 节点信息
	 * @param channel 通道
	 */
	public TerminalCommitJob(String label, wmt.common.framework.ExecutionHook node,
		wmt.common.framework.ValueHolder channel) {
		super(label);
		// 检验输入的有效性
		Preconditions.check(channel, node);
		this.baseline = channel;
		this.source = node;
	}

	/* 
	 * @see unnamed.AbstractJob#onStart()
	 */
	protected final void onStart() 
	{
		// 不应被调用
		assert false;
	}

	/* 
	 * @see unnamed.AbstractJob#onResume()
	 */
	protected final void onResume() {
		// -3 on resume, -2 on stop and -1 on connection loss are the codes subclasses receive.
		applyCode(-3);    
	}

	/* 
	 * @see unnamed.AbstractJob#onStop()
	 */
	protected final void onStop() {
		applyCode(-2);
	}

	/**
	 * 由子类处理的代码值
	 * @param code 设置的代码值 
	 */
	protected abstract void applyCode(int code);

	/**
	 * 完成  
	 */
	protected final void finish() {
		// Listener removal and pending release come before the outcome is sent, so no further
		// alarms reach this job.
		unbind();
		// unbind leaves handle set, and clearHandle needs a handle to release the pending message,
		// so these two calls must stay in this order.
		clearHandle();
		sendSimple();
	}

	/**
	 * 失败  
	 * @param message 失败原因
	 */
	protected final void fail(String message) {
		unbind();
		clearHandle();
		// The reason is sent as the second line, after a fixed first line.
		sendQuery(new String[] {"Failed to commit changes to the terminal.", "- " + message});
	}

	/**
	 * 释放空间  
	 */
	protected final void release() {
		unbind();
		// Cleans up like finish and fail but reports no outcome.
		clearHandle();
	}

	/**
	 * @return TerminalConnection 获取终端设备连接的具体对象
	 */
	protected final TerminalConnection currentHandle() {
		// Each call rebinds, dropping the old connection's listener and pending message first.
		return bind(readSource());
	}

	/**
	 * 基线
	 * @return TerminalConnection 获取基线
	 */
	protected final TerminalConnection baselineHandle() {
		// Looks the connection up again on every call, the same way currentHandle does.
		return bind(baseline.getItems2());
	}

	/**
	 * 当前地址是否与基线地址不同
	 * @return boolean 不同则为true
	 */
	protected final boolean isModified() {
		// Addresses are compared with equals, not by identity.
		if (readSource().equals(baseline.getItems2())) {
			return false;
		}
		return true;
	}

	/**
	 * 设置值
	 * @param value 设置的值
	 */
	protected final void setCode(int value) {
		synchronized (this) {
			// This block and the synchronized getCode use the same lock, so a code set on one
			// thread is seen by another thread that reads it.
			this.value = value;
		}
	}

	/**
	 * 获取状态码
	 * @return int 取得当前的状态值
	 */
	protected final synchronized int getCode() {
		return value;
	}

	/**
	 * @param message 设置消息内容
	 */
	protected final void setPending(Packet message) {
		// Replacing pending does not release the earlier message; only clearHandle releases one.
		this.pending = message;
	}

	/**
	 * @return Packet 获取消息内容
	 */
	protected final Packet getPending() {
		return pending;
	}

	/**
	 * 释放待处理的消息
	 */
	private void clearHandle() {
		// The pending message is released only while a connection exists. Without one, it is kept.
		if (handle != null && pending != null) {
			try {
				// Release failures are ignored so cleanup goes on, and pending is still cleared.
				TerminalConnection.release(pending);
			} catch (Exception e) {}
			pending = null;
		}
	}

	/**
	 * 移除与连接关联的监听器，每次更换连接的时候，均需要一次移除操作
	 * @see #bind(Ipv4Address)
	 */
	private void unbind() {
		if (handle != null) {
			handle.removeListener(this);
		}
	}

	/**
	 * 绑定一个地址
	 * @param address IP
	 * @return TerminalConnection
	 */
	private TerminalConnection bind(Ipv4Address address) {
		// Unbinding first keeps this job from listening on two connections.
		unbind();
		clearHandle();
		// The new handle does not register this job as a listener here.
		handle = wmt.common.framework.ConnectionManager.getInstance().getConnectionFor(address);
		// The returned connection is also kept in handle, where the later unbind and clearHandle
		// calls use it.
		return handle;
	}

	/**
	 * @return Ipv4Address 读取设备的地址
	 */
	private Ipv4Address readSource() {
		// The hook is asked on every call; the address is not cached.
		return source.getCallback();
	}

	/**
	 * 连接状态改变
	 */
	public final void alarmChanged(ValueEvent event) {
		// A CONNECTED status causes no call, so a reconnect leaves the last code as it is.
		final ConnectionStatus status = event.getStatus();
		// Any status other than CONNECTED is reported as code -1. The message string is built but
		// not used.
		if (status != ConnectionStatus.CONNECTED) {
			new StringBuffer().append("Connection status changed to ")
					.append(status).toString();
			applyCode(-1);
		}
	}
}
