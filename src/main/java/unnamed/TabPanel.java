package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class TabPanel extends JPanel implements ScreenModelHandler {
	/** 标签页面板  */
	private JTabbedPane tabs = new JTabbedPane();
	
	/** 各标签页对应的处理对象集合  */
	private List children = new ArrayList();

	/**
	 * 构造函数
	 */
	public TabPanel() {
		tabs.setBorder(BorderFactory.createEmptyBorder());
		setLayout(new BorderLayout());
		this.add(tabs, BorderLayout.CENTER);
		// Tab changes are forwarded through a listener holding this panel.
		tabs.addChangeListener(new TabChangeResetListener(this));
	}

	/**
	 * 添加标签页
	 * @param tabText 标签页文本
	 * @param component 标签页的组件对象 
	 * @param aLink 响应事件的接口对象
	 */
	public final void addTab(
		String tabText,		     Component component, ScreenModelHandler aLink) {
		tabs.add(tabText, component);
		// The handler index follows tab order, because both lists grow together. Removing tabs
		// separately would misalign them.
		children.add(aLink);
	}

	/* 
	 * @see unnamed.ScreenModelHandler#onStatus(unnamed.ResultCallback)
	 */
	public final void onStatus(ResultCallback callback) {
		// Every lifecycle call reaches each handler in insertion order, whichever tab is showing.
		final int count = childCount();
		for (int i = 0; i < count; i++) {
			getChild(i).onStatus(callback);
		}
	}

	/* 
	 * @see unnamed.ScreenModelHandler#onEvent(unnamed.BindingRegistry)
	 */
	public final void onEvent(BindingRegistry context) {
		final int count = childCount();
		for (int i = 0; i < count; i++) {
			getChild(i).onEvent(context);
		}
	}

	/**
	 * 开启
	 */
	public final void onStart() {
		final int count = childCount();
		for (int i = 0; i < count; i++) {
			getChild(i).onStart();
		}
	}

	/**
	 * 停止
	 */
	public final void onStop() {
		final int count = childCount();
		for (int i = 0; i < count; i++) {
			getChild(i).onStop();
		}
	}

	/**
	 * 重置
	 */
	public final void onReset() {
		final int count = childCount();
		for (int i = 0; i < count; i++) {
			getChild(i).onReset();
		}
	}

	/**
	 * @return int 获取孩子的数量
	 */
	private int childCount() {
		return children.size();
	}

	/**
	 * 获取下标为index的孩子
	 * @param index 对应的下标
	 * @return ScreenModelHandler 对应的孩子对象
	 */
	private ScreenModelHandler getChild(int index) {
		// The raw list requires a cast. Only ScreenModelHandler objects are ever added.
		return ( ScreenModelHandler ) children.get(index);
	}
}
