/*
 * Takes text or note output for a RemoteFetchTask, stores it in the task's content or result
 * field, clears its loading state with false, then tells the task to update.
 */
package unnamed;

import wmt.common.components.TextOutput;

/**
 * 编辑模式下的监听器类
 *
 */
final class EditListener implements TextOutput {
	/** 远程获取任务的类实例 */
	private RemoteFetchTask owner;

	/**
	 * 构造函数
	 * @param task 远程获取任务的类实例
	 */
	EditListener(RemoteFetchTask task) {
		this.owner = task;
	}

	/**
	 * 设置文本内容并通知更新
	 */
	public final void appendText(String text) {
		owner.content = text;
		RemoteFetchTask.clearLoading(owner, false);
		owner.notifyUpdate();
	}

	/**
	 * 设置注释内容并通知更新
	 */
	public final void appendNote(String note) {
		owner.result = note;
		RemoteFetchTask.clearLoading(owner, false);
		owner.notifyUpdate();
	}
}
