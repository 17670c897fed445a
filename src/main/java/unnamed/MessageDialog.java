/*
 * A warning dialog that hands collected warning messages to an event-queue task for display, and
 * separately shows an "Operation failed" message with deduplicated detail lines. Both message
 * lists are synchronized, and the hide-warnings preference is cleared on construction, so each new
 * dialog starts with warnings enabled.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import wmt.common.app.AppPreferences;
import wmt.common.app.PreferenceKey;

/**
 * 信息提示框
 */
public final class MessageDialog extends WarningDialog {
	/** 要求弹出的警告列表  */
	private List             /* <String> */ pendingMessages =
		Collections.synchronizedList(new ArrayList());

	/** 待显示的警告列表  */
	final List               /* <String> */ messages =
		Collections.synchronizedList(new ArrayList());

	/**
	 * 构造函数
	 * @param parent
	 * @param title
	 */
	public MessageDialog(JFrame parent, String title) {
		super(parent, title, JOptionPane.WARNING_MESSAGE);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setButtonText("Close", 'C');

		AppPreferences.clearFlag(PreferenceKey.hideWarningDialog); 
	}

	/**
	 * 存放要弹出的警告  
	 * @param warningMessages 警告列表
	 */
	public final void queueMessages(String[] warningMessages) {
		pendingMessages.addAll(Arrays.asList(warningMessages));
		if (warningMessages.length > 0) {
			if (AppPreferences.isOn(PreferenceKey.hideWarningDialog)) {
				pendingMessages.clear();  // 不显示就清空
			} else {
				// Locking pendingMessages makes the copy into messages and the clear one step
				// against other synchronized-list calls, so a message added by another thread
				// between them is not dropped.
				synchronized (pendingMessages) {
					messages.addAll(pendingMessages);
					pendingMessages.clear();
				}
				EventQueue.invokeLater( /* run() */
					new WarningsDisplayTask(this));
			}
		}
	}

	/**
	 * 显示“操作失败”
	 * @param lines 警告内容的行集
	 */
	public final void showOperationFailed(String[] lines) {
		appendFailure("Operation failed:", lines);
		setCheckBoxVisible(false);
		setLocationRelativeTo(getOwner());
		show();    
	}  

	protected final void onOk() {
		hide();
	}

	void appendFailure( String text, String[] lines) {
		setMessage(text);
		setDetailLines(StringUtils.dedupeBlocks(lines));
		setDetailsVisible(true); // Show details
	}
}
