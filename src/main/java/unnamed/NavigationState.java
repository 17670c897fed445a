/*
 * A fixed set of named navigation flags (back, forward, refresh, commit, stop, remote) plus a
 * commit-ready flag. The constructor is private and equals is not overridden, so each flag is a
 * unique object compared by reference, and toString returns only its label.
 */
package unnamed;

public final class NavigationState {

	/** 后退是否使能   */
	public static final NavigationState BACK = new NavigationState("Back Enabled");
	/** 前进是否使能  */
	public static final NavigationState FORWARD = new NavigationState("Forward Enabled");
	/** 刷新是否使能 */
	public static final NavigationState REFRESH = new NavigationState("Refresh Enabled");
	/** 提交是否使能 */
	public static final NavigationState COMMIT = new NavigationState("Commit Enabled");
	/** 停止是否使能 */
	public static final NavigationState STOP = new NavigationState("Stop Enabled");
	/** 远程是否使能 */
	public static final NavigationState REMOTE = new NavigationState("Remote Enabled");

	/** 提交就绪的标志  */
	public static final NavigationState COMMIT_READY = new NavigationState("Commit Ready");

	static {
		// 另建一个同名实例，未被引用
		new NavigationState("Commit Ready");
	}

	/** 标签内容   */
	private final String label;

	/**
	 * 构造函数
	 *
	 */
	private NavigationState(String text) {
		this.label = text;
	}

	/* 
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return label;
	}
}
