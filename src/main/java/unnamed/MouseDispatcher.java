/*
 * Fans each mouse event out to every registered handler in registration order. Because it is a
 * handler itself, dispatchers can be nested. There is no way to remove a handler, and one that
 * throws stops the rest.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 鼠标事件处理
 */
public final class MouseDispatcher implements MouseActionHandler { 
	/** 响应鼠标事件的实例对象  */
	private List listeners = new ArrayList();

	/**
	 * 鼠标事件的分发
	 */
	public final void handle(wmt.common.framework.FrameworkMarker element, MouseEvent evt,
		ReferenceMap refs) {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			final MouseActionHandler handler =
				(MouseActionHandler) it.next();
			handler.handle(element, evt, refs);
		}
	}

	/**
	 * 添加要分发的事件处理者
	 * @param handler 待处理鼠标事件的对象
	 */
	public final void addListener( MouseActionHandler handler ) {
		listeners.add(handler);
	}
}
