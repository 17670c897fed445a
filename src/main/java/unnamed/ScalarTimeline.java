/*
 * Wraps a ListenerBatchQueue for one port, forwarding its size, index and listener methods, and
 * links one column's value to the others. On construction it picks the plugin's first column whose
 * default is LOCK and builds one ConvergenceLoop for each column whose default is not LOCK. Each
 * loop pairs the LOCK column's value with that column's value and default. applyAll resets the
 * queue and every link; updateAll and resetAll pass a shared no-op callback to each link's onAdded
 * or onChanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 某个端口的标量时间线
 *
 */
public final class ScalarTimeline implements Countable {
	/** 被代理的数据队列 */
	private ListenerBatchQueue owner;
	
	/** 端口号 */
	private final int portIndex;
	
	/** 数据项集合  */
	private Collection               /* <ConvergenceLoop> */ changes = new ArrayList();
	
	/** 传给各链接的空操作回调  */
	private final NoOpAction oStack = new NoOpAction();
	
	/**
	 * 构造函数
	 */
	public ScalarTimeline(ListenerBatchQueue items, 
		ProductPlugin plugin, int port) {
		this.owner = items;
		this.portIndex = port;
		initialize(plugin);
	}
	
	/**
	 * 初始化操作
	 * 找到默认值为LOCK的列，再为其余每一列建立一个链接
	 */
	private void initialize(ProductPlugin plugin) {
		ArrayValue defaultBooleans = null;
		// 取出第一个默认值为LOCK的列的值
		for (Iterator i = plugin.getChildren().iterator(); i.hasNext();) {
			final ColumnDef decl = (ColumnDef) i.next();
			final Object defaultValue = decl.getDefaultValue();
			if (defaultValue == DacPerformanceGrabber.LOCK) {
				defaultBooleans = plugin.getOptionValue(decl);
				break;
			}
		}
		// 找到时，为其余每一列建立链接
		if (defaultBooleans != null) {
			for (Iterator cur = plugin.getChildren().iterator(); cur.hasNext();) {
				final ColumnDef otherDecl = (ColumnDef) cur.next();
				final Object otherDefault = otherDecl.getDefaultValue();
				// The test compares references, so every column whose default is the LOCK object
				// is skipped, not only the chosen one.
				if (otherDefault != DacPerformanceGrabber.LOCK) {
					final ArrayValue value = plugin.getOptionValue(otherDecl);
					changes.add(new ConvergenceLoop(owner, defaultBooleans,
								value, otherDefault, plugin.getParentPlugin()));
				}
			}
		}
	}

	/* 
	 * @see unnamed.ListenerBatchQueue#size() */
	public final int size() { return owner.size(); }

	/* 
	 * @see unnamed.ListenerBatchQueue#firstHeldIndex() */
	public final int firstHeldIndex() { return owner.firstHeldIndex(); }

	/* 
	 * @see unnamed.ListenerBatchQueue#length() */
	public final int length() { return owner.length(); }

	/* 
	 * @see unnamed.ListenerBatchQueue#getItem(int) */
	public final Object getItem(int index) { return owner.getItem(index); }
	
	/* 
	 * @see unnamed.ColumnContainer#onAdded(unnamed.Callback2)
	 */
	public final void onAdded(Callback2 callback) {
		owner.onAdded(callback);
	}
	
	/* 
	 * @see unnamed.ColumnContainer#onRemoved(unnamed.Callback2)
	 */
	public final void onRemoved(Callback2 callback) {
		owner.onRemoved(callback);
	}
	
	/* 
	 * @see unnamed.ColumnContainer#onChanged(unnamed.Callback2)
	 */
	public final void onChanged(Callback2 callback) {
		owner.onChanged(callback);
	}
	
	/* 
	 * @see unnamed.ColumnContainer#isActive()
	 */
	public final boolean isActive() { return owner.isActive(); }

	/* 
	 * @see unnamed.Countable#count() */
	public final int count() { return owner.count(); }

	/**
	 * 应用全部 
	 */
	public final void applyAll() {
		owner.reset();
		for (Iterator i = changes.iterator(); i.hasNext();) {
			final ConvergenceLoop link = (ConvergenceLoop) i.next();
			link.reset();
		}
	}
	
	/**
	 * 更新全部项目  
	 */
	public final void updateAll() {
		for (Iterator i = changes.iterator(); i.hasNext();) {
			final ConvergenceLoop link = (ConvergenceLoop) i.next();
			// The same NoOpAction instance is passed to every link on every call; no new callback
			// is created.
			link.onAdded(oStack);
		}
	}
	
	/** 
	 * 重置全部项目
	 */
	public final void resetAll() {
		for (Iterator i = changes.iterator(); i.hasNext();) {
			final ConvergenceLoop link = (ConvergenceLoop) i.next();
			link.onChanged(oStack);
		}
	}
	
	/* 
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		// For example, port 3 gives "ScalarTimeline port 3".
		return new StringBuffer("ScalarTimeline port ").append(portIndex).toString();
	}
}
